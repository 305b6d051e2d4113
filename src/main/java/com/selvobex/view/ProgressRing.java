/*
 * Draws a grey full circle and, over it, a green arc that starts at the top and sweeps progress
 * percent of 360 degrees clockwise, with the number and a percent sign centred inside. The stroke,
 * radius and text size all scale with the view's smaller side.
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
 * A ring of a rate of 0 to 100, with the rate in percent in the middle.
 */
public class ProgressRing extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept in 0..100 by setProgress and starts at 0.
     */
    private int progress;

    public ProgressRing(Context context) {
        this(context, null);
    }

    public ProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 130 becomes 100 and -5 becomes 0; invalidate asks for
        // a redraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side and the radius leaves one stroke of margin,
        // so a 120 px view gets a 10 px stroke and a 50 px radius.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E4E4E4"));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#00AF6B"));
        // -90 degrees is the top of the circle; progress 25 sweeps 90 degrees.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2.5f);
        // Moving the baseline down by half of ascent plus descent centres the text vertically on
        // cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
