/*
 * Stateless singleton that turns a list of forbidden users into an Observable emitting each user
 * in list order, then completing.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPForbidUserModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object ForbidUsersSource : (List<LPForbidUserModel>) -> ObservableSource<out LPForbidUserModel> {
    override fun invoke(users: List<LPForbidUserModel>): ObservableSource<out LPForbidUserModel>
            = Observable.fromIterable(users)
}
