/*
 * setData gives the parts, and setPercentData gives the total and unit and animates progress from
 * 0 to 1 over one second. onDraw draws a grey full ring, then each part in list order clockwise
 * from the top, with its sweep scaled by progress. The total times progress is drawn in the
 * centre.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of coloured parts, one for each share of the whole (in percent), with the total and its
 * unit in the middle.
 */
public class CircleBar extends View {

    public static class Data {
        String name;
        float percent;
        int color;

        public Data(String name, float percent, int color) {
            this.name = name;
            this.percent = percent;
            this.color = color;
        }
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<Data> datas = new ArrayList<>();
    private float total;
    /**
     * progress starts at 1, so parts set before any setPercentData show in full.
     */
    private float progress = 1;
    private String unit = "";

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setPercentData(float total, String unit, TimeInterpolator interpolator) {
        this.total = total;
        this.unit = unit;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated fraction and redraws, so the parts and the total
                // grow together.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setData(List<Data> datas) {
        // A null list becomes an empty one, so only the grey ring is drawn. The given list is kept
        // as it is, not copied.
        this.datas = datas == null ? new ArrayList<Data>() : datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the radius leaves room for it. For
        // example, a 300×200 view gets stroke 20 and radius 80, centred at (150, 100), so the
        // ring's outer edge reaches 90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E4E4E4"));
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        // -90 degrees is the top. Each sweep starts where the last ended, so for example 25% at
        // progress 0.5 covers 45 degrees. Percents adding up to more than 100 wrap over the first
        // parts.
        float start = -90;
        for (Data d : datas) {
            float sweep = 360 * d.percent / 100f * progress;
            ringPaint.setColor(d.color);
            canvas.drawArc(rect, start, sweep, false, ringPaint);
            start += sweep;
        }
        textPaint.setTextSize(radius / 2.5f);
        // Text size is radius / 2.5. The baseline is moved by half of descent plus ascent so the
        // text sits centred vertically. %.0f rounds, so a total of 86 at progress 0.5 shows 43.
        canvas.drawText(String.format("%.0f", total * progress) + unit, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
