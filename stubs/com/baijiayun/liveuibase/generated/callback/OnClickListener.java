// Stand-in for the UI library's generated data-binding click callback: hands a click to its binding with the source id.
package com.baijiayun.liveuibase.generated.callback;

import android.view.View;

public class OnClickListener implements View.OnClickListener {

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
