// Stand-in for the live UI module's generated data-binding click callback: hands a click to its binding with the source id.
package com.baijiayun.live.ui.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
