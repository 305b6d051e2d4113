/*
 * Callback handed a FlowTagLayout together with a list of positions.
 */
package com.selvobex.view;

import java.util.List;

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
