/*
 * Replaces a text range with the same text drawn on a filled rounded rectangle of a fixed height.
 * getSize widens the measured text by mRadius on each side and stores that width in mSize. draw
 * then reads mSize, so it depends on getSize having run for the same text.
 */
package com.selvobex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mSize;
    private int mColor;
    private int mTextColor;
    private int mRadius;
    private int height;

    public RadiusBackgroundSpan(int color,int textColor, int radius, int height) {
        this.mColor = color;
        this.mRadius = radius;
        this.mTextColor=textColor;
        this.height=height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int)(paint.measureText(text,start,end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        // from is the font's line height. The rectangle keeps its bottom at the descent and grows
        // upward by height-from.
        float from=paint.descent() - paint.ascent();

        RectF oval = new RectF(x, y + paint.ascent()-(height-from), x + mSize, y + paint.descent());
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        // The baseline moves up by half the extra height. With height 60 and from 40, the top
        // rises 20 above the ascent and the text 10 above y.
        canvas.drawText(text,start,end, x + mRadius, y -(height-from)/2, paint);
    }
}
