/*
 * Makes a red, fully rounded label with white centred text. When the target has a parent, a new
 * FrameLayout takes the target's place with the target's layout params and index, and the frame
 * then holds the target and the badge. setBadgePosition sets the badge's gravity inside that
 * frame.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small round count shown on a corner of another view (the cart's count). The target is wrapped
 * in a frame that holds both; positions 1 to 4 are the top left, top right, bottom left and bottom
 * right corners, 5 the centre.
 */
public class BadgeView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        // A radius of 100 px rounds the ends fully for any badge less than 200 px high.
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Side padding is 4 dp, for example 12 px at density 3.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The index and params are read before removal, so the frame takes exactly the
            // target's slot and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            parent.addView(frame, index, lp);
            // The target is added first so that the badge draws over it.
            frame.addView(target);
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // When the target had no parent, the badge has no FrameLayout params and this call does
        // nothing.
        setBadgePosition(2);
    }

    public void setBadgePosition(int position) {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case 1:
                lp.gravity = Gravity.START | Gravity.TOP;
                break;
            case 3:
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case 4:
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case 5:
                lp.gravity = Gravity.CENTER;
                break;
            // Position 2 and any number other than 1, 3, 4 or 5 give the top right corner.
            default:
                lp.gravity = Gravity.END | Gravity.TOP;
        }
        // Setting the params back makes the new gravity take effect in layout.
        setLayoutParams(lp);
    }

    public void setBadgeBackgroundColor(int color) {
        // The background drawable is the one set in the constructor, so the colour changes in
        // place.
        background.setColor(color);
    }
}
