/*
 * Holds the metadata of one video entry in fields that Gson maps from JSON keys, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order with the same types. Adding or moving a field means changing
 * both, or every later field is read from the wrong slot. CREATOR is what the platform calls to
 * rebuild an instance from a Parcel, and the getters and setters read and write the fields
 * directly.
 */
package cn.cc.android.sdk.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class VideoData implements Parcelable {

    @SerializedName("audio_channels")
    private int mAudiochannels;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("id")
    private String mId;
    @SerializedName("thumbnail_url")
    private String mThumbnailUrl;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("audio_kbps")
    private int mAudioKbps;
    @SerializedName("height")
    private int mHeight;
    @SerializedName("description")
    private String mDescription;
    /**
     * Starts true, and Gson builds objects through the no-arg constructor, so JSON without
     * "activated" leaves it true.
     */
    @SerializedName("activated")
    private boolean mActivated = true;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("video_kbps")
    private int mVideoKbps;
    @SerializedName("framerate")
    private int mFramerate;
    /**
     * May be null after Gson or setTags; writeToParcel replaces null with an empty array, and the
     * Parcel constructor always produces a non-null array.
     */
    @SerializedName("tags")
    private String[] mTags;
    /**
     * A long, written and read with writeLong and readLong, so sizes beyond the int range fit.
     */
    @SerializedName("file_size")
    private long mFileSize;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("width")
    private int mWidth;
    @SerializedName("modified_time")
    private String mModifiedTime;
    @SerializedName("error_code")
    private String mErrorCode;
    @SerializedName("category_id")
    private String mCategoryId;
    @SerializedName("audio_sample_rate")
    private int mAudioSampleRate;
    @SerializedName("extension")
    private String mExtension;
    @SerializedName("snapshot_url")
    private String mSnapshotUrl;
    @SerializedName("category")
    private String mCategory;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("categories")
    private String mCategories;
    @SerializedName("created_time")
    private String mCreatedTime;

    /**
     * Used by Gson and by callers that fill fields one by one, so the field defaults apply.
     */
    public VideoData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * value.
     */
    public VideoData(Parcel in) {
        mAudiochannels = in.readInt();
        mPassword = in.readString();
        mId = in.readString();
        mThumbnailUrl = in.readString();
        mTitle = in.readString();
        mAudioKbps = in.readInt();
        mHeight = in.readInt();
        mDescription = in.readString();
        // The boolean arrives as an int, 1 for true; any other value reads as false.
        int activated = in.readInt();
        mActivated = (1 == activated);
        mUserId = in.readString();
        mVideoKbps = in.readInt();
        mFramerate = in.readInt();
        // The count written before the array sizes the new array, which readStringArray then
        // fills. The Parcel also stores the array's own length, which must match this count.
        int tagSize = in.readInt();
        mTags = new String[tagSize];
        in.readStringArray(mTags);
        mFileSize = in.readLong();
        mStatus = in.readString();
        mWidth = in.readInt();
        mModifiedTime = in.readString();
        mErrorCode = in.readString();
        mCategoryId = in.readString();
        mAudioSampleRate = in.readInt();
        mExtension = in.readString();
        mSnapshotUrl = in.readString();
        mCategory = in.readString();
        mDuration = in.readInt();
        mCategories = in.readString();
        mCreatedTime = in.readString();
    }

    public int getAudio_channels() {
        return mAudiochannels;
    }

    public void setAudio_channels(int audiochannels) {
        mAudiochannels = audiochannels;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getThumbnail_url() {
        return mThumbnailUrl;
    }

    public void setThumbnail_url(String thumbnailurl) {
        mThumbnailUrl = thumbnailurl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getAudioKbps() {
        return mAudioKbps;
    }

    public void setAudioKbps(int audioKbps) {
        mAudioKbps = audioKbps;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public void setActivated(boolean activated) {
        mActivated = activated;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String UserId) {
        mUserId = UserId;
    }

    public int getVideoKbps() {
        return mVideoKbps;
    }

    public void setVideoKbps(int videoKbps) {
        mVideoKbps = videoKbps;
    }

    public int getFramerate() {
        return mFramerate;
    }

    public void setFramerate(int framerate) {
        mFramerate = framerate;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this object.
     */
    public String[] getTags() {
        return mTags;
    }

    /**
     * Stores the caller's array reference; null is allowed and becomes an empty array when the
     * object is parcelled.
     */
    public void setTags(String[] tags) {
        mTags = tags;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public String getModified_time() {
        return mModifiedTime;
    }

    public void setModified_time(String modified_time) {
        mModifiedTime = modified_time;
    }

    public String getError_code() {
        return mErrorCode;
    }

    public void setError_code(String error_code) {
        mErrorCode = error_code;
    }

    public String getCategory_id() {
        return mCategoryId;
    }

    public void setCategory_id(String category_id) {
        mCategoryId = category_id;
    }

    public int getAudio_sample_rate() {
        return mAudioSampleRate;
    }

    public void setAudio_sample_rate(int audio_sample_rate) {
        mAudioSampleRate = audio_sample_rate;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public String getSnapshot_url() {
        return mSnapshotUrl;
    }

    public void setSnapshot_url(String snapshot_url) {
        mSnapshotUrl = snapshot_url;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public String getCategories() {
        return mCategories;
    }

    public void setCategories(String categories) {
        mCategories = categories;
    }

    public String getCreated_time() {
        return mCreatedTime;
    }

    public void setCreated_time(String created_time) {
        mCreatedTime = created_time;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel c, int flags) {
        c.writeInt(mAudiochannels);
        c.writeString(mPassword);
        c.writeString(mId);
        c.writeString(mThumbnailUrl);
        c.writeString(mTitle);
        c.writeInt(mAudioKbps);
        c.writeInt(mHeight);
        c.writeString(mDescription);
        // Stored as int 1 or 0, matching the check in the Parcel constructor.
        if (mActivated) {
            c.writeInt(1);
        } else {
            c.writeInt(0);
        }
        c.writeString(mUserId);
        c.writeInt(mVideoKbps);
        c.writeInt(mFramerate);
        // The field itself is replaced, so after parcelling getTags returns an empty array instead
        // of null.
        if (mTags == null) {
            mTags = new String[0];
        }
        // The length goes first so the reader can allocate the array before readStringArray fills
        // it.
        c.writeInt(mTags.length);
        c.writeStringArray(mTags);
        c.writeLong(mFileSize);
        c.writeString(mStatus);
        c.writeInt(mWidth);
        c.writeString(mModifiedTime);
        c.writeString(mErrorCode);
        c.writeString(mCategoryId);
        c.writeInt(mAudioSampleRate);
        c.writeString(mExtension);
        c.writeString(mSnapshotUrl);
        c.writeString(mCategory);
        c.writeInt(mDuration);
        c.writeString(mCategories);
        c.writeString(mCreatedTime);
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "mAudiochannels=" + mAudiochannels +
                ", mPassword='" + mPassword + '\'' +
                ", mId='" + mId + '\'' +
                ", mThumbnailUrl='" + mThumbnailUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mAudioKbps=" + mAudioKbps +
                ", mHeight=" + mHeight +
                ", mDescription='" + mDescription + '\'' +
                ", mActivated=" + mActivated +
                ", mUserId='" + mUserId + '\'' +
                ", mVideoKbps=" + mVideoKbps +
                ", mFramerate=" + mFramerate +
                ", mTags=" + Arrays.toString(mTags) +
                ", mFileSize=" + mFileSize +
                ", mStatus='" + mStatus + '\'' +
                ", mWidth=" + mWidth +
                ", mModifiedTime='" + mModifiedTime + '\'' +
                ", mErrorCode='" + mErrorCode + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                ", mAudioSampleRate=" + mAudioSampleRate +
                ", mExtension='" + mExtension + '\'' +
                ", mSnapshotUrl='" + mSnapshotUrl + '\'' +
                ", mCategory='" + mCategory + '\'' +
                ", mDuration=" + mDuration +
                ", mCategories='" + mCategories + '\'' +
                ", mCreatedTime='" + mCreatedTime + '\'' +
                '}';
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * gives the platform a typed array of the requested size.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(final Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };
}
