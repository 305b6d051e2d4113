/*
 * Draws the current progress count as text at the point where the bar's fill ends, on top of the
 * platform's horizontal bar. setIsVisibile turns the text on or off and redraws.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that shows its count where the progress ends, unless told to hide it.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isVisible = true;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // The horizontal style attribute is passed as the default style, so the bar draws
        // horizontally even without a style in XML.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.parseColor("#00AF6B"));
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIsVisibile(boolean visible) {
        isVisible = visible;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also skipped when max is 0, which would otherwise divide by zero below.
        if (!isVisible || getMax() == 0) {
            return;
        }
        String text = String.valueOf(getProgress());
        float textWidth = textPaint.measureText(text);
        // Example: width 220, padding 10 on each side and progress 30 of 100 give x = 200 × 0.3 +
        // 10 = 70.
        float x = (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / (float) getMax() + getPaddingLeft();
        // Keeps the text from running past the right edge near full progress.
        x = Math.min(x, getWidth() - textWidth);
        canvas.drawText(text, x, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
