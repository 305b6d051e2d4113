// Stand-in for the real-time media SDK's audio error relay: hands each device error to the callback set last, if any.
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {
    private JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback;
    private JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback;

    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) { recordErrorCallback = callback; }

    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) { trackErrorCallback = callback; }

    @Override public void onWebRtcAudioRecordInitError(String msg) { if (recordErrorCallback != null) recordErrorCallback.onWebRtcAudioRecordInitError(msg); }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode code, String msg) {
        if (recordErrorCallback != null) recordErrorCallback.onWebRtcAudioRecordStartError(code, msg);
    }

    @Override public void onWebRtcAudioRecordError(String msg) { if (recordErrorCallback != null) recordErrorCallback.onWebRtcAudioRecordError(msg); }

    @Override public void onWebRtcAudioTrackInitError(String msg) { if (trackErrorCallback != null) trackErrorCallback.onWebRtcAudioTrackInitError(msg); }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode code, String msg) {
        if (trackErrorCallback != null) trackErrorCallback.onWebRtcAudioTrackStartError(code, msg);
    }

    @Override public void onWebRtcAudioTrackError(String msg) { if (trackErrorCallback != null) trackErrorCallback.onWebRtcAudioTrackError(msg); }
}
