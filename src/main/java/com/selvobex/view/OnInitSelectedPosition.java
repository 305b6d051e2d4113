/*
 * Single-method callback answering yes or no for a position index.
 */
package com.selvobex.view;

/**
 * 初始选中的标签
 */

public interface OnInitSelectedPosition {

    boolean isSelectedPosition(int position);
}
