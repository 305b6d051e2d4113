// Stand-in for the media engine's camera formats: a capture format and the closest supported size.
package com.baijiayun;

import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) { this.min = min; this.max = max; }

            @Override public String toString() { return "[" + (min / 1000.0f) + ":" + (max / 1000.0f) + "]"; }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }

        @Override public String toString() { return width + "x" + height + "@" + framerate; }
    }

    /** The size whose width and height differ least in sum from the requested ones. */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int requestedWidth, int requestedHeight) {
        Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Size s : supportedSizes) {
            int diff = Math.abs(requestedWidth - s.width) + Math.abs(requestedHeight - s.height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }
}
