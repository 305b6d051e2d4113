// Stand-in for the live UI module's generated binding of bjy_layout_ppt_menu (the slides' menu): its views and its view model.
package com.baijiayun.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.ppt.PPTViewModel;

/**
 * Unlike a generated binding class, this one has no static inflate or bind methods and no getter
 * for the view model. A caller can only set the view model, and a concrete subclass must build the
 * views.
 */
public abstract class BjyLayoutPptMenuBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bonusPointsIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ciClearAll;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciGraph;

  @NonNull
  public final android.widget.RelativeLayout ciGraphContainer;

  @NonNull
  public final android.view.View ciGraphPreview;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciLaser;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciMark;

  @NonNull
  public final android.widget.RelativeLayout ciMarkContainer;

  @NonNull
  public final android.view.View ciMarkPreview;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciPen;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciPenClear;

  @NonNull
  public final android.widget.RelativeLayout ciPenContainer;

  @NonNull
  public final android.view.View ciPenPreview;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciSelect;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ciWord;

  @NonNull
  public final android.widget.RelativeLayout ciWordContainer;

  @NonNull
  public final android.view.View ciWordPreview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView doubleTeacherClassChangeIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView floatingRecycler;

  @NonNull
  public final android.widget.TextView floatingTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAsCameraStatus;

  @NonNull
  public final android.widget.ImageView ivEyeCare;

  @NonNull
  public final android.widget.ImageView ivFullScreen;

  @NonNull
  public final android.widget.ImageView ivHandsUpImg;

  @NonNull
  public final android.widget.ImageView ivNotice;

  @NonNull
  public final android.widget.ImageView ivOperatePPT;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ivPPTAuth;

  @NonNull
  public final android.widget.ImageView ivQa;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivStudentHomeworkEntry;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.CheckImageView ivToolBox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout leftContainer;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout llPenMenu;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mediaContainer;

  @NonNull
  public final android.widget.ImageView menuExpandIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout qaContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rightContainer;

  @NonNull
  public final android.widget.RelativeLayout rlSpeakWrapper;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView switchCdnIv;

  @NonNull
  public final android.widget.CheckedTextView tvAudio;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.ProgressCircleView tvCountDown;

  @NonNull
  public final android.widget.TextView tvHandsUpCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvPPTFiles;

  @NonNull
  public final android.widget.TextView tvQaTip;

  @NonNull
  public final android.widget.CheckedTextView tvSpeakApply;

  @NonNull
  public final android.widget.CheckedTextView tvVideo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView videoMenuIv;

  @NonNull
  public final android.view.View viewRollCallGoing;

  @NonNull
  public final android.widget.RelativeLayout writingboardBleContainer;

  @NonNull
  public final android.widget.ImageView writingboardBleIcon;

  @NonNull
  public final com.baijiayun.liveuibase.widgets.common.ProgressCircleView writingboardBleProgress;

  @Bindable
  protected PPTViewModel mPptviewmodel;

  protected BjyLayoutPptMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView bonusPointsIv,
      androidx.appcompat.widget.AppCompatImageView ciClearAll,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciGraph,
      android.widget.RelativeLayout ciGraphContainer,
      android.view.View ciGraphPreview,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciLaser,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciMark,
      android.widget.RelativeLayout ciMarkContainer,
      android.view.View ciMarkPreview,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciPen,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciPenClear,
      android.widget.RelativeLayout ciPenContainer,
      android.view.View ciPenPreview,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciSelect,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ciWord,
      android.widget.RelativeLayout ciWordContainer,
      android.view.View ciWordPreview,
      androidx.appcompat.widget.AppCompatImageView doubleTeacherClassChangeIv,
      androidx.recyclerview.widget.RecyclerView floatingRecycler,
      android.widget.TextView floatingTv,
      androidx.appcompat.widget.AppCompatImageView ivAsCameraStatus,
      android.widget.ImageView ivEyeCare,
      android.widget.ImageView ivFullScreen,
      android.widget.ImageView ivHandsUpImg,
      android.widget.ImageView ivNotice,
      android.widget.ImageView ivOperatePPT,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ivPPTAuth,
      android.widget.ImageView ivQa,
      androidx.appcompat.widget.AppCompatImageView ivStudentHomeworkEntry,
      com.baijiayun.liveuibase.widgets.common.CheckImageView ivToolBox,
      androidx.constraintlayout.widget.ConstraintLayout leftContainer,
      com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout llPenMenu,
      androidx.constraintlayout.widget.ConstraintLayout mediaContainer,
      android.widget.ImageView menuExpandIv,
      androidx.constraintlayout.widget.ConstraintLayout qaContainer,
      androidx.constraintlayout.widget.ConstraintLayout rightContainer,
      android.widget.RelativeLayout rlSpeakWrapper,
      androidx.appcompat.widget.AppCompatImageView switchCdnIv,
      android.widget.CheckedTextView tvAudio,
      com.baijiayun.liveuibase.widgets.common.ProgressCircleView tvCountDown,
      android.widget.TextView tvHandsUpCount,
      androidx.appcompat.widget.AppCompatImageView tvPPTFiles,
      android.widget.TextView tvQaTip,
      android.widget.CheckedTextView tvSpeakApply,
      android.widget.CheckedTextView tvVideo,
      androidx.appcompat.widget.AppCompatImageView videoMenuIv,
      android.view.View viewRollCallGoing,
      android.widget.RelativeLayout writingboardBleContainer,
      android.widget.ImageView writingboardBleIcon,
      com.baijiayun.liveuibase.widgets.common.ProgressCircleView writingboardBleProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusPointsIv = bonusPointsIv;
    this.ciClearAll = ciClearAll;
    this.ciGraph = ciGraph;
    this.ciGraphContainer = ciGraphContainer;
    this.ciGraphPreview = ciGraphPreview;
    this.ciLaser = ciLaser;
    this.ciMark = ciMark;
    this.ciMarkContainer = ciMarkContainer;
    this.ciMarkPreview = ciMarkPreview;
    this.ciPen = ciPen;
    this.ciPenClear = ciPenClear;
    this.ciPenContainer = ciPenContainer;
    this.ciPenPreview = ciPenPreview;
    this.ciSelect = ciSelect;
    this.ciWord = ciWord;
    this.ciWordContainer = ciWordContainer;
    this.ciWordPreview = ciWordPreview;
    this.doubleTeacherClassChangeIv = doubleTeacherClassChangeIv;
    this.floatingRecycler = floatingRecycler;
    this.floatingTv = floatingTv;
    this.ivAsCameraStatus = ivAsCameraStatus;
    this.ivEyeCare = ivEyeCare;
    this.ivFullScreen = ivFullScreen;
    this.ivHandsUpImg = ivHandsUpImg;
    this.ivNotice = ivNotice;
    this.ivOperatePPT = ivOperatePPT;
    this.ivPPTAuth = ivPPTAuth;
    this.ivQa = ivQa;
    this.ivStudentHomeworkEntry = ivStudentHomeworkEntry;
    this.ivToolBox = ivToolBox;
    this.leftContainer = leftContainer;
    this.llPenMenu = llPenMenu;
    this.mediaContainer = mediaContainer;
    this.menuExpandIv = menuExpandIv;
    this.qaContainer = qaContainer;
    this.rightContainer = rightContainer;
    this.rlSpeakWrapper = rlSpeakWrapper;
    this.switchCdnIv = switchCdnIv;
    this.tvAudio = tvAudio;
    this.tvCountDown = tvCountDown;
    this.tvHandsUpCount = tvHandsUpCount;
    this.tvPPTFiles = tvPPTFiles;
    this.tvQaTip = tvQaTip;
    this.tvSpeakApply = tvSpeakApply;
    this.tvVideo = tvVideo;
    this.videoMenuIv = videoMenuIv;
    this.viewRollCallGoing = viewRollCallGoing;
    this.writingboardBleContainer = writingboardBleContainer;
    this.writingboardBleIcon = writingboardBleIcon;
    this.writingboardBleProgress = writingboardBleProgress;
  }

  public abstract void setPptviewmodel(@Nullable PPTViewModel pptviewmodel);
}
