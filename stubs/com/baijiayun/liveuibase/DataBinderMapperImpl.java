// Stand-in for the UI library's generated data-binding mapper: its data-binding layouts and their bindings.
package com.baijiayun.liveuibase;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.databinding.FragmentPadErrorBindingImpl;
import com.baijiayun.liveuibase.databinding.ItemPadChatBindingImpl;
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Binds without checking the view's tag, which the generated mapper requires to match the
        // layout.
        if (layoutId == R.layout.fragment_pad_error) {
            return new FragmentPadErrorBindingImpl(component, view);
        }
        if (layoutId == R.layout.uibase_fragment_error) {
            return new UibaseFragmentErrorBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_pad_chat) {
            return new ItemPadChatBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_pad_error_0".equals(tag)) {
            return R.layout.fragment_pad_error;
        }
        if ("layout/uibase_fragment_error_0".equals(tag)) {
            return R.layout.uibase_fragment_error;
        }
        if ("layout/item_pad_chat_0".equals(tag)) {
            return R.layout.item_pad_chat;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Always null here, while the generated mapper returns the BR name of a known id.
        return null;
    }
}
