/*
 * Zooms the image by switching it to the MATRIX scale type on the first pinch and scaling that
 * matrix around the point between the fingers. The running zoom is kept in scale so that each step
 * can be clamped to the 1x to 4x range. Touches with two or more fingers, or during a scale, go
 * only to the detector; one-finger touches fall through to the image view.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that two fingers zoom (1x to 4x) around the point between them; a tap still clicks.
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * Running zoom compared with the image as first laid out, the product of every factor applied
     * so far.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the step so scale times factor stays between 1 and MAX_SCALE: at scale 3
                // a factor of 1.5 is cut to 4/3, and at scale 1 a factor of 0.8 is raised to 1.
                float factor = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // On the first pinch this copies the matrix the current scale type produced, so
                // zooming starts from the image as shown rather than from its raw size.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Consumed here so the base view does not turn part of a pinch into a click.
        if (event.getPointerCount() > 1 || detector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
