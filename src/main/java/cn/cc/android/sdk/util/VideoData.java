/*
 * Holds one video's metadata record. Gson fills the fields from JSON using the key named in each
 * @SerializedName, and Android components can pass the record between them as a Parcelable.
 * writeToParcel and the Parcel constructor move every field in one fixed order, sending the
 * boolean as an int and putting the tag array's length before it, so the two methods must be
 * changed together. CREATOR is what Android uses to rebuild instances from a Parcel. The other
 * members are direct field accessors, several named in snake_case after the JSON keys.
 */
package cn.cc.android.sdk.util;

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
     * Defaults to true; because a no-argument constructor exists, Gson creates the object through
     * it, so a JSON record without "activated" keeps true.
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
     * Null after JSON parsing if the key is absent; writeToParcel replaces null with an empty
     * array.
     */
    @SerializedName("tags")
    private String[] mTags;
    /**
     * Held as a long, unlike the other numeric fields, so values above Integer.MAX_VALUE fit.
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
     * Used by Gson and by callers that fill the object through setters; fields keep their
     * defaults: 0, null, and true for mActivated.
     */
    public VideoData() {
    }

    /**
     * Some accessors take snake_case names after the JSON keys and others camelCase; both kinds
     * read or assign the field with no conversion.
     */
    public int getAudio_channels() {
        return mAudiochannels;
    }

    public void setAudio_channels(int audio_channels) {
        this.mAudiochannels = audio_channels;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getThumbnail_url() {
        return mThumbnailUrl;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.mThumbnailUrl = thumbnail_url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getAudioKbps() {
        return mAudioKbps;
    }

    public void setAudioKbps(int mAudioKbps) {
        this.mAudioKbps = mAudioKbps;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public void setActivated(boolean mActivated) {
        this.mActivated = mActivated;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getVideoKbps() {
        return mVideoKbps;
    }

    public void setVideoKbps(int mVideoKbps) {
        this.mVideoKbps = mVideoKbps;
    }

    public int getFramerate() {
        return mFramerate;
    }

    public void setFramerate(int mFramerate) {
        this.mFramerate = mFramerate;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show up here and in
     * the next parcel write.
     */
    public String[] getTags() {
        return mTags;
    }

    /**
     * Keeps the caller's array reference; later changes the caller makes to that array are seen by
     * this object.
     */
    public void setTags(String[] mTags) {
        this.mTags = mTags;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public String getModified_time() {
        return mModifiedTime;
    }

    public void setModified_time(String modified_time) {
        this.mModifiedTime = modified_time;
    }

    public String getError_code() {
        return mErrorCode;
    }

    public void setError_code(String error_code) {
        this.mErrorCode = error_code;
    }

    public String getCategory_id() {
        return mCategoryId;
    }

    public void setCategory_id(String category_id) {
        this.mCategoryId = category_id;
    }

    public int getAudio_sample_rate() {
        return mAudioSampleRate;
    }

    public void setAudio_sample_rate(int audio_sample_rate) {
        this.mAudioSampleRate = audio_sample_rate;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        this.mExtension = extension;
    }

    public String getSnapshot_url() {
        return mSnapshotUrl;
    }

    public void setSnapshot_url(String snapshot_url) {
        this.mSnapshotUrl = snapshot_url;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public String getCategories() {
        return mCategories;
    }

    public void setCategories(String categories) {
        this.mCategories = categories;
    }

    public String getCreated_time() {
        return mCreatedTime;
    }

    public void setCreated_time(String created_time) {
        this.mCreatedTime = created_time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special marshalling.
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; adding, removing or
     * moving a write here without the same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAudiochannels);
        dest.writeString(mPassword);
        dest.writeString(mId);
        dest.writeString(mThumbnailUrl);
        dest.writeString(mTitle);
        dest.writeInt(mAudioKbps);
        dest.writeInt(mHeight);
        dest.writeString(mDescription);
        // The flag is sent as 1 for true and 0 for false; the reader maps only 1 back to true.
        if (mActivated) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mUserId);
        dest.writeInt(mVideoKbps);
        dest.writeInt(mFramerate);
        // The length is taken before the null check, so a null array goes out as length 0; the
        // field is then replaced by an empty array, so getTags returns an empty array instead of
        // null after a write.
        int length = mTags == null ? 0 : mTags.length;
        if (mTags == null) {
            mTags = new String[0];
        }
        // Sent ahead of the array so the reader can allocate a String[] of the right size before
        // readStringArray fills it.
        dest.writeInt(length);
        dest.writeStringArray(mTags);
        dest.writeLong(mFileSize);
        dest.writeString(mStatus);
        dest.writeInt(mWidth);
        dest.writeString(mModifiedTime);
        dest.writeString(mErrorCode);
        dest.writeString(mCategoryId);
        dest.writeInt(mAudioSampleRate);
        dest.writeString(mExtension);
        dest.writeString(mSnapshotUrl);
        dest.writeString(mCategory);
        dest.writeInt(mDuration);
        dest.writeString(mCategories);
        dest.writeString(mCreatedTime);
    }

    /**
     * Android looks up this static field by name to rebuild a VideoData from a Parcel; newArray
     * gives typed arrays when a Parcel holds several.
     */
    public static final Parcelable.Creator<VideoData> CREATOR = new Parcelable.Creator<VideoData>() {
        public VideoData createFromParcel(Parcel source) {
            return new VideoData(source);
        }

        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; any change to the order on either side must be
     * mirrored on the other.
     */
    public VideoData(Parcel source) {
        mAudiochannels = source.readInt();
        mPassword = source.readString();
        mId = source.readString();
        mThumbnailUrl = source.readString();
        mTitle = source.readString();
        mAudioKbps = source.readInt();
        mHeight = source.readInt();
        mDescription = source.readString();
        // Any value other than 1 gives false; for example, 0 is what a write of false produces.
        int ret = source.readInt();
        if (1 == ret) {
            mActivated = true;
        } else {
            mActivated = false;
        }
        mUserId = source.readString();
        mVideoKbps = source.readInt();
        mFramerate = source.readInt();
        // For a record written with null tags this is 0, so mTags becomes an empty array rather
        // than null.
        int length = source.readInt();
        mTags = new String[length];
        // Fills the preallocated array in place; readStringArray also reads the count stored by
        // writeStringArray and expects it to match the array's length.
        source.readStringArray(mTags);
        mFileSize = source.readLong();
        mStatus = source.readString();
        mWidth = source.readInt();
        mModifiedTime = source.readString();
        mErrorCode = source.readString();
        mCategoryId = source.readString();
        mAudioSampleRate = source.readInt();
        mExtension = source.readString();
        mSnapshotUrl = source.readString();
        mCategory = source.readString();
        mDuration = source.readInt();
        mCategories = source.readString();
        mCreatedTime = source.readString();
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
}
