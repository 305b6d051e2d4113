/*
 * Builds 4x4 column-major matrices with android.opengl.Matrix for texture coordinates in the 0..1
 * range: a horizontal mirror, a rotation and an aspect scale. Rotation and scaling pass through
 * centerMatrix so they pivot on the texture centre, and results are combined with multiplyMatrix.
 * scaledSize works on pixel sizes and shares only balancedRatio with the rest.
 */
package com.netease.nrtc.video.gl;

import android.graphics.Point;
import android.opengl.Matrix;

import com.netease.nrtc.base.annotation.Keep;

public final class GlCommon {

    public static final float[] flipMatrix() {
        float mtx[] = new float[16];
        Matrix.setIdentityM(mtx, 0);
        Matrix.scaleM(mtx, 0, -1.0f, 1.0f, 1.0f);
        // translateM right-multiplies, so a point is first shifted by -1 and then negated: x
        // becomes 1 - x, so 0.25 maps to 0.75 and the range stays 0..1.
        Matrix.translateM(mtx, 0, -1.0f, 0.f, 0.f);
        return mtx;
    }

    public static float[] rotateMatrix(float mtx[], float degrees) {
        float orientationTransformationMatrix[] = new float[16];
        Matrix.setRotateM(orientationTransformationMatrix, 0, degrees, 0, 0, 1.0f);
        GlCommon.centerMatrix(orientationTransformationMatrix);
        // The rotation sits on the right of the product, so it acts on coordinates before mtx
        // does.
        return multiplyMatrix(mtx, orientationTransformationMatrix);
    }

    public static float[] multiplyMatrix(float[] mtx1, float[] mtx2) {
        float mtx[] = new float[16];
        Matrix.multiplyMM(mtx, 0, mtx1, 0, mtx2, 0);
        return mtx;
    }

    public static float[] aspectScaleMatrix(boolean flipHorizontal, float frameAspectRatio, float drawnAspectRatio) {
        final float scaleX, scaleY;
        // Only one axis drops below 1; frame 16/9 drawn into 1.0 gives scaleX 0.5625 and scaleY 1,
        // so only the central 56% of the width is sampled.
        if (drawnAspectRatio > frameAspectRatio) {
            scaleX = 1.0f;
            scaleY = frameAspectRatio / drawnAspectRatio;
        } else {
            scaleX = drawnAspectRatio / frameAspectRatio;
            scaleY = 1.0f;
        }
        final float sX = flipHorizontal ? -scaleX : scaleX;
        float[] mtx = new float[16];
        Matrix.setIdentityM(mtx, 0);
        Matrix.scaleM(mtx, 0, sX, scaleY, 1.0f);
        GlCommon.centerMatrix(mtx);
        return mtx;
    }

    // Moves the transform so that it is applied around the texture center (0.5, 0.5).
    private static void centerMatrix(float mtx[]) {
        // For a pure x flip (mtx[0] = -1, mtx[12] = 0) this gives mtx[12] = 1, so x maps to 1 - x.
        mtx[12] -= (mtx[0] + mtx[4]) * 0.5f;
        mtx[13] -= (mtx[1] + mtx[5]) * 0.5f;
        mtx[12] += 0.5f;
        mtx[13] += 0.5f;
    }

    @Keep
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    private static float balancedRatio = 9f / 16;

    public static Point scaledSize(ScalingType scalingType, float frameAspectRatio, int desiredWidth, int desiredHeight) {
        final float min;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                min = 1f;
                break;
            case SCALE_ASPECT_FILL:
                min = 0f;
                break;
            case SCALE_ASPECT_BALANCED:
                min = balancedRatio;
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Fill returns here, which also keeps the divisions by min below from dividing by zero.
        if (min == 0 || frameAspectRatio == 0) {
            return new Point(desiredWidth, desiredHeight);
        }

        // With FIT, ratio 16/9 and 1000x1000, width stays 1000 and height becomes min(1000,
        // round(562.5)) = 563.
        int width = Math.min(desiredWidth, Math.round(
                desiredHeight / min * frameAspectRatio));
        int height = Math.min(desiredHeight, Math.round(
                desiredWidth / min / frameAspectRatio));

        return new Point(width, height);
    }
}
