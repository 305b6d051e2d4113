package com.baijiayun.liveuibase.user

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.livecore.utils.LPRxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The room's online users for the user list: the list as the room loads it, page by page.
 */
class OnlineUserViewModel(private val liveRoom: LiveRoom) {
    private var disposable: Disposable? = null

    fun subscribe(onUsers: (List<IUserModel>) -> Unit) {
        // Subscribing again drops the earlier subscription, so only the latest callback gets the
        // lists.
        LPRxUtils.dispose(disposable)
        // Lists are delivered on the main thread, so the callback can touch views.
        disposable = liveRoom.onlineUserVM.observableOfOnlineUser
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onUsers(it) }
    }

    fun loadMore() {
        liveRoom.onlineUserVM.loadMoreUser()
    }

    fun unSubscribe() {
        LPRxUtils.dispose(disposable)
    }
}
