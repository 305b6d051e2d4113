// Stand-in for the real-time media SDK's video send settings: resolution, codec, bitrate, frame rate, orientation.
package org.jaltavia.sdk.model.input;

import com.baijiayun.Size;

public class BRTCSendVideoConfig {
    public enum VideoCodec { VP8, H264 }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_5(5), FRAME_RATE_FPS_10(10), FRAME_RATE_FPS_15(15), FRAME_RATE_FPS_20(20), FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum OrientationMode { ADAPTIVE, FIXED_LANDSCAPE, FIXED_PORTRAIT }

    public Size resolution = new Size(640, 360);
    public VideoCodec codec = VideoCodec.H264;
    public int bitrate = 600;
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    public OrientationMode orientationMode = OrientationMode.ADAPTIVE;

    /** Same resolution, codec, bitrate, frame rate and orientation. */
    public boolean configEquals(BRTCSendVideoConfig other) {
        return other != null && resolution.width == other.resolution.width && resolution.height == other.resolution.height
                && codec == other.codec && bitrate == other.bitrate && frameRate == other.frameRate
                && orientationMode == other.orientationMode;
    }
}
