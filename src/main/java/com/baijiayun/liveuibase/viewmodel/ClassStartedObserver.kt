/*
 * Marks the class as started in the router whenever a class-start event arrives; the integer
 * payload is ignored.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel

class ClassStartedObserver(
    liveRoomViewModel: LiveRoomViewModel,
    private val routerViewModel: RouterViewModel
) : BaseViewModel.DisposingObserver<Int>() {
    override fun onNext(t: Int) {
        routerViewModel.isClassStarted().value = true
    }
}
