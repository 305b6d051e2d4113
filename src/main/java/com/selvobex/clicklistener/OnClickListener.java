/*
 * Callback contract that reports a clicked item's position to its listener.
 */
package com.selvobex.clicklistener;

public interface OnClickListener {

    void OnClick(int position);
}
