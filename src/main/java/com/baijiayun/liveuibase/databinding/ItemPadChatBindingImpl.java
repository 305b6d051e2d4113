/*
 * Implements the pad chat item binding. Setting a message or a fragment marks a dirty bit and
 * schedules a rebind. executeBindings then asks the fragment to format the message's time, client
 * icon, role and name, and reads the sender's avatar and number straight from the message. No
 * click listeners or observable fields are involved, so the two setters and invalidateAll are the
 * only ways the views change.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class ItemPadChatBindingImpl extends ItemPadChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 7 to 9 hold the name container, group name and chat container, which are looked up
        // by id but receive no bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_user_name_container, 7);
        sViewsWithIds.put(R.id.chat_group_name, 8);
        sViewsWithIds.put(R.id.chat_container, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // System Fields

    // 0x1 message, 0x2 chatFragment, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ItemPadChatBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, six bound views at 1 to 6 and three id-only views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPadChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.baijiayun.liveuibase.widgets.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // These are the six views the bindings write to; their lookup tags are cleared once
        // mapBindings has found them.
        this.chatClientIv.setTag(null);
        this.chatRoleType.setTag(null);
        this.chatRoleTypeCopy.setTag(null);
        this.chatTimeTv.setTag(null);
        this.chatUserAvatar.setTag(null);
        this.chatUserName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave both variables untouched and report false.
        if (BR.message == variableId) {
            setMessage((com.baijiayun.livecore.models.imodels.IMessageModel) variable);
        }
        else if (BR.chatFragment == variableId) {
            setChatFragment((com.baijiayun.liveuibase.chat.ChatPadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.baijiayun.livecore.models.imodels.IMessageModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            // A new message affects both the fragment-formatted text and the avatar, so both
            // update groups test this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setChatFragment(@Nullable com.baijiayun.liveuibase.chat.ChatPadFragment ChatFragment) {
        this.mChatFragment = ChatFragment;
        synchronized(this) {
            // A fragment change re-runs the fragment lookups but not the avatar load, whose mask
            // 0x5 leaves out 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.chatFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock so a concurrent setter's change is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.livecore.models.imodels.IMessageModel message = mMessage;
        com.baijiayun.liveuibase.chat.ChatPadFragment chatFragment = mChatFragment;
        com.baijiayun.livecore.models.imodels.IUserModel messageFrom = null;
        java.lang.String messageFromAvatar = null;
        java.lang.String messageFromNumber = null;
        android.graphics.drawable.Drawable chatFragmentGetClientTypeResMessage = null;
        java.lang.String chatFragmentGetRoleFromMessage = null;
        java.lang.String chatFragmentGetMessageTimeMessage = null;
        java.lang.String chatFragmentGetNameFromMessage = null;

        // 0x7 covers either variable or the first pass; the locals default to null so missing
        // inputs clear the views.
        if ((dirtyFlags & 0x7L) != 0) {
            // Only a message change or the first pass re-reads the sender; a null message or a
            // null sender leaves the avatar and number null.
            if ((dirtyFlags & 0x5L) != 0) {
                if (message != null) {
                    // read message.getFrom()
                    messageFrom = message.getFrom();
                }
                if (messageFrom != null) {
                    // read message.getFrom().getAvatar()
                    messageFromAvatar = messageFrom.getAvatar();
                    // read message.getFrom().getNumber()
                    messageFromNumber = messageFrom.getNumber();
                }
            }
                // The message is passed to the fragment even if it is null; with no fragment set,
                // the icon, role, time and name all stay null.
                if (chatFragment != null) {
                    // read chatFragment.getMessageTime(message)
                    chatFragmentGetMessageTimeMessage = chatFragment.getMessageTime(message);
                    // read chatFragment.getClientTypeRes(message)
                    chatFragmentGetClientTypeResMessage = chatFragment.getClientTypeRes(message);
                    // read chatFragment.getRoleFromMessage(message)
                    chatFragmentGetRoleFromMessage = chatFragment.getRoleFromMessage(message);
                    // read chatFragment.getNameFromMessage(message)
                    chatFragmentGetNameFromMessage = chatFragment.getNameFromMessage(message);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatClientIv, chatFragmentGetClientTypeResMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatRoleType, chatFragmentGetRoleFromMessage);
            // The role text is written to both chatRoleType and chatRoleTypeCopy.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatRoleTypeCopy, chatFragmentGetRoleFromMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTimeTv, chatFragmentGetMessageTimeMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatUserName, chatFragmentGetNameFromMessage);
        }
        // For example, after only setChatFragment the flags are 0x2, so 0x2 & 0x5 is 0 and the
        // avatar is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.chatUserAvatar, messageFromAvatar);
            com.baijiayun.liveuibase.utils.DatabindingUtils.setCircleBackgroundByUserNumber(this.chatUserAvatar, messageFromNumber);
        }
    }
}
