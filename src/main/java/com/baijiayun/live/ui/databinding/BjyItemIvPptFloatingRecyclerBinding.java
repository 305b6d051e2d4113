/*
 * Binds a floating list item layout with a user label and an image message view. inflate() builds
 * R.layout.bjy_item_iv_ppt_floating_recycler and passes it to bind(), which finds both views under
 * the root LinearLayout. If either view is missing, bind() throws a NullPointerException naming
 * the missing id.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

public final class BjyItemIvPptFloatingRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView floatChatUserTv;

    @NonNull
    public final CheckImageView floatImgMsgIv;

    /**
     * Reached only from bind() after both views were found.
     */
    private BjyItemIvPptFloatingRecyclerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView floatChatUserTv, @NonNull CheckImageView floatImgMsgIv) {
        this.rootView = rootView;
        this.floatChatUserTv = floatChatUserTv;
        this.floatImgMsgIv = floatImgMsgIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the explicit addView
        // below, so bind() always gets the item root.
        View root = inflater.inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemIvPptFloatingRecyclerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so when a break leaves this block it still names the view
        // that was not found.
        missingId: {
            id = R.id.float_chat_user_tv;
            @NonNull TextView floatChatUserTv = ViewBindings.findChildViewById(rootView, id);
            if (floatChatUserTv == null) {
                break missingId;
            }

            id = R.id.float_img_msg_iv;
            @NonNull CheckImageView floatImgMsgIv = ViewBindings.findChildViewById(rootView, id);
            if (floatImgMsgIv == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout, otherwise it throws
            // a ClassCastException.
            return new BjyItemIvPptFloatingRecyclerBinding((LinearLayout) rootView, floatChatUserTv, floatImgMsgIv);
        }
        // getResourceName gives the package:id/name form of the last id tried, which is the
        // missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
