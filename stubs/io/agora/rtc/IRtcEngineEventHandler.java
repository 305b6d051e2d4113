// Stand-in for the Agora RTC engine's event handler (io.agora.rtc, not served): the callbacks that the SDK's dispatcher overrides, and their stats beans; the stand-in engine calls none.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Empty here; Agora's probe result carries the probe state, the round-trip time and uplink and
     * downlink reports.
     */
    public static class LastmileProbeResult {
    }

    public static class LocalAudioStats {
    }

    public static class LocalVideoStats {
    }

    public static class RemoteAudioStats {
        public int uid;
        public int receivedBitrate;
        public int jitterBufferDelay;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int receivedBitrate;
        public int packetLossRate;
    }

    /**
     * Only four fields are kept here; Agora's RtcStats carries many more, such as call duration,
     * byte counts and user count.
     */
    public static class RtcStats {
        public int lastmileDelay;
        public int txAudioKBitRate;
        public int txVideoKBitRate;
        public int txPacketLossRate;
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onConnectionLost() {}
    public void onError(int err) {}
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLastmileProbeResult(LastmileProbeResult result) {}
    public void onLastmileQuality(int quality) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onLocalVideoStats(LocalVideoStats stats) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onRtcStats(RtcStats stats) {}
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserMuteVideo(int uid, boolean muted) {}
    public void onUserOffline(int uid, int reason) {}
    public void onWarning(int warn) {}
}
