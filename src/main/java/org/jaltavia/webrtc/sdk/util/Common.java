/*
 * Holds shared string constants: an SDK version string, several WebRTC field-trial keys that each
 * end in a slash, and the Enabled/ and Disabled/ values that follow such a key in a field-trial
 * string.
 */
package org.jaltavia.webrtc.sdk.util;

/**
 * 常量类
 */
public class Common {
    /**
     * 版本号
     */
    public static final String VERSION_NUMBER = "2.2.3007";
    public static final String WEBRTC_VIDEO_MTK_SUPPORTED = "WebRTC-MediaTekH264/";
    public static final String VLOUD_OPUS_ENCODE_REDUNDANCY = "Vloud-OpusEncodeRedundancy/";
    public static final String BRTC_USERCONTROLVIDEOADAPTION = "Brtc-UserControlVideoAdaption/";
    public static final String VLOUD_DEGRADATION_PREFERENCE = "Vloud-DegradationPreference/";
    public static final String WEBRTC_FIELD_TRIAL_DISABLE = "Disabled/";
    public static final String WEBRTC_FIELD_TRIAL_ENABLE = "Enabled/";
    public static final String WEBRTC_VIDEO_SPS_PPS_IDR_IS_H264_KEY_FRAME = "WebRTC-SpsPpsIdrIsH264Keyframe/";

}
