// Stand-in for the live UI module's generated data-binding mapper: its data-binding layouts and their bindings.
package com.baijiayun.live.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.live.ui.databinding.BjyLayoutPptMenuBindingSw600dpImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other tag, or none, gives null here, whereas the generated mapper throws for a
        // missing or unknown tag on a layout it knows.
        if (layoutId == R.layout.bjy_layout_ppt_menu
                && "layout-sw600dp/bjy_layout_ppt_menu_0".equals(view.getTag())) {
            return new BjyLayoutPptMenuBindingSw600dpImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout-sw600dp/bjy_layout_ppt_menu_0".equals(tag)) {
            return R.layout.bjy_layout_ppt_menu;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
