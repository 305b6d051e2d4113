package com.baijiayun.liveuibase.utils;

import io.reactivex.disposables.Disposable;

/** Rx helpers of the live room UI. */
public class RxUtils {

    /** Disposes a subscription that may be null or already disposed. */
    public static void dispose(Disposable disposable) {
        // Null and already-disposed subscriptions are skipped, so calling it twice does nothing
        // the second time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
