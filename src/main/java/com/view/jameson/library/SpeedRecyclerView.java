package com.view.jameson.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The card gallery's list: a RecyclerView whose flings are slowed down, so that a fling moves on
 * about one card.
 */
public class SpeedRecyclerView extends RecyclerView {
    private static final float FLING_SCALE = 0.5f;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both velocities are halved and truncated toward zero, so 3001 becomes 1500. A halved
        // velocity below RecyclerView's minimum starts no fling, and the call returns false.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
