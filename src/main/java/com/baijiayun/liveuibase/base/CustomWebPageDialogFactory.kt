/*
 * Supplies the custom web page dialog to lazy, so the activity builds one dialog and reuses it.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.toolbox.custom_webpage.CustomWebPageDialogFragment

internal object CustomWebPageDialogFactory :
    Function0<CustomWebPageDialogFragment> {
    /**
     * Factory used to create the custom web page dialog lazily on first access.
     */
    override fun invoke(): CustomWebPageDialogFragment = CustomWebPageDialogFragment()
}
