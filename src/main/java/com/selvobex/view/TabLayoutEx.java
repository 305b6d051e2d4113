package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tabs of a detail screen: a material TabLayout whose tabs share its width evenly.
 */
public class TabLayoutEx extends TabLayout {
    public TabLayoutEx(Context context) {
        this(context, null);
    }

    public TabLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed mode with fill gravity gives each tab an equal share of the width, with no
        // scrolling.
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
