/*
 * Draws a progress ring on a filled disc. The colour, width and scale setters only store their
 * value and return this for chaining; they do not redraw. setValue clamps and invalidates. onDraw
 * fills a disc of half the shorter side, then strokes a full track and a clockwise arc from the
 * top on a smaller concentric circle.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress of 0 to 100 on a filled circle: the track in one colour, the progress in
 * another. The setters return the view so that they chain.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int circleColor = Color.parseColor("#f5f5f5");
    private int trackColor = Color.parseColor("#E4E4E4");
    private int progressColor = Color.parseColor("#1AAF6B");
    /**
     * Stroke width in raw pixels, passed straight to the paint without density scaling.
     */
    private int progressWidth = 10;
    /**
     * Fraction of the disc's radius at which the ring's centre line runs.
     */
    private float paddingScale = 0.8f;
    private int value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * None of the style setters invalidate, so a change shows at the next redraw, for example
     * after setValue.
     */
    public CircleProgress setCircleBackgroud(int color) {
        circleColor = color;
        return this;
    }

    public CircleProgress setPreProgress(int color) {
        trackColor = color;
        return this;
    }

    public CircleProgress setProgress(int color) {
        progressColor = color;
        return this;
    }

    public CircleProgress setProdressWidth(int width) {
        progressWidth = width;
        return this;
    }

    public CircleProgress setPaddingscale(float scale) {
        paddingScale = scale;
        return this;
    }

    /** The progress, kept within 0 and 100. */
    public void setValue(int value) {
        // Example: -5 becomes 0 and 150 becomes 100.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, outer, paint);
        // Example: a 200 by 200 view gives outer 100 and r 80, so a stroke of 10 covers radii 75
        // to 85, inside the disc.
        float r = outer * paddingScale;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setColor(trackColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Example: a value of 25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
        canvas.drawArc(rect, -90, 360 * value / 100f, false, paint);
    }
}
