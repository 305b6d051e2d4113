/*
 * Configures the shared floating chat adapter for full-screen display by overriding its hooks with
 * fixed values: at most three messages, a display time of 5000, a drawable background for each
 * item and a line break after the sender's name. It supplies its own text and image holders, built
 * from dedicated item layouts, whose getters find their views by id in the inflated item.
 */
package com.baijiayun.live.ui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

import java.util.Objects;

public class FloatingChatFullScreenAdapter extends FloatChatMessageCommonAdapter {

    private LiveRoom liveRoom;
    private Context context;

    public FloatingChatFullScreenAdapter(Context context, LiveRoom liveRoom) {
        super(context, liveRoom);
        this.context = context;
        this.liveRoom = liveRoom;
    }

    @Override
    public int maxChatCount() {
        return 3;
    }

    @Override
    public Drawable setItemBackground() {
        // requireNonNull turns a missing drawable into a NullPointerException here instead of
        // handing null on to the base adapter.
        return Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_bg_item_ppt_floating_recycler, null));
    }

    @Override
    public int setDisplayTime() {
        return 5000;
    }

    @Override
    public boolean isLineBreakAfterName() {
        return true;
    }

    @Override
    public TextViewHolder createTextViewHolder(ViewGroup parent) {
        // Inflates with the context given to the constructor, not the parent's, and with
        // attachToRoot false, so the item comes back unattached while still taking layout params
        // from parent.
        View view = LayoutInflater.from(context).inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false);
        return new FloatingChatFullScreenAdapter.TextViewHolder(view);
    }

    @Override
    public ImageViewHolder createImageViewHolder(ViewGroup parent) {
        View image = LayoutInflater.from(context).inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false);
        return new FloatingChatFullScreenAdapter.ImageViewHolder(image);
    }

    /**
     * Its setters have empty bodies, so the getters are how views are reached, each doing a fresh
     * findViewById on the item.
     */
    static class ImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setTextView(TextView tv) {
        }

        @Override
        public void setImageView(ImageView iv) {
        }

        @Override
        public TextView getTextView() {
            return itemView.findViewById(R.id.float_chat_user_tv);
        }

        @Override
        public ImageView getImageView() {
            return itemView.findViewById(R.id.float_img_msg_iv);
        }
    }

    /**
     * Unlike the image holder, its getter reads the content text view, not the user name view.
     */
    static class TextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setTextView(TextView tv) {

        }

        @Override
        public TextView getTextView() {
            return itemView.findViewById(R.id.float_chat_content_tv);
        }
    }
}
