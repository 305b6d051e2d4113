// Stand-in for the SDK's document view on Tencent's X5 browser engine (not served): the system document web view stand-in, which loads the player's page and draws nothing.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;

public class X5DocWebView extends DocWebView {

    public X5DocWebView(Context context) {
        super(context);
    }
}
