/*
 * Callback receiving a FlowTagLayout, a child view and its position.
 */
package com.selvobex.view;

import android.view.View;

public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
