/*
 * Carries one video upload: the file plus its title, description, tags, category and activated
 * flag, alongside progress counters and an upload status that callers update through setters. The
 * serialized names give the JSON keys, while the listener and token are transient, so Gson skips
 * them. Identity comes only from the descriptive fields and the file, so changing progress or
 * status never changes equals or hashCode.
 */
package cn.cc.android.sdk.impl;

import cn.cc.android.sdk.callback.UploadListener;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Arrays;

/**
 * 与视频有关的数据，包括视频的标题、描述、标签、视频文件等
 */
public class UploadData {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("tags")
    private String[] mTags;

    @SerializedName("categoryId")
    private String mCategoryId;

    @SerializedName("activated")
    private boolean mActivated;

    @SerializedName("file")
    private File mFile;

    /**
     * Holds -1 until a status is set through setUploadStatus.
     */
    @SerializedName("uploadStatus")
    private int mUploadStatus = -1;

    /**
     * Both byte counters start at 0 and change only through their setters, so any ratio built from
     * them needs a non-zero total.
     */
    @SerializedName("totalBytes")
    private long mTotalBytes = 0;

    @SerializedName("transferedBytes")
    private long mTransferedBytes = 0;

    /**
     * Transient fields are kept out of Gson output and left null when an instance is read back
     * from JSON.
     */
    private transient UploadListener mUploadListener;

    private transient String mToken;

    public UploadData(String title, String description, String[] tags, String categoryId, boolean activated, File file) {
        mTitle = title;
        mDescription = description;
        mTags = tags;
        mCategoryId = categoryId;
        mActivated = activated;
        mFile = file;
    }

    /**
     * Short form with no tags or category, and with activated set to true.
     */
    public UploadData(String title, String description, File file) {
        this(title, description, null, null, true, file);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String[] getTags() {
        return mTags;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public File getFile() {
        return mFile;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setTags(String[] tags) {
        mTags = tags;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setActivated(boolean activated) {
        mActivated = activated;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public long getTotalBytes() {
        return mTotalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        mTotalBytes = totalBytes;
    }

    public long getTransferedBytes() {
        return mTransferedBytes;
    }

    public void setTransferedBytes(long transferedBytes) {
        mTransferedBytes = transferedBytes;
    }

    public int getUploadStatus() {
        return mUploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        mUploadStatus = uploadStatus;
    }

    public UploadListener getUploadListener() {
        return mUploadListener;
    }

    /**
     * Protected, so only this package and subclasses can read the token that the public setToken
     * stores.
     */
    protected String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * Compares activation, category (null-aware), description, file, tags by content, and title;
     * progress, status, listener and token are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadData)) return false;

        UploadData that = (UploadData) o;

        if (mActivated != that.mActivated) return false;
        if (mCategoryId != null ? !mCategoryId.equals(that.mCategoryId) : that.mCategoryId != null) return false;
        if (!mDescription.equals(that.mDescription)) return false;
        if (!mFile.equals(that.mFile)) return false;
        if (!Arrays.equals(mTags, that.mTags)) return false;
        if (!mTitle.equals(that.mTitle)) return false;

        return true;
    }

    /**
     * Hashes the same six fields that equals compares, hashing tags by content and counting a null
     * tags array or null category as 0.
     */
    @Override
    public int hashCode() {
        int result = mTitle.hashCode();
        result = 31 * result + mDescription.hashCode();
        result = 31 * result + (mTags != null ? Arrays.hashCode(mTags) : 0);
        result = 31 * result + (mCategoryId != null ? mCategoryId.hashCode() : 0);
        result = 31 * result + (mActivated ? 1 : 0);
        result = 31 * result + mFile.hashCode();
        return result;
    }

    /**
     * Prints the title, the description and the file's absolute path; 91 is only the builder's
     * starting capacity.
     */
    @Override
    public String toString() {
        return new StringBuilder(91)
                .append("title:" + mTitle)
                .append(", description:" + mDescription)
                .append(", file:" + mFile.getAbsolutePath())
                .append(']')
                .toString();
    }
}
