/*
 * Each invoke builds a new SpeakViewModel from the fragment's routerViewModel, read at call time.
 */
package com.baijiayun.live.ui.speakpanel

import com.baijiayun.liveuibase.viewmodel.SpeakViewModel

private class SpeakViewModelFactory(private val fragment: SpeakFragment) : () -> SpeakViewModel {
    override fun invoke() = SpeakViewModel(fragment.routerViewModel)
}
