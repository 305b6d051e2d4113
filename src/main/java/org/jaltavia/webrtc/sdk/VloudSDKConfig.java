package org.jaltavia.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jaltavia.webrtc.sdk.audio.LocalAudioDataPipe;

/**
 * SDK Config
 *
 */
class VloudSDKConfig {

  private static boolean mVideoHwAcceleration = true;
  private static List<String> fieldTrialList = new LinkedList<>();
  private static Logging.Severity level = Logging.Severity.LS_ERROR;
  private static String storagePath = null;
  private static int storageMaxSize = 0;
  private static Logging.Severity storageLevel = Logging.Severity.LS_ERROR;
  private static CallSessionFileRotatingLogSink mCallSessionFileRotatingLogSink = null;
  private static Loggable loggable = null;
  private static Logging.Severity loggableLevel = Logging.Severity.LS_ERROR;
  /**
   * One pipe instance is created at class load and shared for the process lifetime; unInitLog does
   * not replace it.
   */
  private static final LocalAudioDataPipe localAudioPipe = new LocalAudioDataPipe();
  /**
   * Tri-state: null means never set, so no UserControlVideoAdaption trial is emitted at all.
   */
  private static Boolean mVideoFallbackEnable;

  /**
   * Static holder only; any instantiation, including by reflection, throws.
   */
  private VloudSDKConfig() {
    throw new IllegalStateException("VloudSDKConfig should be used directly");
  }

  /**
   * Set loggable level
   *
   * @param severity Log level
   */
  static void setLoggingLevel(Logging.Severity severity) {
    level = severity;
  }

  /**
   * Sets the local path and SDK logging level where the log is stored.
   *
   * @param path     The local log of the SDK is stored in the path. The directory is created
   *                 if it does not exist.
   * @param maxSize: The size of a single log file, measured in bytes.
   * @param severity Log filter level. Log levels above the set level are saved locally.
   */
  static void setLoggingStoragePath(String path, int maxSize, Logging.Severity severity) {
    // Only the last path segment is created; mkdir fails silently if parent directories are
    // missing, and a null path throws here before any field changes.
    File file = new File(path);
    if (!file.exists()) {
      file.mkdir();
    }
    // Stored values take effect only on the next initLog call.
    storagePath = path;
    storageMaxSize = maxSize;
    storageLevel = severity;
  }

  /**
   * Sets the loggable and the SDK logging level used for it.
   *
   * @param loggable Loggable, set or unset Loggable.
   * @param severity Log filter level. Log levels above the set level are passed to the loggable.
   */
  public static void setLoggable(Loggable loggable, Logging.Severity severity) {
    // Passing null unsets the loggable, so initLog falls back to debug output at the plain logging
    // level.
    VloudSDKConfig.loggable = loggable;
    VloudSDKConfig.loggableLevel = severity;
  }

  /**
   * Set the SDK enable hw for video.
   *
   * @param isAccelerated Default true
   */
  static void setVideoHwAcceleration(boolean isAccelerated) {
    mVideoHwAcceleration = isAccelerated;
  }

  /**
   * Get the SDK hw for video status.
   * true=hw, false=software
   * @return current hw status
   */
  static boolean getVideoHwAcceleration() {
    return mVideoHwAcceleration;
  }

  static void setVideoAdapter(VloudClient.VideoLowQualityType type) {
    // Entries accumulate; calling twice appends the trial twice, and unInitLog is the only place
    // the list is cleared.
    fieldTrialList.add("Vloud-DegradationPreference/" + type.name() + "/");
  }

  static void setOpusEncodeRedundancy(float opusEncodeRedundancy) {
    // The float is rendered by string concatenation, e.g. 0.5f becomes
    // "Vloud-OpusEncodeRedundancy/0.5/".
    fieldTrialList.add("Vloud-OpusEncodeRedundancy/" + opusEncodeRedundancy + "/");
  }

  static void setVideoFallbackEnable(Boolean enable) {
    mVideoFallbackEnable = enable;
  }

  static void addFieldTrials(String fieldTrial) {
    // The caller must supply a complete "Name/Value/" pair, since entries are concatenated without
    // separators.
    fieldTrialList.add(fieldTrial);
  }

  /**
   * Built-in trials come first, then the user-control flag, then added entries in insertion order.
   */
  static String getFieldTrials() {
    StringBuilder trials = new StringBuilder();
    trials.append("WebRTC-MediaTekH264/");
    trials.append("Enabled/");
    trials.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
    trials.append("Enabled/");
    LogUtil.d("mVideoFallbackEnable","mVideoFallbackEnable: "+mVideoFallbackEnable);
    if (mVideoFallbackEnable == null) {
      LogUtil.d("mVideoFallbackEnable","mVideoFallbackEnable is null, user don`t use interface-setVideoFallback(Boolean)");
    } else if (mVideoFallbackEnable.equals(Boolean.FALSE)) {
      trials.append("Brtc-UserControlVideoAdaption/");
      trials.append("Disabled/");
    } else {
      trials.append("Brtc-UserControlVideoAdaption/");
      trials.append("Enabled/");
    }
    for (String trial : fieldTrialList) {
      trials.append(trial);
    }
    return trials.toString();
  }

  /**
   * Expected to run once per init; a second call creates another file sink and drops the reference
   * to the earlier one without disposing it.
   */
  static void initLog() {
    // Debug output is enabled only when no loggable is injected, so the two routes never run
    // together.
    if (loggable == null) {
      Logging.enableLogToDebugOutput(level);
    }
    if (storagePath != null) {
      // Timestamps and thread names are switched on only when logs go to storage.
      Logging.enableLogTimeStamps();
      Logging.enableLogThreads();
      mCallSessionFileRotatingLogSink =
              new CallSessionFileRotatingLogSink(storagePath, storageMaxSize,
                      storageLevel);
    }
    if (loggable != null) {
      Logging.injectLoggable(loggable, loggableLevel);
      // The same loggable is injected into both the Java and native sides, with the severity
      // passed as its enum ordinal.
      VloudClient.nativeInjectLoggable(new JNILogging(loggable), loggableLevel.ordinal());
    }
  }

  /**
   * Resets hardware acceleration and field trials, but keeps the levels, storage path and the
   * video fallback flag.
   */
  static void unInitLog() {
    if (mCallSessionFileRotatingLogSink != null) {
      mCallSessionFileRotatingLogSink.dispose();
      mCallSessionFileRotatingLogSink = null;
    }
    if (loggable != null) {
      // Nulling the field first means a repeated call skips the native delete.
      loggable = null;
      Logging.deleteInjectedLoggable();
      VloudClient.nativeDeleteLoggable();
    }
    fieldTrialList.clear();
    mVideoHwAcceleration = true;
  }

  public static LocalAudioDataPipe getLocalAudioPipe() {
    return localAudioPipe;
  }
}
