/*
 * Wraps one TransCodingInformation entry as either an ad or a non-ad video, with a position used
 * to order videos and a playing URL from which a rendition id is derived through that information.
 * The URL and rendition id are filled lazily by getPlayingUrl or set explicitly.
 */
package cn.cc.android.sdk.impl;

public class Video implements Comparable{
    private boolean isAD;
    private TransCodingInformation mInformation;
    private String mPlayingUrl;
    private String mLink = null;
    /**
     * Sort key: 1 for a non-ad video, 0 or 2 for an ad of adType 0 or 2, and -1 for an ad of any
     * other type.
     */
    private int mPosition = -1;
    private String mRenditionId;

    public Video(TransCodingInformation information, int adType) {
        mInformation = information;
        isAD = true;
        if (adType == 0) {
            mPosition = 0;
        } else if (2 == adType) {
            mPosition = 2;
        }
    }

    public Video(TransCodingInformation information) {
        mInformation = information;
        isAD = false;
        mPosition = 1;
    }

    public boolean isAD() {
        return isAD;
    }

    public String getPublisherId() {
        return mInformation.getPublisherId();
    }

    public String getRenditionIdFromUrl(String uri) {
        return mInformation.getRenditionIdFromUrl(uri);
    }

    public String getRenditionId() {
        return mRenditionId;
    }

    /**
     * Sets the rendition id without a URL; setPlayingUrl, or a first getPlayingUrl while the URL
     * is null, replaces it.
     */
    public void setRenditionIdForOffLine(String id) {
        mRenditionId = id;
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
        // Without a format, asks the information for the "ANDROID_HD" URL.
        return getUrl("ANDROID_HD");
    }

    public String getUrl(String format) {
        return mInformation.getUrl(format);
    }

    /**
     * The first call takes the default URL from the information and derives mRenditionId from it;
     * later calls return the cached URL.
     */
    public String getPlayingUrl() {
        if (mPlayingUrl == null) {
            mPlayingUrl = mInformation.getUrl();
            mRenditionId = getRenditionIdFromUrl(mPlayingUrl);
        }
        return mPlayingUrl;
    }

    public void setPlayingUrl(String mPlayingUrl) {
        this.mPlayingUrl = mPlayingUrl;
        mRenditionId = getRenditionIdFromUrl(mPlayingUrl);
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    @Override
    public int compareTo(Object another) {
        // Orders by mPosition only, so sorting gives -1, 0, 1, 2, and a non-Video argument throws
        // ClassCastException.
        Video a = (Video) another;
        int anotherPosition = a.mPosition;
        if (mPosition > anotherPosition) {
            return 1;
        } else if (mPosition < anotherPosition) {
            return -1;
        } else {
            return 0;
        }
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

        if (isAD != video.isAD) return false;
        if (mPosition != video.mPosition) return false;
        if (mInformation != null ? !mInformation.equals(video.mInformation) : video.mInformation != null)
            return false;
        //noinspection RedundantIfStatement
        if (mPlayingUrl != null ? !mPlayingUrl.equals(video.mPlayingUrl) : video.mPlayingUrl != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (isAD ? 1 : 0);
        result = 31 * result + (mPlayingUrl != null ? mPlayingUrl.hashCode() : 0);
        result = 31 * result + mPosition;
        result = 31 * result + (mInformation != null ? mInformation.hashCode() : 0);
        return result;
    }
}
