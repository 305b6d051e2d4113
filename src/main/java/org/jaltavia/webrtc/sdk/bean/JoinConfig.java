/*
 * Holds the settings a caller fills in before joining a room. Every field is public and mutable,
 * and each getter returns its field unchanged, so a value written straight to a field is what the
 * getter later reports. The getters for room id, user id and room password are package-private, so
 * only code in this package can read those three through accessors.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 加入房间参数
 */
public class JoinConfig {
    public boolean isSilence;
    public boolean isSpeedConnect;
    /**
     * This is the only field with an explicit initializer; every other primitive starts at 0 or
     * false, and every reference starts at null until it is set.
     */
    public boolean enableLogReport = true; // 是否开启日志上报
    public int roomType;
    public String roomId;
    public String userId;
    public String platform;
    public String roomPassword;
    public String version;
    public String device;
    public String nickName;
    public String customToken;
    public String customInfo;
    public String extendInfo;
    /**
     * Boxed Boolean rather than boolean, so it can stay null to mean unset; isCreate hands that
     * null back, and unboxing it into a plain boolean would throw NullPointerException.
     */
    public Boolean create;
    public int videoLoss;
    public int downVideoLoss;
    public int audioLoss;
    public int downAudioLoss;
    public int videoFrameRate;
    public int videoInterval;
    public int audioInterval;
    public int retryInterval;
    public int retryTimes;
    public String proxiesInfo;
    public long timestampDiff;

    String getRoomId() {
        return roomId;
    }

    String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    String getRoomPassword() {
        return roomPassword;
    }

    public String getVersion() {
        return version;
    }

    public String getDevice() {
        return device;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCustomToken() {
        return customToken;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public Boolean isCreate() {
        return create;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public int getVideoLoss() {
        return videoLoss;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public int getDownVideoLoss() {
        return downVideoLoss;
    }

    public int getDownAudioLoss() {
        return downAudioLoss;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public int getAudioInterval() {
        return audioInterval;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getProxiesInfo() {
        return proxiesInfo;
    }

    public long getTimestampDiff() {
        return timestampDiff;
    }

    /**
     * The field and the method share the name isSpeedConnect, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isSpeedConnect() {
        return isSpeedConnect;
    }

    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isSilence() {
        return isSilence;
    }
}
