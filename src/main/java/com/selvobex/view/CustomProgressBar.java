/*
 * Draws a rounded bar filled to a percentage, with the percentage written at its end. setPro
 * clamps the value to 0 to 100, then either sets it at once or animates it up from 0 over 800 ms,
 * redrawing on each frame. onDraw reserves room on the right for the text, then draws the grey
 * track, the coloured fill and the text.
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
 * A rounded bar filled to a percentage (0 to 100), with the percentage written at its end; the
 * fill runs up to the value when asked to.
 */
public class CustomProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fill level from 0 to 100, read by onDraw.
     */
    private float progress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 sp converted to pixels with scaledDensity, so the text follows the user's font scale.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPro(float percent, boolean animate) {
        final float target = Math.max(0, Math.min(100, percent));
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // The animation always starts from 0, not from the current progress.
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(800);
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
        String text = String.format("%.0f%%", progress);
        // 8 pixels are reserved as a gap between the bar and the text.
        float textWidth = paint.measureText(text) + 8;
        float barWidth = getWidth() - textWidth;
        // The bar is a third of the view's height and centred vertically. A corner radius of half
        // its height makes both ends fully round.
        float h = getHeight() / 3f;
        float top = (getHeight() - h) / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(0, top, barWidth, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.parseColor("#00AF6B"));
        // Example: width 300 and text width 40 give a bar 260 wide, so progress 50 fills it to x
        // 130.
        rect.set(0, top, barWidth * progress / 100f, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.parseColor("#666666"));
        canvas.drawText(text, barWidth + 8, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
