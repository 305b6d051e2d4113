package com.selvobex.utils;

import android.widget.AbsListView;

/**
 * Calls back when a list or grid has come to rest on its last item, to load the next page.
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    public interface AutoLoadCallBack {
        void execute();
    }

    private final AutoLoadCallBack mCallback;

    public AutoLoadListener(AutoLoadCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires once when scrolling stops with the last item showing, never during the scroll. An
        // empty list never fires, and a list that fits the screen fires only after a scroll ends.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            mCallback.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
