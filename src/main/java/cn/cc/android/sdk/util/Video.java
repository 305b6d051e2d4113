/*
 * Wraps one TransCodingInformation as a playlist entry, either main content or an ad, and gives it
 * a slot number so that sorting puts pre-roll ads (0) before the main video (1) and post-roll ads
 * (2) after it. Metadata and URLs come from the wrapped object, while the URL being played and its
 * rendition id are kept here. getPlayingUrl fills them lazily from the default URL, setPlayingUrl
 * replaces them, and offline playback can set the rendition id directly. Ordering, equality and
 * hashing all use the slot, and equality and hashing also use the playing URL.
 */
package cn.cc.android.sdk.util;

import cn.cc.android.sdk.impl.TransCodingInformation;

/**
 * 跟完整视频链接相关联的类<br>
 * 正常视频和AD通过isAD标志区分<br>
 */
public class Video implements Comparable {

    /**
     * Set only by the choice of constructor; VideoList reads it to decide whether the current
     * entry is an ad.
     */
    private boolean isAD;
    /**
     * 当前RenditionId，离线播放时由外部设置
     */
    private String mRenditionId;
    /**
     * 当前播放的url
     */
    private String mPlayingUrl;
    /**
     * Stored and returned as given; not used in ordering, equality or hashing.
     */
    private String mLink = null;
    /**
     * 第几个播放的
     */
    private int mPosition = -1;

    /**
     * Source of all metadata and URLs; the delegating getters dereference it directly, so a null
     * here makes them throw NullPointerException.
     */
    private TransCodingInformation mInformation;

    /**
     * Main-content entry: slot 1 places it between pre-roll (0) and post-roll (2) ads when a list
     * is sorted.
     */
    public Video(TransCodingInformation information) {
        mInformation = information;
        isAD = false;
        mPosition = 1;//AD的0在前面，2在后面，正片1按排序在中间
    }

    /**
     * Ad entry: position 0 places it before the main video and 2 after it; any other value leaves
     * the initial -1, which sorts ahead of slot 0.
     */
    public Video(TransCodingInformation information, int position) {
        mInformation = information;
        isAD = true;
        if (position == 0) {
            mPosition = 0;//前面
        } else if (2 == position) {
            mPosition = 2;//后面
        }
    }


    public boolean isAD() {
        return isAD;
    }

    public String getPublisherId() {
        return mInformation.getPublisherId();
    }

    public String getRenditionIdFromUrl(String videoUrl) {
        return mInformation.getRenditionIdFromUrl(videoUrl);
    }

    public String getRenditionId() {
        return mRenditionId;
    }

    /**
     * 离线播放中，外部 setter
     *
     * @param id
     */
    public void setRenditionIdForOffLine(String id) {
        // If mPlayingUrl is still null, the first getPlayingUrl call overwrites this id with one
        // derived from the default URL, and setPlayingUrl always overwrites it.
        this.mRenditionId = id;
    }

    public String getEntryId() {
        return mInformation.getEntryId();
    }

    public String getTitle() {
        return mInformation.getTitle();
    }

    public TransCodingInformation getTransCodingInformation() {
        return mInformation;
    }

    public String getUrl() {
        // Uses "ANDROID_HD" as the default definition.
        return getUrl("ANDROID_HD");
    }

    public String getUrl(String definition) {
            return mInformation.getUrl(definition);
    }

    public String getPlayingUrl() {
        // On the first call, takes the information's default URL and derives the matching
        // rendition id, so the two stay in step until setPlayingUrl changes them.
        if (mPlayingUrl == null) {
            mPlayingUrl = mInformation.getUrl();
            mRenditionId = getRenditionIdFromUrl(mPlayingUrl);
        }
        return mPlayingUrl;
    }

    /**
     * 修改播放的url
     *
     * @param playingUrl
     */
    public void setPlayingUrl(String playingUrl) {
        this.mPlayingUrl = playingUrl;
        // Keeps mRenditionId matched to the new URL, replacing any id set for offline playback.
        mRenditionId = getRenditionIdFromUrl(mPlayingUrl);
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    @Override
    public int compareTo(Object another) {
        // A non-Video argument throws ClassCastException. Orders only by slot: a pre-roll ad (0)
        // against the main video (1) gives -1, and two ads in the same slot give 0, so a stable
        // sort keeps their insertion order.
        Video video = (Video) another;
        int ret = 0;

        if (this.mPosition > video.mPosition) {
            ret = 1;
        } else if (this.mPosition < video.mPosition) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public String toString() {
        return "Video{" +
                "isAD=" + isAD +
                ", mPlayingUrl='" + mPlayingUrl + '\'' +
                ", mPosition=" + mPosition +
                ", mInformation=" + mInformation +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Video)) return false;

        Video video = (Video) o;

        // mRenditionId and mLink are not compared; because mPlayingUrl is compared and is filled
        // lazily, two entries can stop being equal once getPlayingUrl or setPlayingUrl runs on one
        // of them.
        return isAD == video.isAD && mPosition == video.mPosition && !(mInformation != null ? !mInformation.equals(video.mInformation) : video.mInformation != null)
                && !(mPlayingUrl != null ? !mPlayingUrl.equals(video.mPlayingUrl) : video.mPlayingUrl != null);

    }

    @Override
    public int hashCode() {
        int result = (isAD ? 1 : 0);
        // Uses the same fields as equals, so the hash also changes when the playing URL is first
        // filled or replaced.
        result = 31 * result + (mPlayingUrl != null ? mPlayingUrl.hashCode() : 0);
        result = 31 * result + mPosition;
        result = 31 * result + (mInformation != null ? mInformation.hashCode() : 0);
        return result;
    }
}
