// Stand-in for the live UI library's view-model factory: the player UI's factory, which makes the view model with the function it is given.
package com.baijiayun.liveuibase.base;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public class BaseViewModelFactory<VM extends ViewModel> extends com.baijiayun.videoplayer.ui.utils.BaseViewModelFactory<VM> {

    public BaseViewModelFactory(Function0<VM> creator) {
        super(creator);
    }
}
