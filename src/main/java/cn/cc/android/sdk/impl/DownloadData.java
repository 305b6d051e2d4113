/*
 * Holds one video download's identity (video id plus definition) and its progress. Gson serialized
 * names map the non-transient fields. The listener, the token and the cached file handles are
 * transient and are not stored. The info and m3u8 files live in a per-download folder named from
 * the id and definition. Without setStorageDirectory they resolve with no parent folder. Equality
 * and hashing use only the id and definition, so two objects for the same video at the same
 * definition are equal even when their progress differs.
 */
package cn.cc.android.sdk.impl;

import cn.cc.android.sdk.callback.DownloadListener;
import cn.cc.android.sdk.util.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class DownloadData {

    @SerializedName("id")
    private String mVideoId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("definition")
    private String mDefinition;

    @SerializedName("publisherId")
    private String mPublisherId;
    @SerializedName("renditionId")
    private String mRenditionId;
    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("smallThumbnail")
    private String mSmallThumbnail;
    @SerializedName("bigThumbnail")
    private String mBigThumbnail;
    @SerializedName("directory")
    private File mStorageDir;
    /**
     * Starts at -1. Each addIndex call raises it by one, so the first call gives 0.
     */
    @SerializedName("currentIndex")
    private int mCurrentIndex = -1;
    /**
     * Stays -1 until setTotalSize is called.
     */
    @SerializedName("totalSize")
    private int mTotalSize = -1;
    /**
     * Stays -1 until setDownloadStatus is called.
     */
    @SerializedName("currentStatus")
    private int mDownloadStatus = -1;
    /**
     * Gson skips transient fields, so they are null after deserialization. The file getters
     * rebuild their handles lazily, but the listener and token must be set again.
     */
    private transient File mInfoFile;
    private transient File m3u8File;
    private transient DownloadListener mDownloadListener;
    private transient String mToken;

    public DownloadData(String videoId, String definition) {
        mVideoId = videoId;
        mDefinition = definition;
        Logger.i("DownloadData", "definition=" + definition);
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDefinition() {
        return mDefinition;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * <0:还没有取到m3u8文件
     * >=0：已经取到m3u8文件
     */
    protected int getCurrentIndex() {
        return mCurrentIndex;
    }

    private String getM3u8FileName() {
        // Takes the text after the last '/'. A URL ending in /hls/index.m3u8 gives index.m3u8.
        // With no '/', lastIndexOf returns -1 and the whole URL is used.
        return mDownloadUrl.substring(mDownloadUrl.lastIndexOf("/") + 1);
    }

    protected void setVideoId(String id) {
        mVideoId = id;
    }

    protected void setTitle(String title) {
        mTitle = title;
    }

    protected void setDefinition(String definition) {
        mDefinition = definition;
    }

    protected void setDownloadUrl(String url) {
        mDownloadUrl = url;
    }

    protected void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    public String getPublisherId() {
        return mPublisherId;
    }

    protected void setPublisherId(String publisherId) {
        this.mPublisherId = publisherId;
    }


    protected File getStorageDirectory() {
        return mStorageDir;
    }

    public void setStorageDirectory(File directory) {
        // The folder is directory/videoId_definition, so id abc with definition hd gives abc_hd.
        // The info handle is reset to match, but a cached m3u8 handle is not.
        mStorageDir = new File(directory, mVideoId + "_" + mDefinition);
        mInfoFile = new File(mStorageDir, "info");
    }

    protected File getInfoFile() {
        // Rebuilt when the field is null, for example after Gson restores the object.
        if (mInfoFile == null) {
            mInfoFile = new File(mStorageDir, "info");
        }
        return mInfoFile;
    }

    public File getM3u8File() {
        // Cached on the first call, so mDownloadUrl and mStorageDir must be set before it. A later
        // change of URL or folder does not change the cached handle.
        if (m3u8File == null) {
            m3u8File = new File(mStorageDir, getM3u8FileName());
        }
        return m3u8File;
    }

    protected int getDownloadStatus() {
        return mDownloadStatus;
    }

    protected void addIndex() {
        ++mCurrentIndex;
    }

    public void setDownloadStatus(int status) {
        mDownloadStatus = status;
    }

    public int getTotalSize() {
        return mTotalSize;
    }

    protected void setTotalSize(int size) {
        mTotalSize = size;
    }

    public DownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    protected String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getSmallThumbnail() {
        return mSmallThumbnail;
    }

    public void setSmallThumbnail(String mSmallThumbnail) {
        this.mSmallThumbnail = mSmallThumbnail;
    }

    public String getBigThumbnail() {
        return mBigThumbnail;
    }

    public void setBigThumbnail(String mBigThumbnail) {
        this.mBigThumbnail = mBigThumbnail;
    }

    public String getRenditionId() {
        return mRenditionId;
    }

    public void setRenditionId(String mRenditionId) {
        this.mRenditionId = mRenditionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadData)) {
            return false;
        }

        DownloadData other = (DownloadData) o;

        // Both objects need a non-null definition and id, since equals is called on them directly.
        if (!mDefinition.equals(other.mDefinition)) {
            return false;
        }

        if (!mVideoId.equals(other.mVideoId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the id and definition hashes with a multiplier of 31, using the same two fields
        // as equals.
        return mVideoId.hashCode() * 31 + mDefinition.hashCode();
    }
}
