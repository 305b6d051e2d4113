/*
 * Extends LinearSnapHelper so snapping can be switched off: while mNoNeedToScroll is true the snap
 * distance is zero, otherwise the parent class computes it.
 */
package com.view.jameson.library;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片展示效果     linear snap
 */

public class CardLinearSnapHelper extends LinearSnapHelper {
    /**
     * Read on every snap calculation, so setting it true leaves the list where the fling stopped.
     */
    public boolean mNoNeedToScroll = false;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (mNoNeedToScroll) {
            return new int[]{0, 0};
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
