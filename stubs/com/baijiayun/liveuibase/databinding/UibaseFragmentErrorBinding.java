// Stand-in for the data-binding class generated from uibase_fragment_error (the as-camera error page): title, content, two buttons.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;

/**
 * Declares the error page's four text views and two variables, but lacks the static inflate and
 * bind methods of the generated data-binding class.
 */
public abstract class UibaseFragmentErrorBinding extends ViewDataBinding {
    public final TextView baseErrorTitle;
    public final TextView baseErrorContent;
    public final TextView baseErrorNegative;
    public final TextView baseErrorPositive;

    protected ErrorViewModel mErrorModel;
    protected ErrorFragment mErrorFragment;

    protected UibaseFragmentErrorBinding(Object bindingComponent, View root, int localFieldCount, TextView baseErrorTitle,
            TextView baseErrorContent, TextView baseErrorNegative, TextView baseErrorPositive) {
        super(bindingComponent, root, localFieldCount);
        this.baseErrorTitle = baseErrorTitle;
        this.baseErrorContent = baseErrorContent;
        this.baseErrorNegative = baseErrorNegative;
        this.baseErrorPositive = baseErrorPositive;
    }

    public abstract void setErrorModel(@Nullable ErrorViewModel errorModel);

    @Nullable
    public ErrorViewModel getErrorModel() {
        return mErrorModel;
    }

    public abstract void setErrorFragment(@Nullable ErrorFragment errorFragment);

    @Nullable
    public ErrorFragment getErrorFragment() {
        return mErrorFragment;
    }
}
