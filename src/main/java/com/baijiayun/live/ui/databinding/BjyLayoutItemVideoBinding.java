/*
 * Binds the video item layout: a ConstraintLayout root holding the cover stub, award badge, CDN
 * resolution label, local speaker avatar and name, loading indicator, and status placeholder
 * views. inflate() builds R.layout.bjy_layout_item_video and passes the root to bind(), which
 * looks up each view in a fixed order and calls the private constructor only if all are found.
 * Every field is required; the first one missing makes bind() throw a NullPointerException naming
 * its id. The binding then only holds these references.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyLayoutItemVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the stub object itself. ViewStub.inflate() replaces the stub in the hierarchy with its
     * layout, so the cover content is reached through inflate()'s return value, not through this
     * field.
     */
    @NonNull
    public final ViewStub coverViewStub;

    @NonNull
    public final LinearLayout itemAwardContainer;

    @NonNull
    public final TextView itemAwardCount;

    @NonNull
    public final AppCompatImageView itemAwardIcon;

    @NonNull
    public final TextView itemCdnResolution;

    @NonNull
    public final FrameLayout itemLocalSpeakerAvatarContainer;

    @NonNull
    public final TextView itemLocalSpeakerName;

    /**
     * The loading container and the loading image below are bound separately, so each can be
     * shown, hidden or changed on its own.
     */
    @NonNull
    public final LinearLayout itemSpeakSpeakerLoadingContainer;

    @NonNull
    public final ImageView itemSpeakSpeakerLoadingImg;

    @NonNull
    public final ImageView itemStatusPlaceholderIv;

    /**
     * Placeholder container; the icon and text fields around it are bound separately so each can
     * be updated directly.
     */
    @NonNull
    public final LinearLayout itemStatusPlaceholderLl;

    @NonNull
    public final TextView itemStatusPlaceholderTv;

    /**
     * Private so that every instance comes from bind() with all of its views already found; the
     * arguments are stored without further checks.
     */
    private BjyLayoutItemVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewStub coverViewStub, @NonNull LinearLayout itemAwardContainer,
            @NonNull TextView itemAwardCount, @NonNull AppCompatImageView itemAwardIcon,
            @NonNull TextView itemCdnResolution,
            @NonNull FrameLayout itemLocalSpeakerAvatarContainer,
            @NonNull TextView itemLocalSpeakerName,
            @NonNull LinearLayout itemSpeakSpeakerLoadingContainer,
            @NonNull ImageView itemSpeakSpeakerLoadingImg, @NonNull ImageView itemStatusPlaceholderIv,
            @NonNull LinearLayout itemStatusPlaceholderLl, @NonNull TextView itemStatusPlaceholderTv) {
        this.rootView = rootView;
        this.coverViewStub = coverViewStub;
        this.itemAwardContainer = itemAwardContainer;
        this.itemAwardCount = itemAwardCount;
        this.itemAwardIcon = itemAwardIcon;
        this.itemCdnResolution = itemCdnResolution;
        this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
        this.itemLocalSpeakerName = itemLocalSpeakerName;
        this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
        this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
        this.itemStatusPlaceholderIv = itemStatusPlaceholderIv;
        this.itemStatusPlaceholderLl = itemStatusPlaceholderLl;
        this.itemStatusPlaceholderTv = itemStatusPlaceholderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the item root; parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.bjy_layout_item_video, parent, false);
        if (attachToParent) {
            // Manual attach after inflation keeps bind() working on the item root rather than on
            // the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyLayoutItemVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching, so a break leaves the block with the
        // failing view's id. For example, if item_award_count is missing, the lookups for the stub
        // and the award container pass, the third one breaks, and the error names
        // item_award_count.
        missingId: {
            // The stub is searched like any other view, so it must still be in the tree when
            // bind() runs.
            id = R.id.cover_view_stub;
            @NonNull ViewStub coverViewStub = ViewBindings.findChildViewById(rootView, id);
            if (coverViewStub == null) {
                break missingId;
            }

            id = R.id.item_award_container;
            @NonNull LinearLayout itemAwardContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardContainer == null) {
                break missingId;
            }

            id = R.id.item_award_count;
            @NonNull TextView itemAwardCount = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardCount == null) {
                break missingId;
            }

            id = R.id.item_award_icon;
            @NonNull AppCompatImageView itemAwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemAwardIcon == null) {
                break missingId;
            }

            id = R.id.item_cdn_resolution;
            @NonNull TextView itemCdnResolution = ViewBindings.findChildViewById(rootView, id);
            if (itemCdnResolution == null) {
                break missingId;
            }

            id = R.id.item_local_speaker_avatar_container;
            @NonNull FrameLayout itemLocalSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemLocalSpeakerAvatarContainer == null) {
                break missingId;
            }

            id = R.id.item_local_speaker_name;
            @NonNull TextView itemLocalSpeakerName = ViewBindings.findChildViewById(rootView, id);
            if (itemLocalSpeakerName == null) {
                break missingId;
            }

            id = R.id.item_speak_speaker_loading_container;
            @NonNull LinearLayout itemSpeakSpeakerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemSpeakSpeakerLoadingContainer == null) {
                break missingId;
            }

            id = R.id.item_speak_speaker_loading_img;
            @NonNull ImageView itemSpeakSpeakerLoadingImg = ViewBindings.findChildViewById(rootView, id);
            if (itemSpeakSpeakerLoadingImg == null) {
                break missingId;
            }

            id = R.id.item_status_placeholder_iv;
            @NonNull ImageView itemStatusPlaceholderIv = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderIv == null) {
                break missingId;
            }

            id = R.id.item_status_placeholder_ll;
            @NonNull LinearLayout itemStatusPlaceholderLl = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderLl == null) {
                break missingId;
            }

            id = R.id.item_status_placeholder_tv;
            @NonNull TextView itemStatusPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusPlaceholderTv == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast requires a ConstraintLayout
            // and throws a ClassCastException otherwise.
            return new BjyLayoutItemVideoBinding((ConstraintLayout) rootView, coverViewStub, itemAwardContainer,
                    itemAwardCount, itemAwardIcon, itemCdnResolution, itemLocalSpeakerAvatarContainer,
                    itemLocalSpeakerName, itemSpeakSpeakerLoadingContainer, itemSpeakSpeakerLoadingImg,
                    itemStatusPlaceholderIv, itemStatusPlaceholderLl, itemStatusPlaceholderTv);
        }
        // Converts the saved id of the first missing view into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
