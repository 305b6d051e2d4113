// Stand-in for the real-time media SDK's definitions: the enums and parameter holders that its callers pass.
package org.jaltavia.sdk;

public class BRTCDef {
    public enum BRTCVideoStreamType {
        BRTCVideoStreamTypeBig, BRTCVideoStreamTypeSmall, BRTCVideoStreamTypeSub;

        public int getValue() { return ordinal(); }

        /** The stream type of its ordinal; an unknown value is the big (camera) stream. */
        public static BRTCVideoStreamType fromInt(int value) {
            for (BRTCVideoStreamType type : values()) {
                if (type.ordinal() == value) return type;
            }
            return BRTCVideoStreamTypeBig;
        }
    }

    public enum BRTCVideoRotation {
        BRTCVideoRotation_0, BRTCVideoRotation_90, BRTCVideoRotation_180, BRTCVideoRotation_270
    }

    public enum BRTCVideoFillMode { BRTCVideoFillMode_Fill, BRTCVideoFillMode_Fit }

    public enum BRTCVideoMirrorType { BRTCVideoMirrorTypeAuto, BRTCVideoMirrorTypeEnable, BRTCVideoMirrorTypeDisable }

    public enum BRTCRoleType { BRTCRoleAnchor, BRTCRoleAudience }

    public enum BRTCGSensorMode { BRTC_GSENSOR_MODE_DISABLE, BRTC_GSENSOR_MODE_UIAUTOLAYOUT, BRTC_GSENSOR_MODE_UIFIXLAYOUT }

    public enum BRTCSystemVolumeType { BRTCSystemVolumeTypeAuto, BRTCSystemVolumeTypeMedia, BRTCSystemVolumeTypeVOIP }

    public enum BRTCAudioRoute { BRTCAudioModeSpeakerphone, BRTCAudioModeEarpiece }

    public enum BRTCAudioQuality {
        BRTCAudioQualityDefault, BRTCAudioQualitySpeech, BRTCAudioQualityMusic;

        public int getValue() { return ordinal(); }
    }

    public enum BRTCLogLevel { BRTCLogLevelVerbose, BRTCLogLevelDebug, BRTCLogLevelInfo, BRTCLogLevelWarn, BRTCLogLevelError, BRTCLogLevelNone }

    public enum BRTCVideoQosPreference { BRTCVideoQosPreferenceSmooth, BRTCVideoQosPreferenceClear }

    public enum BRTC_EXIT_ROOM_REASON { ACTIVE, CLOSED, EVICTED, REJOIN }

    public enum BRTC_REMOTE_USER_LEAVE_REASON { ACTIVE, EVICTED }

    public static class BRTCParams {
        public String appId;
        public String roomId;
        public String userId;
        public String sign;
        public BRTCRoleType role = BRTCRoleType.BRTCRoleAnchor;

        public BRTCParams(String appId, String roomId, String userId, String sign) {
            this(appId, roomId, userId, sign, BRTCRoleType.BRTCRoleAnchor);
        }

        public BRTCParams(String appId, String roomId, String userId, String sign, BRTCRoleType role) {
            this.appId = appId;
            this.roomId = roomId;
            this.userId = userId;
            this.sign = sign;
            this.role = role;
        }

        /** 0 when app, room, user and sign are all given; else the code of the first one missing. */
        public int isValid() {
            if (appId == null || appId.isEmpty()) return -3317;
            if (roomId == null || roomId.isEmpty()) return -3318;
            if (userId == null || userId.isEmpty()) return -3319;
            if (sign == null || sign.isEmpty()) return -3320;
            return 0;
        }
    }

    public static class BRTCNetworkQosParam {
        public BRTCVideoQosPreference preference = BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth;
    }

    public static class BRTCRenderParams {
        public BRTCVideoRotation rotation = BRTCVideoRotation.BRTCVideoRotation_0;
        public BRTCVideoFillMode fillMode = BRTCVideoFillMode.BRTCVideoFillMode_Fill;
        public BRTCVideoMirrorType mirrorType = BRTCVideoMirrorType.BRTCVideoMirrorTypeAuto;
    }

    public static class BRTCVideoEncParam {
    }

    public static class BRTCScreenShareParams {
    }

    public static class BRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    public static class BRTCVolumeInfo {
        public String userId;
        public int volume;

        public BRTCVolumeInfo(String userId, int volume) {
            this.userId = userId;
            this.volume = volume;
        }
    }
}
