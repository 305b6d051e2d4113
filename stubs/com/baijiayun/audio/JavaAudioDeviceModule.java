// Stand-in for the media engine's Java audio device module: keeps its settings and volumes; records and plays nothing.
package com.baijiayun.audio;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();

        void onWebRtcAudioRecordMicConflict(int recordExceptionType);
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static class AudioSamples {
        private final int audioFormat, channelCount, sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() { return audioFormat; }

        public int getChannelCount() { return channelCount; }

        public int getSampleRate() { return sampleRate; }

        public byte[] getData() { return data; }
    }

    public static class Builder {
        private int audioSource;
        private boolean aec, ns, agc;
        private SamplesReadyCallback samplesReadyCallback;
        private AudioRecordErrorCallback recordErrorCallback;
        private AudioTrackErrorCallback trackErrorCallback;
        private AudioRecordStateCallback recordStateCallback;
        private AudioTrackStateCallback trackStateCallback;

        public Builder setAudioSource(int audioSource) { this.audioSource = audioSource; return this; }

        public Builder setSamplesReadyCallback(SamplesReadyCallback c) { samplesReadyCallback = c; return this; }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback c) { recordErrorCallback = c; return this; }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback c) { trackErrorCallback = c; return this; }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback c) { recordStateCallback = c; return this; }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback c) { trackStateCallback = c; return this; }

        public Builder setUseHardwareAcousticEchoCanceler(boolean on) { aec = on; return this; }

        public Builder setUseHardwareNoiseSuppressor(boolean on) { ns = on; return this; }

        public Builder setUseHardwareAutomaticGainControl(boolean on) { agc = on; return this; }

        /**
         * Ignores every setting and callback gathered above, so none of the callbacks is ever
         * called, unlike the engine's builder.
         */
        public AudioDeviceModule createAudioDeviceModule() { return new JavaAudioDeviceModule(); }
    }

    public static Builder builder() { return new Builder(); }

    /**
     * These three are always false here, whatever the device offers; the engine asks the
     * platform's audio effects.
     */
    public static boolean isBuiltInAcousticEchoCancelerSupported() { return false; }

    public static boolean isBuiltInNoiseSuppressorSupported() { return false; }

    public static boolean isBuiltInAutomaticGainControlSupported() { return false; }

    private boolean recordEnabled = true, speakerMute, micMute, speakerPhoneOn;
    private int speakerVolume = 100, micVolume = 100;

    /**
     * Zero, as there is no native module here; release below likewise frees nothing.
     */
    @Override public long getNativeAudioDeviceModulePointer() { return 0; }
    @Override public void release() { }
    @Override public void setAudioRecordEnable(boolean enable) { recordEnabled = enable; }
    @Override public void setSpeakerMute(boolean mute) { speakerMute = mute; }
    @Override public void setMicrophoneMute(boolean mute) { micMute = mute; }
    @Override public void setSpeakerPhoneOn(boolean on) { speakerPhoneOn = on; }
    @Override public int getSpeakerVolume(boolean isSystem) { return speakerVolume; }
    @Override public void setSpeakerVolume(int volume) { speakerVolume = volume; }
    @Override public int getMicrophoneVolume() { return micVolume; }
    @Override public void setMicrophoneVolume(int volume) { micVolume = volume; }
}
