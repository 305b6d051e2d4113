package com.baijiayun.liveuibase.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.utils.LPLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

/**
 * Base of the live room's view models: subscribe() ties one to the room's events, and every
 * subscription it keeps in compositeDisposable ends when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    /** A string resource to show as a toast. */
    val showToastMessage = MutableLiveData<Int>()

    abstract fun subscribe()

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription but, unlike dispose(), lets later ones still be
        // added.
        compositeDisposable.clear()
    }

    /**
     * An observer of one of the room's events: it may be disposed, and an error only ends its
     * subscription.
     */
    abstract class DisposingObserver<T : Any> : DisposableObserver<T>() {
        /**
         * This only logs: the error ends this stream and is not rethrown.
         */
        override fun onError(e: Throwable) {
            LPLogger.e("BaseViewModel", "${javaClass.name}: $e")
        }

        override fun onComplete() {
        }
    }
}
