/*
 * Binds a lottery list item with a gift name label and a user name label under a ConstraintLayout
 * root. inflate() builds R.layout.bjy_item_lottery and hands the root to bind(), which needs both
 * labels and throws a NullPointerException naming the first one that is missing.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyItemLotteryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvUserName;

    private BjyItemLotteryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvGiftName, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.tvGiftName = tvGiftName;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the item root; the parent is used only for
        // layout params, and any attaching is done below.
        View root = inflater.inflate(R.layout.bjy_item_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemLotteryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Gift name is checked first, so when both labels are missing the error names tvGiftName.
        missingId: {
            id = R.id.tvGiftName;
            @NonNull TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            @NonNull TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, which throws a ClassCastException for any other
            // root type.
            return new BjyItemLotteryBinding((ConstraintLayout) rootView, tvGiftName, tvUserName);
        }
        // Builds the message from the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
