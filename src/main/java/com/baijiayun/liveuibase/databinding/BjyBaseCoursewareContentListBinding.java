/*
 * Binds the R.layout.bjy_base_courseware_content_list layout to an object whose final fields hold
 * direct references to 26 of its child views. Either inflate overload inflates the layout,
 * attaches it to parent only when asked, and passes the root to bind. bind looks up each required
 * id in a fixed order. When every id is found, it builds the binding through the private
 * constructor; otherwise it throws an exception naming the first id it could not find. Instances
 * hold no other state and never change after construction.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.DirRecordTextView;
import com.baijiayun.liveuibase.widgets.common.StateTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Implementing ViewBinding lets getRoot be used wherever a generic binding is expected. The 26
 * view references are public final fields with no getters.
 */
public final class BjyBaseCoursewareContentListBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts it to ConstraintLayout
   * only after every child lookup succeeds, so a root of another class shows up as a
   * ClassCastException, and only when no child id is missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the cloud-files and homework fields are the three StateTextView references.
   * Like every field here they are final and non-null once bind returns, because the private
   * constructor is reached only after all lookups succeed.
   */
  @NonNull
  public final StateTextView windowCourseWareClassFilesTab;

  @NonNull
  public final StateTextView windowCourseWareCloudFilesTab;

  @NonNull
  public final RelativeLayout windowCourseWareDocOperateContainer;

  @NonNull
  public final RelativeLayout windowCourseWareEmptyFileContainer;

  @NonNull
  public final TextView windowCourseWareEmptyFileDes;

  /**
   * The CheckBox and the TextView beside it are separate fields. Checked state lives only in the
   * CheckBox, and nothing in this class links the two.
   */
  @NonNull
  public final CheckBox windowCourseWareEnableStudentUploadCheckBox;

  @NonNull
  public final TextView windowCourseWareEnableStudentUploadTv;

  /**
   * Holds the RecyclerView exactly as found. This class attaches no adapter to it, so that is left
   * to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView windowCourseWareFileListRl;

  /**
   * The footer is bound as its own field, apart from the refresh layout. It is found by id
   * anywhere under the root, so its nesting in the layout does not matter to this class.
   */
  @NonNull
  public final ClassicsFooter windowCourseWareFileRefreshFooter;

  @NonNull
  public final SmartRefreshLayout windowCourseWareFileRefreshLayout;

  @NonNull
  public final StateTextView windowCourseWareHomeworkTab;

  @NonNull
  public final AppCompatImageView windowCourseWareLoading;

  @NonNull
  public final DirRecordTextView windowCourseWareRecordDirMore;

  @NonNull
  public final TextView windowCourseWareRecordDirRoot;

  @NonNull
  public final AppCompatImageView windowCourseWareRefresh;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View windowCourseWareSearchBase;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchClear;

  @NonNull
  public final RelativeLayout windowCourseWareSearchContainer;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchIcon;

  @NonNull
  public final EditText windowCourseWareSearcher;

  @NonNull
  public final RelativeLayout windowCourseWareTabContainer;

  @NonNull
  public final TextView windowCourseWareTabHint;

  @NonNull
  public final AppCompatImageView windowCourseWareTabHintIcon;

  @NonNull
  public final LinearLayout windowCourseWareUpload;

  @NonNull
  public final LinearLayout windowCourseWareUploadImage;

  @NonNull
  public final TextView windowCourseWareUploadName;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the references and checks
   * nothing itself, relying on bind having already rejected every null.
   */
  private BjyBaseCoursewareContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView windowCourseWareClassFilesTab,
      @NonNull StateTextView windowCourseWareCloudFilesTab,
      @NonNull RelativeLayout windowCourseWareDocOperateContainer,
      @NonNull RelativeLayout windowCourseWareEmptyFileContainer,
      @NonNull TextView windowCourseWareEmptyFileDes,
      @NonNull CheckBox windowCourseWareEnableStudentUploadCheckBox,
      @NonNull TextView windowCourseWareEnableStudentUploadTv,
      @NonNull RecyclerView windowCourseWareFileListRl,
      @NonNull ClassicsFooter windowCourseWareFileRefreshFooter,
      @NonNull SmartRefreshLayout windowCourseWareFileRefreshLayout,
      @NonNull StateTextView windowCourseWareHomeworkTab,
      @NonNull AppCompatImageView windowCourseWareLoading,
      @NonNull DirRecordTextView windowCourseWareRecordDirMore,
      @NonNull TextView windowCourseWareRecordDirRoot,
      @NonNull AppCompatImageView windowCourseWareRefresh, @NonNull View windowCourseWareSearchBase,
      @NonNull AppCompatImageView windowCourseWareSearchClear,
      @NonNull RelativeLayout windowCourseWareSearchContainer,
      @NonNull AppCompatImageView windowCourseWareSearchIcon,
      @NonNull EditText windowCourseWareSearcher,
      @NonNull RelativeLayout windowCourseWareTabContainer,
      @NonNull TextView windowCourseWareTabHint,
      @NonNull AppCompatImageView windowCourseWareTabHintIcon,
      @NonNull LinearLayout windowCourseWareUpload, @NonNull LinearLayout windowCourseWareUploadImage,
      @NonNull TextView windowCourseWareUploadName) {
    this.rootView = rootView;
    this.windowCourseWareClassFilesTab = windowCourseWareClassFilesTab;
    this.windowCourseWareCloudFilesTab = windowCourseWareCloudFilesTab;
    this.windowCourseWareDocOperateContainer = windowCourseWareDocOperateContainer;
    this.windowCourseWareEmptyFileContainer = windowCourseWareEmptyFileContainer;
    this.windowCourseWareEmptyFileDes = windowCourseWareEmptyFileDes;
    this.windowCourseWareEnableStudentUploadCheckBox = windowCourseWareEnableStudentUploadCheckBox;
    this.windowCourseWareEnableStudentUploadTv = windowCourseWareEnableStudentUploadTv;
    this.windowCourseWareFileListRl = windowCourseWareFileListRl;
    this.windowCourseWareFileRefreshFooter = windowCourseWareFileRefreshFooter;
    this.windowCourseWareFileRefreshLayout = windowCourseWareFileRefreshLayout;
    this.windowCourseWareHomeworkTab = windowCourseWareHomeworkTab;
    this.windowCourseWareLoading = windowCourseWareLoading;
    this.windowCourseWareRecordDirMore = windowCourseWareRecordDirMore;
    this.windowCourseWareRecordDirRoot = windowCourseWareRecordDirRoot;
    this.windowCourseWareRefresh = windowCourseWareRefresh;
    this.windowCourseWareSearchBase = windowCourseWareSearchBase;
    this.windowCourseWareSearchClear = windowCourseWareSearchClear;
    this.windowCourseWareSearchContainer = windowCourseWareSearchContainer;
    this.windowCourseWareSearchIcon = windowCourseWareSearchIcon;
    this.windowCourseWareSearcher = windowCourseWareSearcher;
    this.windowCourseWareTabContainer = windowCourseWareTabContainer;
    this.windowCourseWareTabHint = windowCourseWareTabHint;
    this.windowCourseWareTabHintIcon = windowCourseWareTabHintIcon;
    this.windowCourseWareUpload = windowCourseWareUpload;
    this.windowCourseWareUploadImage = windowCourseWareUploadImage;
    this.windowCourseWareUploadName = windowCourseWareUploadName;
  }

  /**
   * Returns the same object that was passed to bind, already cast. On the inflate path that is the
   * freshly inflated layout root, which is attached to parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the view
   * stays detached. The caller must add it to a hierarchy.
   */
  @NonNull
  public static BjyBaseCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams suited to it. attachToRoot is always
    // false, so the inflater returns the inflated root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.bjy_base_courseware_content_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so if a required id is missing, the exception is thrown
    // while the inflated view already sits inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, not only one produced by inflate.
   * The view itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static BjyBaseCoursewareContentListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in `id` for the error message.
    int id;
    // The labeled block lets each failed lookup jump past the return with a plain break. The only
    // normal exit from the block is the return, so reaching the code after it means some id was
    // missing.
    missingId: {
      id = R.id.window_course_ware_class_files_tab;
      // findChildViewById is generic, so its result is cast to the declared local type here. A
      // view that has this id but a different class throws ClassCastException instead of breaking
      // out.
      StateTextView windowCourseWareClassFilesTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareClassFilesTab == null) {
        break missingId;
      }

      id = R.id.window_course_ware_cloud_files_tab;
      StateTextView windowCourseWareCloudFilesTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareCloudFilesTab == null) {
        break missingId;
      }

      id = R.id.window_course_ware_doc_operate_container;
      RelativeLayout windowCourseWareDocOperateContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDocOperateContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_empty_file_container;
      RelativeLayout windowCourseWareEmptyFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEmptyFileContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_empty_file_des;
      TextView windowCourseWareEmptyFileDes = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEmptyFileDes == null) {
        break missingId;
      }

      id = R.id.window_course_ware_enable_student_upload_check_box;
      CheckBox windowCourseWareEnableStudentUploadCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEnableStudentUploadCheckBox == null) {
        break missingId;
      }

      id = R.id.window_course_ware_enable_student_upload_tv;
      TextView windowCourseWareEnableStudentUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEnableStudentUploadTv == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_list_rl;
      RecyclerView windowCourseWareFileListRl = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileListRl == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_footer;
      ClassicsFooter windowCourseWareFileRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshFooter == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_layout;
      SmartRefreshLayout windowCourseWareFileRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshLayout == null) {
        break missingId;
      }

      id = R.id.window_course_ware_homework_tab;
      StateTextView windowCourseWareHomeworkTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareHomeworkTab == null) {
        break missingId;
      }

      id = R.id.window_course_ware_loading;
      AppCompatImageView windowCourseWareLoading = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareLoading == null) {
        break missingId;
      }

      id = R.id.window_course_ware_record_dir_more;
      DirRecordTextView windowCourseWareRecordDirMore = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRecordDirMore == null) {
        break missingId;
      }

      id = R.id.window_course_ware_record_dir_root;
      TextView windowCourseWareRecordDirRoot = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRecordDirRoot == null) {
        break missingId;
      }

      id = R.id.window_course_ware_refresh;
      AppCompatImageView windowCourseWareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRefresh == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_base;
      View windowCourseWareSearchBase = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchBase == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_clear;
      AppCompatImageView windowCourseWareSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchClear == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_container;
      RelativeLayout windowCourseWareSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_icon;
      AppCompatImageView windowCourseWareSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchIcon == null) {
        break missingId;
      }

      // Example: suppose every earlier id was found but this EditText is absent. Then id holds
      // R.id.window_course_ware_searcher when the block breaks, and the message ends with a name
      // in the form package:id/window_course_ware_searcher. The five lookups after this one never
      // run.
      id = R.id.window_course_ware_searcher;
      EditText windowCourseWareSearcher = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearcher == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_container;
      RelativeLayout windowCourseWareTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_hint;
      TextView windowCourseWareTabHint = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabHint == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_hint_icon;
      AppCompatImageView windowCourseWareTabHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabHintIcon == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload;
      LinearLayout windowCourseWareUpload = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUpload == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload_image;
      LinearLayout windowCourseWareUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUploadImage == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload_name;
      TextView windowCourseWareUploadName = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUploadName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several parameters
      // share a type, such as the six AppCompatImageView references, so a swap would still compile
      // and silently bind the wrong views.
      return new BjyBaseCoursewareContentListBinding((ConstraintLayout) rootView,
          windowCourseWareClassFilesTab, windowCourseWareCloudFilesTab,
          windowCourseWareDocOperateContainer, windowCourseWareEmptyFileContainer,
          windowCourseWareEmptyFileDes, windowCourseWareEnableStudentUploadCheckBox,
          windowCourseWareEnableStudentUploadTv, windowCourseWareFileListRl,
          windowCourseWareFileRefreshFooter, windowCourseWareFileRefreshLayout,
          windowCourseWareHomeworkTab, windowCourseWareLoading, windowCourseWareRecordDirMore,
          windowCourseWareRecordDirRoot, windowCourseWareRefresh, windowCourseWareSearchBase,
          windowCourseWareSearchClear, windowCourseWareSearchContainer, windowCourseWareSearchIcon,
          windowCourseWareSearcher, windowCourseWareTabContainer, windowCourseWareTabHint,
          windowCourseWareTabHintIcon, windowCourseWareUpload, windowCourseWareUploadImage,
          windowCourseWareUploadName);
    }
    // getResourceName turns the numeric id into a readable name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
