/*
 * Creates the fresh router view model used after a class switch.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object ClassSwitchRouterViewModelFactory : Function0<RouterViewModel> {
    override fun invoke(): RouterViewModel = RouterViewModel()
}
