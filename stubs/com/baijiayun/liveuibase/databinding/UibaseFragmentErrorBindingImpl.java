// Stand-in for the data-binding class generated from uibase_fragment_error: the model's title and content (content hidden when empty), the buttons call the fragment.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;

public class UibaseFragmentErrorBindingImpl extends UibaseFragmentErrorBinding {

    private boolean dirty = true;
    private final Observer<String> onText = text -> requestRebind();

    public UibaseFragmentErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private UibaseFragmentErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        baseErrorNegative.setOnClickListener(v -> { if (mErrorFragment != null) mErrorFragment.onNegative(); });
        baseErrorPositive.setOnClickListener(v -> { if (mErrorFragment != null) mErrorFragment.onPositive(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.errorModel == variableId) {
            setErrorModel((ErrorViewModel) variable);
        } else if (BR.errorFragment == variableId) {
            setErrorFragment((ErrorFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        observe();
    }

    @Override
    public void setErrorModel(@Nullable ErrorViewModel errorModel) {
        mErrorModel = errorModel;
        observe();
        invalidateAll();
    }

    @Override
    public void setErrorFragment(@Nullable ErrorFragment errorFragment) {
        mErrorFragment = errorFragment;
        invalidateAll();
    }

    /**
     * Each new model or lifecycle owner adds observers to the title and content, and this stub
     * never removes earlier ones, unlike generated data-binding code, which unregisters the
     * previous LiveData when the variable or owner changes.
     */
    private void observe() {
        if (mErrorModel != null && getLifecycleOwner() != null) {
            mErrorModel.getTitle().observe(getLifecycleOwner(), onText);
            mErrorModel.getContent().observe(getLifecycleOwner(), onText);
        }
    }

    /**
     * Always false in this stub, where onText requests rebinds instead; generated code returns
     * true for a changed LiveData field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        String title = mErrorModel == null ? null : mErrorModel.getTitle().getValue();
        String content = mErrorModel == null ? null : mErrorModel.getContent().getValue();
        TextViewBindingAdapter.setText(baseErrorTitle, title);
        TextViewBindingAdapter.setText(baseErrorContent, content);
        if (mErrorFragment != null) {
            baseErrorContent.setVisibility(mErrorFragment.checkVisibility(content == null ? "" : content));
        }
    }
}
