// Stand-in for the player SDK's Rx helper: disposes a subscription that may be null.
package com.baijiayun.playback.util;

import io.reactivex.disposables.Disposable;

public class LPRxUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
