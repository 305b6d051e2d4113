package com.baijiayun.liveuibase.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Looks a view up under a root and sets it: QueryPlus.with(root).id(R.id.x).text("..."). A view
 * that is not there is skipped.
 */
public class QueryPlus {

    @Nullable
    private final View root;
    @Nullable
    private View view;

    /**
     * The view starts as the root itself, so text() before any id() acts on the root.
     */
    private QueryPlus(@Nullable View root) {
        this.root = root;
        this.view = root;
    }

    public static QueryPlus with(@Nullable View root) {
        return new QueryPlus(root);
    }

    public QueryPlus id(int id) {
        // A null root or an id that isn't found leaves view null, and later calls skip it.
        view = root == null ? null : root.findViewById(id);
        return this;
    }

    public QueryPlus text(CharSequence text) {
        // instanceof is false for null, so a missing view or a view that isn't a TextView is
        // passed over.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    @Nullable
    public View view() {
        return view;
    }
}
