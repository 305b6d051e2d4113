/*
 * Each invoke returns the MMKV store with ID "pip" from MMKV.mmkvWithID, so every caller reaches
 * the same named store.
 */
package com.baijiayun.liveuibase.base

import com.tencent.mmkv.MMKV

internal object PipMmkvFactory : Function0<MMKV> {
    override fun invoke(): MMKV {
        // Opens the MMKV store with ID "pip", kept separate from the default store.
        return MMKV.mmkvWithID("pip")
    }
}
