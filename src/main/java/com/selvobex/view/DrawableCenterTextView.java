/*
 * Centres a text together with its left drawable as one block. When a left drawable is set, onDraw
 * measures the block and shifts the canvas before the normal drawing runs; without one, the text
 * draws unchanged.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with its left drawable kept beside it, the two centred together in the view.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The block width is the text width, plus the drawable's width, plus the drawable
            // padding. The whole text is measured as one run.
            float bodyWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // The shift places the block's left edge at half the free space. Example: a 300-wide
            // view, a block of 100 and left padding 10 give a shift of 90, so drawing starts at x
            // 100, leaving 100 free on each side.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
