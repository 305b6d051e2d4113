package com.selvobex.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment of a pager that loads its data the first time it is shown (lazyLoad), reloads when
 * it is shown again (visibleReLoad) and lets go when it is hidden (inVisibleRelease).
 */
public abstract class BaseLazyLoadFragment extends Fragment implements View.OnClickListener {
    protected View view;
    /**
     * True from the end of onCreateView until onDestroyView. Hints that arrive outside that span
     * are dropped.
     */
    private boolean isPrepared;
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(initLayout(), container, false);
        initView();
        addOnClick();
        // Set only after initView, so lazyLoad never runs before the views are found.
        isPrepared = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a page that is already visible when its view is made, since its
        // setUserVisibleHint came too early.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            // Can run before lazyLoad ever has, for a page made off screen and then hidden.
            inVisibleRelease();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        // A rebuilt view loads again through lazyLoad, not visibleReLoad.
        isFirstLoad = true;
        super.onDestroyView();
    }

    private void onVisible() {
        if (isFirstLoad) {
            isFirstLoad = false;
            lazyLoad();
        } else {
            visibleReLoad();
        }
    }

    protected abstract int initLayout();

    protected abstract void initView();

    /** The first load, when the fragment is first shown. */
    protected abstract void lazyLoad();

    /** Shown again. */
    protected abstract void visibleReLoad();

    /** Hidden. */
    protected abstract void inVisibleRelease();

    public abstract void addOnClick();

    @Override
    public void onClick(View v) {
    }
}
