/*
 * Base for question pages that defers loadData until both conditions hold: the view exists, marked
 * by isPrepared after onCreateView, and the user visible hint is true. Both onViewCreated and
 * setUserVisibleHint call load, so whichever of the two happens last triggers it. onDestroyView
 * clears both flags, so a recreated view loads again.
 */
package com.selvobex.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A question page of a pager: initView gets the page's views, and loadData runs once per view, when the
 * page has its view and is shown, so that only the shown question's countdown runs.
 */
public abstract class BaseTiKuFragment extends Fragment {
    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // Set only after initView, so loadData can never run before the subclass has found its
        // views.
        isPrepared = true;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        load();
    }

    private void load() {
        // Example: setUserVisibleHint(true) before onCreateView does nothing, since isPrepared is
        // false; onViewCreated then finds the hint true and loads. A second call while the view
        // lives is stopped by isLoaded.
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void loadData();
}
