package com.baijiayun.liveuibase.base

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable

/**
 * The view's clicks as a stream; disposing it takes the click listener off the view.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    // onDispose runs on the main thread. It clears whatever click listener the view has then, not
    // only this one.
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = setOnClickListener(null)
    })
}
