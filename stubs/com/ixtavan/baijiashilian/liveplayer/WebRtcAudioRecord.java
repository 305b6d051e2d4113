// Stand-in for the live player's microphone recorder: keeps the audio source and the data listener; no recording here.
package com.ixtavan.baijiashilian.liveplayer;

public class WebRtcAudioRecord {
    public interface AudioDataLisenter {
        void onAudioDataError(boolean hasError);
    }

    private static AudioDataLisenter audioDataLisenter;
    private static int audioSource;

    public static void setAudioDataLisenter(AudioDataLisenter lisenter) {
        audioDataLisenter = lisenter;
    }

    public static void setAudioSource(int source) {
        audioSource = source;
    }
}
