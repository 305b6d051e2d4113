/*
 * Callback receiving a ScrollViewTest's new and previous scroll positions.
 */
package com.selvobex.utils;

/**
 * 滚动监听
 */

public interface OnScrollChangeListener {

    void onScrollChange(ScrollViewTest scrollView, int x, int y, int oldx,
                        int oldy);

}
