// Stand-in for the Agora RTC engine (io.agora.rtc, not served): no media and no channel; every call answers 0 and no event is ever reported to the handler.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private final IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and appId are ignored here; Agora's create declares Exception and fails on a bad
     * appId or missing native library.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /**
     * Fixed "0" here; the Agora SDK returns its own version string.
     */
    public static String getSdkVersion() {
        return "0";
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int enableWebSdkInteroperability(boolean enabled) { return 0; }
    public int enableVideo() { return 0; }
    public int enableLocalVideo(boolean enabled) { return 0; }
    public int enableLocalAudio(boolean enabled) { return 0; }
    public int enableDualStreamMode(boolean enabled) { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }
    public int setChannelProfile(int profile) { return 0; }
    public int setClientRole(int role) { return 0; }
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return 0; }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return 0; }
    public int setLogFile(String path) { return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { return 0; }
    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) { return 0; }
    public int setLocalVideoMirrorMode(int mode) { return 0; }
    public int setupLocalVideo(VideoCanvas canvas) { return 0; }
    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }
    public int startPreview() { return 0; }
    public int stopPreview() { return 0; }
    public int switchCamera() { return 0; }
    /**
     * Returns 0 and reports nothing; in the Agora SDK a 0 here is followed by onJoinChannelSuccess
     * on the handler once the channel is joined.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, Integer optionalUid) { return 0; }
    public int leaveChannel() { return 0; }
    public int muteLocalAudioStream(boolean muted) { return 0; }
    public int muteLocalVideoStream(boolean muted) { return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { return 0; }
    public int muteRemoteVideoStream(int uid, boolean muted) { return 0; }
    public int setLiveTranscoding(LiveTranscoding transcoding) { return 0; }
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) { return 0; }
    public int removePublishStreamUrl(String url) { return 0; }
}
