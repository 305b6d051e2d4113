/*
 * Builds the error page. Given to lazy, it runs once, so the activity reuses one error fragment.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.error.ErrorPadFragment

internal object ErrorFragmentFactory :
    Function0<ErrorPadFragment> {
    /**
     * Factory for the error fragment, creating a new instance on each call.
     */
    override fun invoke(): ErrorPadFragment = ErrorPadFragment()
}
