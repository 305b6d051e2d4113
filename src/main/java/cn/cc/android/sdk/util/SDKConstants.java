/*
 * Holds constants shared across the SDK: string keys, upload status codes, an action string, video
 * definition names and error code strings. Fields declared in an interface are implicitly public,
 * static and final, so the modifiers written here add nothing.
 */
package cn.cc.android.sdk.util;

public interface SDKConstants {
    public static final String KEY_ID = "id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PLAYER_ID = "playerId";
    public static final String KEY_AUTO_START = "autoStart";
    public static final String KEY_DEFINITION = "definition";
    public static final String KEY_PLAY_MODE = "mode";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_VIDEO_DIRECTORY = "directory";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_PROGRESS_BAR = "show_progress_bar";

    // uploading status
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_AUTO_STOP = 2;
    public static final int STATUS_STOP_BY_USER = 3;
    /**
     * When tasks are restored, readUploadTasks keeps only this status. Every other code is
     * replaced with STATUS_FAILURE, and the task's byte counts are zeroed.
     */
    public static final int STATUS_SUCCESS = 4;
    public static final int STATUS_CANCELLED = 5;
    public static final int STATUS_FAILURE = 6;

    /**
     * The status codes are distinct ints from 0 to 7. Code that compares statuses, such as
     * readUploadTasks, depends on these exact values.
     */
    public static final int STATUS_WAIT_NETWORK = 7;

    public static final String ACTION_PLAY_PROGRESS_CHANGED = "cn.cc.sdk.progress.changed";

    /**
     * This string is compared with text values, so its exact spelling and case matter.
     */
    public static final String TRANSCODE_STATUS_FINISHED = "FINISHED";

    // 普清
    public static final String DEFINITION_ANDROID_SMOOTH = "ANDROID_SMOOTH";

    // 标清
    public static final String DEFINITION_ANDROID_STANDARD = "ANDROID_STANDARD";

    // 高清
    public static final String DEFINITION_ANDROID_HD = "ANDROID_HD";

    /**
     * The error codes are plain strings. Some values differ from their constant names, for example
     * ERROR_NO_AVAILABLE_BITRATE is "NO_RENDITION_AVAILABLE".
     */
    public static final String ERROR_API_LIMIT_EXCEEDED = "API_LIMIT_EXCEEDED";

    public static final String ERROR_RESOURCE_NOT_AVAILABLE = "RESOURCE_NOT_AVAILABLE";

    // 缺少token字段或token错误
    public static final String ERROR_ATOKEN_WRONG = "TOKEN_WRONG";

    // 视频无指定的清晰度版本
    public static final String ERROR_NO_AVAILABLE_BITRATE = "NO_RENDITION_AVAILABLE";

    // 缺少视频ID
    public static final String ERROR_RESOURCE_NOT_FOUND = "RESOURCE_NOT_FOUND";

}
