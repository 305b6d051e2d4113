// Stand-in for the live UI library's dialog base: inflates getLayoutId() into contentView, calls init, applies the window params.
package com.baijiayun.liveuibase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    protected final Query $ = new Query();
    private boolean titleBarHidden;
    private Object basePresenter;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        init(savedInstanceState, getArguments() == null ? new Bundle() : getArguments());
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        if (titleBarHidden) window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (!hasWindowAnim()) lp.windowAnimations = 0;
        setWindowParams(lp);
        window.setAttributes(lp);
    }

    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
    }

    protected boolean hasWindowAnim() {
        return true;
    }

    public BaseDialogFragment hideTitleBar() {
        titleBarHidden = true;
        return this;
    }

    public BaseDialogFragment hideBackground() {
        if (contentView != null) contentView.setBackground(null);
        return this;
    }

    public BaseDialogFragment contentBackgroundColor(int color) {
        if (contentView != null) contentView.setBackgroundColor(color);
        return this;
    }

    protected void setBasePresenter(Object presenter) {
        basePresenter = presenter;
    }

    /** Looks a view up in contentView: $.id(R.id.x).view(). */
    public class Query {
        private int id;

        public Query id(int id) {
            this.id = id;
            return this;
        }

        public View view() {
            return contentView == null ? null : contentView.findViewById(id);
        }
    }
}
