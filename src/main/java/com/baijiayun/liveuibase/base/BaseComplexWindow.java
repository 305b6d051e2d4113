/*
 * Builds a window whose view is a title bar over a container that the subclass fills. onCreateView
 * inflates the shared layout, applies the subclass's title and button choices, then calls the
 * subclass hooks in a fixed order. The router view model comes from the context, so windows of one
 * activity share it.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.baijiayun.livecore.utils.ToastCompat;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * A window with a title bar (title, back, refresh and exit buttons) over a container that the
 * subclass fills, often with fragments of the host's fragment manager.
 */
public abstract class BaseComplexWindow extends BaseWindow {

    protected final FragmentManager mFragmentManager;
    protected final RouterViewModel mRouterViewModel;
    protected final boolean isLiveEE;
    protected ViewGroup complexContainer;

    public BaseComplexWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        // The context must be a ViewModelStoreOwner such as the activity, or this cast throws; the
        // provider returns that owner's one RouterViewModel.
        mRouterViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(RouterViewModel.class);
        // Read once here, so a later change in the router is not seen by this window.
        isLiveEE = mRouterViewModel.isLiveEE();
    }

    protected abstract void setExitListener();

    protected abstract void setBackListener();

    protected abstract boolean isShowRefreshBtn();

    protected abstract boolean isShowBackBtn();

    protected abstract String getDefaultWindowTitle();

    protected abstract void onCreateContainerView(Context context);

    protected abstract void initView();

    protected abstract void showFragment(Fragment fragment);

    protected abstract void removeFragment(Fragment fragment);

    @Override
    protected View onCreateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.bjy_base_window_complex, null);
        // The container is found before onCreateContainerView runs, so the subclass can add its
        // views into it.
        complexContainer = view.findViewById(R.id.bjy_base_window_complex_container);
        setTitle(getDefaultWindowTitle());
        setBackBtnVisibility(isShowBackBtn() ? View.VISIBLE : View.GONE);
        $.id(R.id.iv_complex_window_refresh).visibility(isShowRefreshBtn() ? View.VISIBLE : View.GONE);
        onCreateContainerView(context);
        // Listeners and initView run after the container view exists, so they can reach views the
        // subclass just created.
        setExitListener();
        setBackListener();
        initView();
        return view;
    }

    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public void setTitle(String title) {
        TextView tv = $.id(R.id.tv_complex_window_title).view();
        // A layout without the title view is skipped instead of failing.
        if (tv != null) tv.setText(title);
    }

    public void setBackBtnVisibility(int visibility) {
        $.id(R.id.iv_complex_window_back).visibility(visibility);
    }

    protected boolean isPortrait() {
        // Reads the current configuration on each call, so it follows rotation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected void showToastMessage(String message) {
        ToastCompat.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
