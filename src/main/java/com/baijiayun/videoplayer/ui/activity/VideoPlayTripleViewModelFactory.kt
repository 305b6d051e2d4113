/*
 * Singleton object with no fields, so the same supplier can be passed wherever a view model
 * constructor lambda is needed.
 */
package com.baijiayun.videoplayer.ui.activity

import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayTripleViewModel

/**
 * Factory lambda that builds a fresh VideoPlayTripleViewModel on each call.
 */
internal object VideoPlayTripleViewModelFactory : () -> VideoPlayTripleViewModel {
    override fun invoke(): VideoPlayTripleViewModel {
        return VideoPlayTripleViewModel()
    }
}
