package com.baijiayun.liveuibase.ascamera.error

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The as-camera error page's state, shared in the activity: what it says and what its positive
 * button does.
 */
class ErrorViewModel : ViewModel() {
    /**
     * This stays ERROR_HANDLE_NOTHING until a screen sets another way; title and content start
     * unset.
     */
    var handlerWay = ErrorFragment.ErrorType.ERROR_HANDLE_NOTHING
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
}
