// Stand-in for the real-time media SDK's custom audio handle (native); keeps the frame callback that the engine would call.
package org.jaltavia.webrtc.sdk;

public class VloudCustomAudioImp extends VloudCustomAudio {
    public interface AudioFrameCallback {
        void onCapturedRawAudioFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp);

        void onLocalProcessedAudioFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp);

        void onCustomAudioRenderingFrame(byte[] bytes, int frameSize, int sampleRate, int channelCount, long timestamp);
    }

    private final long nativeCustomAudio;
    private AudioFrameCallback callback;

    VloudCustomAudioImp(long nativeCustomAudio) { this.nativeCustomAudio = nativeCustomAudio; }

    @Override
    public int setAudioFrameCallback(AudioFrameCallback callback) {
        this.callback = callback;
        return 0;
    }

    @Override
    long getNativeVloudCustomAudio() { return nativeCustomAudio; }
}
