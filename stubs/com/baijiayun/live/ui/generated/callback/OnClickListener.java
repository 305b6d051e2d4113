// Stand-in for the live UI module's generated data-binding click callback: the UI library's one, which hands a click to its binding with the source id.
package com.baijiayun.live.ui.generated.callback;

public class OnClickListener extends com.baijiayun.liveuibase.generated.callback.OnClickListener {

    public OnClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
