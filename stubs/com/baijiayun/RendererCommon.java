// Stand-in for the media engine's renderer definitions (events and scaling types).
package com.baijiayun;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public interface GlDrawer {
        void release();
    }

    /** The 4x4 column-major GL matrix of an android.graphics.Matrix (2D affine). */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(android.graphics.Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[]{v[0], v[3], 0, v[6], v[1], v[4], 0, v[7], 0, 0, 1, 0, v[2], v[5], 0, v[8]};
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
