/*
 * Draws a ring from two parallel arrays set separately: values from setAnglesData and paints from
 * initPaint. Segment i uses paint i, so values without a paint are not drawn, though they still
 * count in the sum. Segments follow one another clockwise from the top. progress scales every
 * sweep; it stays 1 until showViewWithAnimation animates it from 0 to 1 over one second, redrawing
 * on each frame. Neither setter calls invalidate.
 */
package com.selvobex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring split into one part per value, each as large as its share of the sum and in its colour
 * (by position); showViewWithAnimation draws it round from the top.
 */
public class RingView extends View {
    private final RectF rect = new RectF();
    /**
     * Empty until setAnglesData, and nothing is drawn while it is empty.
     */
    private float[] values = new float[0];
    private Paint[] paints = new Paint[0];
    /**
     * Stroke width in pixels; it also shrinks the radius so the whole stroke fits inside the view.
     */
    private float ringStrokeWidth = 40;
    /**
     * Fraction of each segment's sweep that is drawn; it starts at 1 so the ring shows in full
     * without animation.
     */
    private float progress = 1;

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnglesData(String[] data) {
        values = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            try {
                values[i] = Float.parseFloat(data[i]);
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
    }

    public void initPaint(String[] colors) {
        paints = new Paint[colors.length];
        for (int i = 0; i < colors.length; i++) {
            paints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints[i].setStyle(Paint.Style.STROKE);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
            paints[i].setColor(Color.parseColor(colors[i]));
        }
    }

    public void setRingStrokeWidth(float width) {
        ringStrokeWidth = width;
    }

    public void showViewWithAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        // Nothing is drawn when the values sum to zero or less, which also keeps the division
        // below from using a zero sum.
        if (sum <= 0) {
            return;
        }
        // The radius is pulled in by half the stroke so the outer edge of the stroke just touches
        // the smaller side.
        float r = Math.min(getWidth(), getHeight()) / 2f - ringStrokeWidth / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        float start = -90;
        for (int i = 0; i < values.length && i < paints.length; i++) {
            // Each segment gets its share of 360 scaled by progress: values 1 and 3 give 90 and
            // 270 degrees, and at progress 0.5 they give 45 and 135, so the ring reaches only
            // halfway round.
            float sweep = 360 * values[i] / sum * progress;
            paints[i].setStrokeWidth(ringStrokeWidth);
            canvas.drawArc(rect, start, sweep, false, paints[i]);
            start += sweep;
        }
    }
}
