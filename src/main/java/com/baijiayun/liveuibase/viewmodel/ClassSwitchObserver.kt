/*
 * Builds the class-switch observer as an anonymous DisposingObserver created in
 * liveRoomViewModel's scope. Every Int class-switch event becomes a bare Unit signal on
 * classSwitch.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel.DisposingObserver

// DisposingObserver 是 BaseViewModel 的内部类，以 liveRoomViewModel 作为外部实例创建
fun ClassSwitchObserver(
    liveRoomViewModel: LiveRoomViewModel
): DisposingObserver<Int> = with(liveRoomViewModel) {
    object : DisposingObserver<Int>() {
        override fun onNext(t: Int) {
            // The emitted Int is ignored. postValue may be called from any thread, unlike
            // setValue.
            liveRoomViewModel.classSwitch.postValue(Unit)
        }
    }
}
