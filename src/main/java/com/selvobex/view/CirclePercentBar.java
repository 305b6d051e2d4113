/*
 * Draws a percentage ring with its number in the centre. setPercentData stores the unit and starts
 * a one-second animator from 0 to the value; each frame writes the current value into shown and
 * invalidates. onDraw sizes everything from the view's shorter side, then draws a grey full ring,
 * a coloured arc from the top sweeping shown percent, and the rounded number plus unit centred in
 * the ring.
 */
package com.selvobex.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills to a percentage, with the number and its unit in the middle; the ring and the
 * number run up to the value.
 */
public class CirclePercentBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    /**
     * Value being drawn at this moment; only the animator's update listener writes it, so it runs
     * from 0 up to the target.
     */
    private float shown;
    private String unit = "";

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * The interpolator shapes how shown moves over the 1000 ms. Passing null leaves the
     * ValueAnimator's default timing in place.
     */
    public void setPercentData(float data, String unit, TimeInterpolator interpolator) {
        this.percent = data;
        this.unit = unit;
        ValueAnimator animator = ValueAnimator.ofFloat(0, data);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 300 by 200 view gives a stroke of 20 and a radius of 80. The ring's outer
        // edge is then at 90, inside the 100-pixel half side.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E4E4E4"));
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#00AF6B"));
        // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. The sweep is capped at
        // 100 percent, so a value of 120 draws a full ring while the text still reads 120.
        canvas.drawArc(rect, -90, 360 * Math.min(shown, 100) / 100f, false, ringPaint);
        textPaint.setTextSize(radius / 2.5f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // enough to centre the text's height on cy.
        canvas.drawText(String.format("%.0f", shown) + unit, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
