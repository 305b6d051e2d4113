package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a line of text, centred on the line's height instead of sitting on its baseline. */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres the image between the line's top and bottom. A 40-pixel line with a 20-pixel
        // image gives top + 10. The baseline y is ignored.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        // Undoes the translate so the canvas is back where the caller left it.
        canvas.restore();
    }
}
