/*
 * Holds typed references to the required views of the fragment_pad_chat_list layout, whose root is
 * a RelativeLayout. These include the message list, the input row and send buttons, the
 * sticky-message area, and the private-chat and filter bars. inflate turns the layout into views
 * and passes the root to bind. bind looks up each child by id in a fixed order and turns the
 * included reference layout into its own nested binding. It builds the object only when every
 * lookup succeeds, and the first id that cannot be found ends binding with a NullPointerException
 * naming that id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Inflate from R.layout.fragment_pad_chat_list layout file
 */
public final class FragmentPadChatListBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and returned by getRoot. It is typed as RelativeLayout
     * because bind casts the layout root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like the other public fields, set once in the constructor from a successful lookup in bind,
     * so it is not null after construction.
     */
    @NonNull
    public final LinearLayout activityLiveRoomNewMessageReminderContainer;

    @NonNull
    public final LinearLayout bjyBaseSomeoneAtYouContainer;

    @NonNull
    public final LinearLayout chatInputLl;

    @NonNull
    public final TextView chatNoMessageTv;

    @NonNull
    public final TextView chatPrivateStart;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final ConstraintLayout fragmentChatCommandBubbleContainer;

    @NonNull
    public final ConstraintLayout fragmentChatCommandCountdownContainer;

    @NonNull
    public final TextView fragmentChatCommandCountdownTv;

    @NonNull
    public final RelativeLayout fragmentChatFilter;

    @NonNull
    public final TextView fragmentChatFilterClose;

    /**
     * Held as a plain View, so only View methods are available without a cast; the same holds for
     * fragmentChatLineTop and viewDiv.
     */
    @NonNull
    public final View fragmentChatLineBottom;

    @NonNull
    public final View fragmentChatLineTop;

    @NonNull
    public final TextView fragmentChatPrivateEndBtn;

    @NonNull
    public final RelativeLayout fragmentChatPrivateStatusContainer;

    @NonNull
    public final TextView fragmentChatPrivateUser;

    @NonNull
    public final ConstraintLayout fragmentChatStickyContainer;

    @NonNull
    public final LinearLayout fragmentChatStickyItemContainer;

    @NonNull
    public final TextView fragmentChatStickyOutOf3;

    /**
     * Typed as AppCompatImageView rather than ImageView, unlike languageSelectBtn, so AppCompat
     * methods can be called on it without a cast.
     */
    @NonNull
    public final AppCompatImageView fragmentChatStickyPackUp;

    @NonNull
    public final ScrollView fragmentChatStickyScrollContainer;

    @NonNull
    public final ImageView languageSelectBtn;

    /**
     * A nested binding object, not a View. It is built by
     * BjyBaseLayoutMessageReferenceBinding.bind from the view found under R.id.layout_reference,
     * and its own fields reach the views inside that included layout.
     */
    @NonNull
    public final BjyBaseLayoutMessageReferenceBinding layoutReference;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView sendMessageBtn;

    @NonNull
    public final TextView sendMessageBtnBack;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCommand;

    @NonNull
    public final View viewDiv;

    /**
     * Private, so instances come only from bind, which passes a looked-up, non-null value for each
     * argument in the same order as the fields.
     */
    private FragmentPadChatListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout activityLiveRoomNewMessageReminderContainer,
            @NonNull LinearLayout bjyBaseSomeoneAtYouContainer, @NonNull LinearLayout chatInputLl,
            @NonNull TextView chatNoMessageTv, @NonNull TextView chatPrivateStart,
            @NonNull RecyclerView chatRecyclerView,
            @NonNull ConstraintLayout fragmentChatCommandBubbleContainer,
            @NonNull ConstraintLayout fragmentChatCommandCountdownContainer,
            @NonNull TextView fragmentChatCommandCountdownTv, @NonNull RelativeLayout fragmentChatFilter,
            @NonNull TextView fragmentChatFilterClose, @NonNull View fragmentChatLineBottom,
            @NonNull View fragmentChatLineTop, @NonNull TextView fragmentChatPrivateEndBtn,
            @NonNull RelativeLayout fragmentChatPrivateStatusContainer,
            @NonNull TextView fragmentChatPrivateUser,
            @NonNull ConstraintLayout fragmentChatStickyContainer,
            @NonNull LinearLayout fragmentChatStickyItemContainer,
            @NonNull TextView fragmentChatStickyOutOf3,
            @NonNull AppCompatImageView fragmentChatStickyPackUp,
            @NonNull ScrollView fragmentChatStickyScrollContainer, @NonNull ImageView languageSelectBtn,
            @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView sendMessageBtn,
            @NonNull TextView sendMessageBtnBack, @NonNull TextView tv, @NonNull TextView tvCommand,
            @NonNull View viewDiv) {
        this.rootView = rootView;
        this.activityLiveRoomNewMessageReminderContainer = activityLiveRoomNewMessageReminderContainer;
        this.bjyBaseSomeoneAtYouContainer = bjyBaseSomeoneAtYouContainer;
        this.chatInputLl = chatInputLl;
        this.chatNoMessageTv = chatNoMessageTv;
        this.chatPrivateStart = chatPrivateStart;
        this.chatRecyclerView = chatRecyclerView;
        this.fragmentChatCommandBubbleContainer = fragmentChatCommandBubbleContainer;
        this.fragmentChatCommandCountdownContainer = fragmentChatCommandCountdownContainer;
        this.fragmentChatCommandCountdownTv = fragmentChatCommandCountdownTv;
        this.fragmentChatFilter = fragmentChatFilter;
        this.fragmentChatFilterClose = fragmentChatFilterClose;
        this.fragmentChatLineBottom = fragmentChatLineBottom;
        this.fragmentChatLineTop = fragmentChatLineTop;
        this.fragmentChatPrivateEndBtn = fragmentChatPrivateEndBtn;
        this.fragmentChatPrivateStatusContainer = fragmentChatPrivateStatusContainer;
        this.fragmentChatPrivateUser = fragmentChatPrivateUser;
        this.fragmentChatStickyContainer = fragmentChatStickyContainer;
        this.fragmentChatStickyItemContainer = fragmentChatStickyItemContainer;
        this.fragmentChatStickyOutOf3 = fragmentChatStickyOutOf3;
        this.fragmentChatStickyPackUp = fragmentChatStickyPackUp;
        this.fragmentChatStickyScrollContainer = fragmentChatStickyScrollContainer;
        this.languageSelectBtn = languageSelectBtn;
        this.layoutReference = layoutReference;
        this.refreshLayout = refreshLayout;
        this.sendMessageBtn = sendMessageBtn;
        this.sendMessageBtnBack = sendMessageBtnBack;
        this.tv = tv;
        this.tvCommand = tvCommand;
        this.viewDiv = viewDiv;
    }

    /**
     * Returns the same RelativeLayout that bind received, so callers can add it to a container or
     * set it as content without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into LayoutParams and the root
     * is not attached; the caller must add it to a container itself.
     */
    @NonNull
    public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false makes the inflater use it only for the root's layout
        // parameters. The root, not the parent, is returned and then attached separately, so bind
        // always gets the layout root.
        View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPadChatListBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block, so its last value, the id that failed, is
        // still readable after a break.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, and each stores its id before searching; the first
            // missing view ends the block and later ids are not checked. For example, if
            // chat_input_ll were absent, id would hold R.id.chat_input_ll and the message would
            // name it whether or not later views exist.
            id = R.id.activity_live_room_new_message_reminder_container;
            // The generic result is cast on assignment. If the view under this id exists but is
            // not a LinearLayout, a ClassCastException is thrown instead of the missing-id report.
            LinearLayout activityLiveRoomNewMessageReminderContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomNewMessageReminderContainer == null) {
                break missingId;
            }

            id = R.id.bjy_base_someone_at_you_container;
            LinearLayout bjyBaseSomeoneAtYouContainer = ViewBindings.findChildViewById(rootView, id);
            if (bjyBaseSomeoneAtYouContainer == null) {
                break missingId;
            }

            id = R.id.chat_input_ll;
            LinearLayout chatInputLl = ViewBindings.findChildViewById(rootView, id);
            if (chatInputLl == null) {
                break missingId;
            }

            id = R.id.chat_no_message_tv;
            TextView chatNoMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (chatNoMessageTv == null) {
                break missingId;
            }

            id = R.id.chat_private_start;
            TextView chatPrivateStart = ViewBindings.findChildViewById(rootView, id);
            if (chatPrivateStart == null) {
                break missingId;
            }

            id = R.id.chat_recycler_view;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.fragment_chat_command_bubble_container;
            ConstraintLayout fragmentChatCommandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatCommandBubbleContainer == null) {
                break missingId;
            }

            id = R.id.fragment_chat_command_countdown_container;
            ConstraintLayout fragmentChatCommandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatCommandCountdownContainer == null) {
                break missingId;
            }

            id = R.id.fragment_chat_command_countdown_tv;
            TextView fragmentChatCommandCountdownTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatCommandCountdownTv == null) {
                break missingId;
            }

            id = R.id.fragment_chat_filter;
            RelativeLayout fragmentChatFilter = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatFilter == null) {
                break missingId;
            }

            id = R.id.fragment_chat_filter_close;
            TextView fragmentChatFilterClose = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatFilterClose == null) {
                break missingId;
            }

            id = R.id.fragment_chat_line_bottom;
            View fragmentChatLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatLineBottom == null) {
                break missingId;
            }

            id = R.id.fragment_chat_line_top;
            View fragmentChatLineTop = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatLineTop == null) {
                break missingId;
            }

            id = R.id.fragment_chat_private_end_btn;
            TextView fragmentChatPrivateEndBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatPrivateEndBtn == null) {
                break missingId;
            }

            id = R.id.fragment_chat_private_status_container;
            RelativeLayout fragmentChatPrivateStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatPrivateStatusContainer == null) {
                break missingId;
            }

            id = R.id.fragment_chat_private_user;
            TextView fragmentChatPrivateUser = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatPrivateUser == null) {
                break missingId;
            }

            // The five sticky-area views are looked up in one run (container, item container,
            // counter text, pack-up button and scroll container). All of them must be present in
            // the layout for binding to succeed.
            id = R.id.fragment_chat_sticky_container;
            ConstraintLayout fragmentChatStickyContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatStickyContainer == null) {
                break missingId;
            }

            id = R.id.fragment_chat_sticky_item_container;
            LinearLayout fragmentChatStickyItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatStickyItemContainer == null) {
                break missingId;
            }

            id = R.id.fragment_chat_sticky_out_of_3;
            TextView fragmentChatStickyOutOf3 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatStickyOutOf3 == null) {
                break missingId;
            }

            id = R.id.fragment_chat_sticky_pack_up;
            AppCompatImageView fragmentChatStickyPackUp = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatStickyPackUp == null) {
                break missingId;
            }

            id = R.id.fragment_chat_sticky_scroll_container;
            ScrollView fragmentChatStickyScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentChatStickyScrollContainer == null) {
                break missingId;
            }

            id = R.id.language_select_btn;
            ImageView languageSelectBtn = ViewBindings.findChildViewById(rootView, id);
            if (languageSelectBtn == null) {
                break missingId;
            }

            // The included layout is first found as a plain View and then handed to
            // BjyBaseLayoutMessageReferenceBinding.bind. The constructor receives that nested
            // binding, not the View.
            id = R.id.layout_reference;
            View layoutReference = ViewBindings.findChildViewById(rootView, id);
            if (layoutReference == null) {
                break missingId;
            }
            BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding
                    .bind(layoutReference);

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.send_message_btn;
            TextView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageBtn == null) {
                break missingId;
            }

            id = R.id.send_message_btn_back;
            TextView sendMessageBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageBtnBack == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvCommand;
            TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
            if (tvCommand == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means each listed id was found.
            id = R.id.viewDiv;
            View viewDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewDiv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; a root of another type
            // throws ClassCastException here even when all children were found.
            return new FragmentPadChatListBinding((RelativeLayout) rootView,
                    activityLiveRoomNewMessageReminderContainer, bjyBaseSomeoneAtYouContainer, chatInputLl,
                    chatNoMessageTv, chatPrivateStart, chatRecyclerView, fragmentChatCommandBubbleContainer,
                    fragmentChatCommandCountdownContainer, fragmentChatCommandCountdownTv, fragmentChatFilter,
                    fragmentChatFilterClose, fragmentChatLineBottom, fragmentChatLineTop, fragmentChatPrivateEndBtn,
                    fragmentChatPrivateStatusContainer, fragmentChatPrivateUser, fragmentChatStickyContainer,
                    fragmentChatStickyItemContainer, fragmentChatStickyOutOf3, fragmentChatStickyPackUp,
                    fragmentChatStickyScrollContainer, languageSelectBtn, binding_layoutReference, refreshLayout,
                    sendMessageBtn, sendMessageBtnBack, tv, tvCommand, viewDiv);
        }
        // Reached only by a break. getResourceName turns the failing id into its resource name for
        // the message, and the exception is thrown instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
