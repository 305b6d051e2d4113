// Stand-in for the live UI library's view-model factory: makes the view model with the function it is given.
package com.baijiayun.liveuibase.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public class BaseViewModelFactory<VM extends ViewModel> implements ViewModelProvider.Factory {
    private final Function0<VM> creator;

    public BaseViewModelFactory(Function0<VM> creator) {
        this.creator = creator;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) creator.invoke();
    }
}
