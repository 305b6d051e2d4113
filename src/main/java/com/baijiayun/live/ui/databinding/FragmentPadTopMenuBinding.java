/*
 * Holds typed references to the ten views of the fragment_pad_top_menu layout, whose root is a
 * RelativeLayout. inflate builds the layout and then hands it to bind. bind looks up each view by
 * id in a fixed order and fails with a NullPointerException that names the first id it cannot
 * find.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

/**
 * Every field is final and set once in the private constructor, so an instance always holds all
 * ten views that bind found.
 */
public final class FragmentPadTopMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView fragmentPadTopMenuBroadcast;

  @NonNull
  public final TextView fragmentPadTopMenuDownlossrate;

  @NonNull
  public final AppCompatImageView fragmentPadTopMenuExit;

  @NonNull
  public final LinearLayout fragmentPadTopMenuIconContainer;

  @NonNull
  public final CheckedTextView fragmentPadTopMenuRecord;

  @NonNull
  public final TextView fragmentPadTopMenuSetting;

  @NonNull
  public final TextView fragmentPadTopMenuShare;

  @NonNull
  public final TextView fragmentPadTopMenuTime;

  @NonNull
  public final TextView fragmentPadTopMenuTitle;

  @NonNull
  public final TextView fragmentPadTopMenuUplossrate;

  /**
   * Only bind calls this, after it has checked each view for null.
   */
  private FragmentPadTopMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView fragmentPadTopMenuBroadcast,
      @NonNull TextView fragmentPadTopMenuDownlossrate,
      @NonNull AppCompatImageView fragmentPadTopMenuExit,
      @NonNull LinearLayout fragmentPadTopMenuIconContainer,
      @NonNull CheckedTextView fragmentPadTopMenuRecord,
      @NonNull TextView fragmentPadTopMenuSetting, @NonNull TextView fragmentPadTopMenuShare,
      @NonNull TextView fragmentPadTopMenuTime, @NonNull TextView fragmentPadTopMenuTitle,
      @NonNull TextView fragmentPadTopMenuUplossrate) {
    this.rootView = rootView;
    this.fragmentPadTopMenuBroadcast = fragmentPadTopMenuBroadcast;
    this.fragmentPadTopMenuDownlossrate = fragmentPadTopMenuDownlossrate;
    this.fragmentPadTopMenuExit = fragmentPadTopMenuExit;
    this.fragmentPadTopMenuIconContainer = fragmentPadTopMenuIconContainer;
    this.fragmentPadTopMenuRecord = fragmentPadTopMenuRecord;
    this.fragmentPadTopMenuSetting = fragmentPadTopMenuSetting;
    this.fragmentPadTopMenuShare = fragmentPadTopMenuShare;
    this.fragmentPadTopMenuTime = fragmentPadTopMenuTime;
    this.fragmentPadTopMenuTitle = fragmentPadTopMenuTitle;
    this.fragmentPadTopMenuUplossrate = fragmentPadTopMenuUplossrate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not added to any container, and its layout params are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false on purpose, so the result is the layout's own root rather
    // than the parent. The root is then added by hand when requested.
    View root = inflater.inflate(R.layout.fragment_pad_top_menu, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadTopMenuBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that the failure path after the labeled block knows which
    // view was missing.
    int id;
    // Each lookup that comes back null breaks out of this block. Reaching its end means all ten
    // views were found.
    missingId: {
      id = R.id.fragment_pad_top_menu_broadcast;
      CheckedTextView fragmentPadTopMenuBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuBroadcast == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_downlossrate;
      TextView fragmentPadTopMenuDownlossrate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuDownlossrate == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_exit;
      AppCompatImageView fragmentPadTopMenuExit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuExit == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_icon_container;
      LinearLayout fragmentPadTopMenuIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuIconContainer == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_record;
      CheckedTextView fragmentPadTopMenuRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuRecord == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_setting;
      TextView fragmentPadTopMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuSetting == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_share;
      TextView fragmentPadTopMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuShare == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_time;
      TextView fragmentPadTopMenuTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuTime == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_title;
      TextView fragmentPadTopMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_uplossrate;
      TextView fragmentPadTopMenuUplossrate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuUplossrate == null) {
        break missingId;
      }

      // The cast needs the root view to be a RelativeLayout; any other type throws a
      // ClassCastException.
      return new FragmentPadTopMenuBinding((RelativeLayout) rootView, fragmentPadTopMenuBroadcast,
          fragmentPadTopMenuDownlossrate, fragmentPadTopMenuExit, fragmentPadTopMenuIconContainer,
          fragmentPadTopMenuRecord, fragmentPadTopMenuSetting, fragmentPadTopMenuShare,
          fragmentPadTopMenuTime, fragmentPadTopMenuTitle, fragmentPadTopMenuUplossrate);
    }
    // getResourceName turns the int id into its resource name for the error text, and it throws if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
