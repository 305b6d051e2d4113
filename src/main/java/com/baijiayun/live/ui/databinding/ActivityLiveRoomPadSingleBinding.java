/*
 * Binds the pad single-room live layout to typed fields. inflate() builds the view tree from
 * R.layout.activity_live_room_pad_single and passes its root to bind(), which looks up each view
 * among the root's descendants and hands the results to the private constructor. bind() can also
 * be called on its own with a root that is already inflated. The chat container and the top parent
 * may be absent and are then left null. Every other view must be present, or bind() throws a
 * NullPointerException naming the first id it could not find. After construction the binding only
 * holds references, and getRoot() returns the root ConstraintLayout.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;

/**
 * Immutable holder: every field is final and is set once by the constructor, so the references
 * stay fixed even if views are later removed from the tree.
 */
public final class ActivityLiveRoomPadSingleBinding implements ViewBinding {
    /**
     * The root of the inflated tree, and what getRoot() returns; bind() casts the root to
     * ConstraintLayout, so it fails with a ClassCastException if the layout root is of another
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View activityClassEyeCareLayer;

    @NonNull
    public final DragFrameLayout activityDialogTimerPad;

    @NonNull
    public final AppCompatImageView activityLiveBackgroundIv;

    @NonNull
    public final LiveCountdownView activityLiveCountdownView;

    @NonNull
    public final FrameLayout activityLiveRoomLotteryAnimPad;

    @NonNull
    public final FrameLayout activityLiveRoomLotteryPad;

    @NonNull
    public final RelativeLayout activityLiveRoomPadBackground;

    /**
     * May be null because bind() looks it up without failing when it is missing; check it before
     * use.
     */
    @Nullable
    public final RelativeLayout activityLiveRoomPadRoomChatContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomFullScreenContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomInteractionContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomMainVideoContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomPptContainer;

    /**
     * Declared as a plain View, so it can bind to any widget carrying this id; cast it before
     * using anything that is not on View.
     */
    @NonNull
    public final View activityLiveRoomPadRoomRightContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomTopContainer;

    /**
     * Like the chat container, this may be null when the inflated layout has no view with this id.
     */
    @Nullable
    public final LinearLayout activityLiveRoomPadRoomTopParent;

    @NonNull
    public final FrameLayout activityLiveRoomPptManage;

    @NonNull
    public final FrameLayout activityLiveRoomRedPacketPad;

    /**
     * The same object as rootView, exposed under its layout id, because the root's id is not
     * reachable through the child search bind() uses.
     */
    @NonNull
    public final ConstraintLayout activityLiveRoomRootContainer;

    @NonNull
    public final BaseLayer activityLiveToolbox;

    @NonNull
    public final AwardView awardView;

    /**
     * Private so that instances come only from bind(), which has already checked every required
     * view; it stores what it is given without checking again.
     */
    private ActivityLiveRoomPadSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
            @NonNull AppCompatImageView activityLiveBackgroundIv,
            @NonNull LiveCountdownView activityLiveCountdownView,
            @NonNull FrameLayout activityLiveRoomLotteryAnimPad, @NonNull FrameLayout activityLiveRoomLotteryPad,
            @NonNull RelativeLayout activityLiveRoomPadBackground,
            @Nullable RelativeLayout activityLiveRoomPadRoomChatContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomPptContainer,
            @NonNull View activityLiveRoomPadRoomRightContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomTopContainer,
            @Nullable LinearLayout activityLiveRoomPadRoomTopParent,
            @NonNull FrameLayout activityLiveRoomPptManage, @NonNull FrameLayout activityLiveRoomRedPacketPad,
            @NonNull ConstraintLayout activityLiveRoomRootContainer,
            @NonNull BaseLayer activityLiveToolbox, @NonNull AwardView awardView) {
        this.rootView = rootView;
        this.activityClassEyeCareLayer = activityClassEyeCareLayer;
        this.activityDialogTimerPad = activityDialogTimerPad;
        this.activityLiveBackgroundIv = activityLiveBackgroundIv;
        this.activityLiveCountdownView = activityLiveCountdownView;
        this.activityLiveRoomLotteryAnimPad = activityLiveRoomLotteryAnimPad;
        this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
        this.activityLiveRoomPadBackground = activityLiveRoomPadBackground;
        this.activityLiveRoomPadRoomChatContainer = activityLiveRoomPadRoomChatContainer;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.activityLiveRoomPadRoomFullScreenContainer = activityLiveRoomPadRoomFullScreenContainer;
        this.activityLiveRoomPadRoomInteractionContainer = activityLiveRoomPadRoomInteractionContainer;
        this.activityLiveRoomPadRoomMainVideoContainer = activityLiveRoomPadRoomMainVideoContainer;
        this.activityLiveRoomPadRoomPptContainer = activityLiveRoomPadRoomPptContainer;
        this.activityLiveRoomPadRoomRightContainer = activityLiveRoomPadRoomRightContainer;
        this.activityLiveRoomPadRoomSpeakerVideoContainer = activityLiveRoomPadRoomSpeakerVideoContainer;
        this.activityLiveRoomPadRoomTopContainer = activityLiveRoomPadRoomTopContainer;
        this.activityLiveRoomPadRoomTopParent = activityLiveRoomPadRoomTopParent;
        this.activityLiveRoomPptManage = activityLiveRoomPptManage;
        this.activityLiveRoomRedPacketPad = activityLiveRoomRedPacketPad;
        this.activityLiveRoomRootContainer = activityLiveRoomRootContainer;
        this.activityLiveToolbox = activityLiveToolbox;
        this.awardView = awardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, never a lookup, so repeated calls give the same
        // instance.
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomPadSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so the caller must place the returned root
        // into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomPadSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent only supplies layout params. With attach set
        // to true the inflater would return the parent instead of the layout root, and bind()
        // would then receive the wrong view.
        View root = inflater.inflate(R.layout.activity_live_room_pad_single, parent, false);
        if (attachToParent) {
            // The root is added by hand only after inflation, so bind() still receives the layout
            // root whichever way attachToParent is set.
            parent.addView(root);
        }
        // Returns a fully checked binding, or fails with the same NullPointerException that bind()
        // throws.
        return bind(root);
    }

    @NonNull
    public static ActivityLiveRoomPadSingleBinding bind(@NonNull View rootView) {
        // Each required view breaks out with its id when missing, so the error names it.
        int id;
        // Each required lookup writes its id into id before searching. If
        // activity_dialog_timer_pad is missing, id still holds that value when the break leaves
        // the block, so the code after the block reports that name and not one from an earlier
        // step.
        missingId: {
            id = R.id.activity_class_eye_care_layer;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing has the id.
            @NonNull View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
            if (activityClassEyeCareLayer == null) {
                break missingId;
            }

            id = R.id.activity_dialog_timer_pad;
            @NonNull DragFrameLayout activityDialogTimerPad =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityDialogTimerPad == null) {
                break missingId;
            }

            id = R.id.activity_live_background_iv;
            @NonNull AppCompatImageView activityLiveBackgroundIv =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveBackgroundIv == null) {
                break missingId;
            }

            id = R.id.activity_live_countdown_view;
            @NonNull LiveCountdownView activityLiveCountdownView =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveCountdownView == null) {
                break missingId;
            }

            id = R.id.activity_live_room_lottery_anim_pad;
            @NonNull FrameLayout activityLiveRoomLotteryAnimPad =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomLotteryAnimPad == null) {
                break missingId;
            }

            id = R.id.activity_live_room_lottery_pad;
            @NonNull FrameLayout activityLiveRoomLotteryPad =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomLotteryPad == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_background;
            @NonNull RelativeLayout activityLiveRoomPadBackground =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadBackground == null) {
                break missingId;
            }

            // Optional: not present in every layout variant.
            @Nullable RelativeLayout activityLiveRoomPadRoomChatContainer =
                    ViewBindings.findChildViewById(rootView, R.id.activity_live_room_pad_room_chat_container);

            // The chat container lookup above never writes id and never breaks, so a layout
            // without it still binds with a null field; from here on, id again tracks the next
            // required view.
            id = R.id.activity_live_room_pad_room_error_container;
            @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomErrorContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_full_screen_container;
            @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomFullScreenContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_interaction_container;
            @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomInteractionContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_main_video_container;
            @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomMainVideoContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_ppt_container;
            @NonNull FrameLayout activityLiveRoomPadRoomPptContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomPptContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_right_container;
            @NonNull View activityLiveRoomPadRoomRightContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomRightContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_speaker_video_container;
            @NonNull FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomSpeakerVideoContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_top_container;
            @NonNull FrameLayout activityLiveRoomPadRoomTopContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomTopContainer == null) {
                break missingId;
            }

            // Optional: not present in every layout variant.
            @Nullable LinearLayout activityLiveRoomPadRoomTopParent =
                    ViewBindings.findChildViewById(rootView, R.id.activity_live_room_pad_room_top_parent);

            // The top parent lookup, like the chat container, leaves id untouched and does not
            // stop binding when it is missing.
            id = R.id.activity_live_room_ppt_manage;
            @NonNull FrameLayout activityLiveRoomPptManage =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPptManage == null) {
                break missingId;
            }

            id = R.id.activity_live_room_red_packet_pad;
            @NonNull FrameLayout activityLiveRoomRedPacketPad =
                    ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomRedPacketPad == null) {
                break missingId;
            }

            // Needs no lookup because it is the root itself. If the root is not a
            // ConstraintLayout, this cast throws before the remaining views are checked.
            @NonNull ConstraintLayout activityLiveRoomRootContainer = (ConstraintLayout) rootView;

            id = R.id.activity_live_toolbox;
            @NonNull BaseLayer activityLiveToolbox = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveToolbox == null) {
                break missingId;
            }

            id = R.id.award_view;
            @NonNull AwardView awardView = ViewBindings.findChildViewById(rootView, id);
            if (awardView == null) {
                break missingId;
            }

            // Reached only when every required lookup found its view; the two optional views are
            // passed through even if null.
            return new ActivityLiveRoomPadSingleBinding((ConstraintLayout) rootView,
                    activityClassEyeCareLayer, activityDialogTimerPad, activityLiveBackgroundIv,
                    activityLiveCountdownView, activityLiveRoomLotteryAnimPad,
                    activityLiveRoomLotteryPad, activityLiveRoomPadBackground,
                    activityLiveRoomPadRoomChatContainer, activityLiveRoomPadRoomErrorContainer,
                    activityLiveRoomPadRoomFullScreenContainer,
                    activityLiveRoomPadRoomInteractionContainer,
                    activityLiveRoomPadRoomMainVideoContainer, activityLiveRoomPadRoomPptContainer,
                    activityLiveRoomPadRoomRightContainer,
                    activityLiveRoomPadRoomSpeakerVideoContainer, activityLiveRoomPadRoomTopContainer,
                    activityLiveRoomPadRoomTopParent, activityLiveRoomPptManage,
                    activityLiveRoomRedPacketPad, activityLiveRoomRootContainer, activityLiveToolbox,
                    awardView);
        }
        // Reached only through a break. getResourceName turns the saved id into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a missing view with a NullPointerException carrying the full resource name, so a
        // layout that lacks an id fails at bind time rather than at the first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
