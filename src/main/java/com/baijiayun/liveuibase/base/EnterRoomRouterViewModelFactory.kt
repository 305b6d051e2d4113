/*
 * Builds the router view model for the first entry. ViewModelProvider calls it only when its store
 * holds none.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object EnterRoomRouterViewModelFactory : Function0<RouterViewModel> {
    /**
     * Factory for the router view model, creating a fresh instance.
     */
    override fun invoke(): RouterViewModel = RouterViewModel()
}
