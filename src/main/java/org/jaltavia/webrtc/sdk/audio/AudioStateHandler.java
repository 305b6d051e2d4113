/*
 * Relays the audio device module's recording and playback state events to two optional delegates,
 * one per callback interface, each set on its own through the setters. While a delegate is null
 * its events are dropped, so this object can be registered with the module before any listener
 * exists.
 */
package org.jaltavia.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioStateHandler implements JavaAudioDeviceModule.AudioRecordStateCallback,
    JavaAudioDeviceModule.AudioTrackStateCallback {
    /**
     * Receives track start and stop events; each setter call replaces the delegate rather than
     * adding another.
     */
    private JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback;
    private JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback;

    public void setAudioTrackStateCallback(
        JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback) {
        this.audioTrackStateCallback = audioTrackStateCallback;
    }

    public void setAudioRecordStateCallback(
        JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback) {
        this.audioRecordStateCallback = audioRecordStateCallback;
    }

    @Override
    public void onWebRtcAudioRecordStart() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStart();
        }
    }

    @Override
    public void onWebRtcAudioRecordStop() {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordStop();
        }

    }

    /**
     * The exception type is passed through unchanged, without interpretation.
     */
    @Override
    public void onWebRtcAudioRecordMicConflict(int recordExceptionType) {
        if (audioRecordStateCallback != null) {
            audioRecordStateCallback.onWebRtcAudioRecordMicConflict(recordExceptionType);
        }
    }

    @Override
    public void onWebRtcAudioTrackStart() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStart();
        }
    }

    @Override
    public void onWebRtcAudioTrackStop() {
        if (audioTrackStateCallback != null) {
            audioTrackStateCallback.onWebRtcAudioTrackStop();
        }
    }
}
