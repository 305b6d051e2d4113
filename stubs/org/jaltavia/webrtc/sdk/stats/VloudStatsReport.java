// Stand-in for the real-time media SDK's stream stats report (filled by the native engine, not rebuilt).
package org.jaltavia.webrtc.sdk.stats;

public class VloudStatsReport {
    public static class Directions {
        public double audioUpload, videoUpload, audioDownload, videoDownload, total;
    }

    public static class Resolution {
        public int width, height;
    }

    public static class Transport {
        public double rtt;
    }

    public static class Statistics {
        private long audioBytesSent, videoBytesSent, audioBytesReceived, videoBytesReceived;
        private double audioJitterBufferMs;

        public long getAudioBytesSent() { return audioBytesSent; }
        public long getVideoBytesSent() { return videoBytesSent; }
        public long getAudioBytesReceived() { return audioBytesReceived; }
        public long getVideoBytesReceived() { return videoBytesReceived; }
        public double getAudioJitterBufferMs() { return audioJitterBufferMs; }
    }

    public Statistics statsStatistics = new Statistics();
    public Directions packetLoss = new Directions();
    public Directions bitrate = new Directions();
    public Resolution resolution = new Resolution();
    public int framerate;
    public Transport[] transport_new;
    public double audioLevel;
}
