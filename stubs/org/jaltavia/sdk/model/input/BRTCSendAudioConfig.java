// Stand-in for the real-time media SDK's audio send settings: codec, bitrate and the audio processing switches.
package org.jaltavia.sdk.model.input;

public class BRTCSendAudioConfig {
    public enum AudioCodec { OPUS }

    public AudioCodec codec = AudioCodec.OPUS;
    public int bitrate = 32;
    public boolean enableAec = true;
    public boolean enableAec3;
    public boolean enableDaAec;
    public boolean enableAEC3ExternalDelayEstimator;
    public boolean enableNs = true;
    public boolean enableAgc = true;
    public boolean enableAgc2;
    public int valueAgc2GainDb;
    public boolean enableHighpassFilter = true;
    public boolean enableAecDumpFile;

    @Override
    public String toString() {
        return "BRTCSendAudioConfig{codec=" + codec + ", bitrate=" + bitrate + ", aec=" + enableAec + ", aec3=" + enableAec3
                + ", daAec=" + enableDaAec + ", ns=" + enableNs + ", agc=" + enableAgc + ", agc2=" + enableAgc2
                + "(" + valueAgc2GainDb + "dB), highpass=" + enableHighpassFilter + ", aecDump=" + enableAecDumpFile + "}";
    }
}
