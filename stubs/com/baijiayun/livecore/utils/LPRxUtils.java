// Stand-in for the live core's Rx helper: disposes a subscription that may be null.
package com.baijiayun.livecore.utils;

import io.reactivex.disposables.Disposable;

public class LPRxUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
