// Stand-in for the Agora RTC engine's encoder settings (io.agora.rtc.video, not served).
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Only 15 fps here; Agora's FRAME_RATE also lists 1, 7, 10, 24, 30 and 60 fps.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15
    }

    /**
     * Agora's enum also has a fixed landscape mode.
     */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public int mirrorMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
