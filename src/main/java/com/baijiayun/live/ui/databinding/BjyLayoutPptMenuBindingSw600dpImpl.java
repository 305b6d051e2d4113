/*
 * Binds the menu layout's 52 views to a PPTViewModel. It drives the visibility of a hands-up icon,
 * a hands-up count text and a button from three LiveData values, and sends the button's click to
 * startClass. setPptviewmodel, invalidateAll or a LiveData change sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits, reads only the values the
 * bits call for, registers observers on the LiveData it reads, and writes visibility and text to
 * the views. The constructor ends with invalidateAll, so the first bind pass applies every view
 * write, including the click listener.
 */
package com.baijiayun.live.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

/**
 * Implements the generated click Listener so that mCallback3 can forward button clicks to
 * _internalCallbackOnClick.
 */
public class BjyLayoutPptMenuBindingSw600dpImpl extends BjyLayoutPptMenuBinding implements com.baijiayun.live.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings resolves every view from this layout alone.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array passed to the private constructor;
        // slots 0 to 3 have no entry here and are reached through binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_container, 4);
        sViewsWithIds.put(R.id.ivFullScreen, 5);
        sViewsWithIds.put(R.id.rlSpeakWrapper, 6);
        sViewsWithIds.put(R.id.tvCountDown, 7);
        sViewsWithIds.put(R.id.tvSpeakApply, 8);
        sViewsWithIds.put(R.id.media_container, 9);
        sViewsWithIds.put(R.id.tvVideo, 10);
        sViewsWithIds.put(R.id.tvAudio, 11);
        sViewsWithIds.put(R.id.writingboard_ble_container, 12);
        sViewsWithIds.put(R.id.writingboard_ble_progress, 13);
        sViewsWithIds.put(R.id.writingboard_ble_icon, 14);
        sViewsWithIds.put(R.id.menu_expand_iv, 15);
        sViewsWithIds.put(R.id.left_container, 16);
        sViewsWithIds.put(R.id.ivNotice, 17);
        sViewsWithIds.put(R.id.qaContainer, 18);
        sViewsWithIds.put(R.id.ivQa, 19);
        sViewsWithIds.put(R.id.tvQaTip, 20);
        sViewsWithIds.put(R.id.ivEyeCare, 21);
        sViewsWithIds.put(R.id.ivOperatePPT, 22);
        sViewsWithIds.put(R.id.ivAsCameraStatus, 23);
        sViewsWithIds.put(R.id.ivStudentHomeworkEntry, 24);
        sViewsWithIds.put(R.id.bonus_points_iv, 25);
        sViewsWithIds.put(R.id.double_teacher_class_change_iv, 26);
        sViewsWithIds.put(R.id.switch_cdn_iv, 27);
        sViewsWithIds.put(R.id.llPenMenu, 28);
        sViewsWithIds.put(R.id.ivPPTAuth, 29);
        sViewsWithIds.put(R.id.ciSelect, 30);
        sViewsWithIds.put(R.id.ciPenContainer, 31);
        sViewsWithIds.put(R.id.ciPen, 32);
        sViewsWithIds.put(R.id.ciPenPreview, 33);
        sViewsWithIds.put(R.id.ciMarkContainer, 34);
        sViewsWithIds.put(R.id.ciMark, 35);
        sViewsWithIds.put(R.id.ciMarkPreview, 36);
        sViewsWithIds.put(R.id.ciGraphContainer, 37);
        sViewsWithIds.put(R.id.ciGraph, 38);
        sViewsWithIds.put(R.id.ciGraphPreview, 39);
        sViewsWithIds.put(R.id.ciWordContainer, 40);
        sViewsWithIds.put(R.id.ciWord, 41);
        sViewsWithIds.put(R.id.ciWordPreview, 42);
        sViewsWithIds.put(R.id.ciLaser, 43);
        sViewsWithIds.put(R.id.ciPenClear, 44);
        sViewsWithIds.put(R.id.ciClearAll, 45);
        sViewsWithIds.put(R.id.tvPPTFiles, 46);
        sViewsWithIds.put(R.id.ivToolBox, 47);
        sViewsWithIds.put(R.id.view_roll_call_going, 48);
        sViewsWithIds.put(R.id.floating_recycler, 49);
        sViewsWithIds.put(R.id.floating_tv, 50);
        sViewsWithIds.put(R.id.video_menu_iv, 51);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * Created once in the constructor and attached to mboundView3 only during a full invalidate
     * pass (flag 0x10).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public BjyLayoutPptMenuBindingSw600dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the size of the bindings array, covering slots 0 to 51.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private BjyLayoutPptMenuBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching localFieldIds 0, 1 and 2 in
        // onFieldChange and in the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.view.View) bindings[39]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[43]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.view.View) bindings[36]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[32]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.view.View) bindings[33]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[30]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.view.View) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.baijiayun.liveuibase.widgets.common.CheckImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.CheckedTextView) bindings[11]
            , (com.baijiayun.liveuibase.widgets.common.ProgressCircleView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.TextView) bindings[20]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.view.View) bindings[48]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (com.baijiayun.liveuibase.widgets.common.ProgressCircleView) bindings[13]
            );
        // Views found through binding tags get their tags cleared once they are mapped, so those
        // tags don't linger on the views.
        this.ivHandsUpImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.tvHandsUpCount.setTag(null);
        // Ties the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback3 = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x10 so that the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 lies inside every mask that executeBindings tests
                // (0x1f, 0x1b, 0x1a, 0x1c, 0x10), so this one bit forces every read and every view
                // write.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from a setter or a LiveData change means executeBindings has work
            // left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // pptviewmodel is the only variable this layout declares.
        if (BR.pptviewmodel == variableId) {
            setPptviewmodel((com.baijiayun.liveuibase.ppt.PPTViewModel) variable);
        }
        else {
            // Unknown variable ids are rejected by returning false, and nothing changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPptviewmodel(@Nullable com.baijiayun.liveuibase.ppt.PPTViewModel Pptviewmodel) {
        this.mPptviewmodel = Pptviewmodel;
        synchronized(this) {
            // Bit 0x8 marks the variable as replaced. It is part of masks 0x1b, 0x1a and 0x1c, so
            // every value derived from the model is read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pptviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for hasRead, 1 for
        // handsUpList, 2 for isClassStarted.
        switch (localFieldId) {
            case 0 :
                return onChangePptviewmodelHasRead((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePptviewmodelHandsUpList((androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>>) object, fieldId);
            case 2 :
                return onChangePptviewmodelRouterViewModelIsClassStarted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePptviewmodelHasRead(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PptviewmodelHasRead, int fieldId) {
        // Only a BR._all change sets the bit and returns true, which tells the base class to
        // schedule a rebind. Any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePptviewmodelHandsUpList(androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> PptviewmodelHandsUpList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePptviewmodelRouterViewModelIsClassStarted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PptviewmodelRouterViewModelIsClassStarted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag bits: 0x1 hasRead, 0x2 handsUpList, 0x4 isClassStarted, 0x8 variable set, 0x10 full
     * invalidate. Higher bits are set only inside this method to record which side a condition
     * took (for example 0x80 or 0x100 for a non-empty or empty list), so that later blocks read
     * only what they need.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pptviewmodelHandsUpListGetValueIntSize = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> pptviewmodelHandsUpList = null;
        boolean pptviewmodelHasReadGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> pptviewmodelHasRead = null;
        com.baijiayun.liveuibase.viewmodel.RouterViewModel pptviewmodelRouterViewModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> pptviewmodelRouterViewModelIsClassStarted = null;
        com.baijiayun.liveuibase.ppt.PPTViewModel pptviewmodel = mPptviewmodel;
        boolean pptviewmodelRouterViewModelIsClassStartedGetValue = false;
        java.lang.String pptviewmodelHandsUpListSizeInt = null;
        java.lang.String javaLangStringPptviewmodelHandsUpSize = null;
        boolean pptviewmodelHandsUpListGetValueIntSize99 = false;
        java.util.List<com.baijiayun.livecore.models.imodels.IUserModel> pptviewmodelHandsUpListGetValue = null;
        boolean pptviewmodelHandsUpListGetValueIntSizeEq0 = false;
        int pptviewmodelHandsUpListGetValueIntSizeEq0IvHandsUpImgVISIBLEIvHandsUpImgGONETextFloatingViewVISIBLETextFloatingViewGONE = 0;
        boolean pptviewmodelRouterViewModelIsClassStartedGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE = false;
        int ivHandsUpImgGONEViewGONE = 0;

        // 0x1f covers all five input bits; with none of them set, nothing below this block reads
        // model values.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b covers hasRead, handsUpList, the variable and a full invalidate, which are
            // every input that the hands-up icon and the count depend on.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (pptviewmodel != null) {
                        // read pptviewmodel.handsUpList
                        pptviewmodelHandsUpList = pptviewmodel.getHandsUpList();
                    }
                    // Re-points observer slot 1 at the current list LiveData, so later list
                    // changes arrive in onFieldChange as localFieldId 1.
                    updateLiveDataRegistration(1, pptviewmodelHandsUpList);


                    if (pptviewmodelHandsUpList != null) {
                        // read pptviewmodel.handsUpList.getValue()
                        pptviewmodelHandsUpListGetValue = pptviewmodelHandsUpList.getValue();
                    }


                    // A null model, LiveData or list leaves the size at 0, so each of these cases
                    // shows up as an empty hands-up list.
                    if (pptviewmodelHandsUpListGetValue != null) {
                        // read pptviewmodel.handsUpList.getValue().size()
                        pptviewmodelHandsUpListGetValueIntSize = pptviewmodelHandsUpListGetValue.size();
                    }

                // 0x1a leaves out hasRead: the over-99 check needs only the list.
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read pptviewmodel.handsUpList.getValue().size() > 99
                    pptviewmodelHandsUpListGetValueIntSize99 = (pptviewmodelHandsUpListGetValueIntSize) > (99);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(pptviewmodelHandsUpListGetValueIntSize99) {
                                // 0x10000 means more than 99, and 0x8000 means 99 or fewer. Only
                                // 0x8000 leads to the number being formatted as a string further
                                // down.
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
                    // read pptviewmodel.handsUpList.getValue().size() == 0
                    pptviewmodelHandsUpListGetValueIntSizeEq0 = (pptviewmodelHandsUpListGetValueIntSize) == (0);
                // 0x80 (non-empty) is what later triggers reading hasRead. For an empty list 0x100
                // is set and hasRead is never touched.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(pptviewmodelHandsUpListGetValueIntSizeEq0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Records the same empty or non-empty result again for the 0x1a mask that the icon
                // visibility uses.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(pptviewmodelHandsUpListGetValueIntSizeEq0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // Example: a list of 3 users gives VISIBLE, and an empty or missing list gives
                // GONE.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read pptviewmodel.handsUpList.getValue().size() == 0 ? View.GONE : View.VISIBLE
                        pptviewmodelHandsUpListGetValueIntSizeEq0IvHandsUpImgVISIBLEIvHandsUpImgGONETextFloatingViewVISIBLETextFloatingViewGONE = ((pptviewmodelHandsUpListGetValueIntSizeEq0) ? (View.GONE) : (View.VISIBLE));
                }
            }

            // 0x1c covers isClassStarted, the variable and a full invalidate, which are every
            // input of the button's visibility.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (pptviewmodel != null) {
                        // read pptviewmodel.routerViewModel
                        pptviewmodelRouterViewModel = pptviewmodel.getRouterViewModel();
                    }


                    if (pptviewmodelRouterViewModel != null) {
                        // read pptviewmodel.routerViewModel.isClassStarted
                        pptviewmodelRouterViewModelIsClassStarted = pptviewmodelRouterViewModel.isClassStarted();
                    }
                    // Observer slot 2 follows isClassStarted. A null LiveData is passed as-is when
                    // the model or its routerViewModel is missing.
                    updateLiveDataRegistration(2, pptviewmodelRouterViewModelIsClassStarted);


                    // safeUnbox turns a null Boolean into false, so an unset value counts as the
                    // class not yet started.
                    if (pptviewmodelRouterViewModelIsClassStarted != null) {
                        // read pptviewmodel.routerViewModel.isClassStarted.getValue()
                        pptviewmodelRouterViewModelIsClassStartedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pptviewmodelRouterViewModelIsClassStarted.getValue());
                    }

                if ((dirtyFlags & 0x1cL) != 0) {
                    // 0x200 (not started) is the only case in which canStartClass is called
                    // further down.
                    if(pptviewmodelRouterViewModelIsClassStartedGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        boolean pptviewmodelHasReadGetValue1 = false;
        int pptviewmodelHasReadGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE = 0;
        boolean pptviewmodelCanStartClass = false;
        // hasRead is read and observed only when the list is non-empty. For an empty list the
        // ternary further down gives true without it.
        if ((dirtyFlags & 0x80L) != 0) {



                if (pptviewmodel != null) {
                    // read pptviewmodel.hasRead
                    pptviewmodelHasRead = pptviewmodel.getHasRead();
                }
                updateLiveDataRegistration(0, pptviewmodelHasRead);


                if (pptviewmodelHasRead != null) {
                    // read pptviewmodel.hasRead.getValue()
                    pptviewmodelHasReadGetValue = androidx.databinding.ViewDataBinding.safeUnbox(pptviewmodelHasRead.getValue());
                }
        }
        // canStartClass is a plain method call, not LiveData, so its result is read again only
        // when one of the 0x1c inputs changes.
        if ((dirtyFlags & 0x200L) != 0) {


                // With a null model the value stays false, and the negation below turns it into
                // true, which hides the button.
                if (pptviewmodel != null) {
                    // read pptviewmodel.canStartClass()
                    pptviewmodelCanStartClass = pptviewmodel.canStartClass();
                }


                // read !(pptviewmodel.canStartClass())
                pptviewmodelCanStartClass = !(pptviewmodelCanStartClass);
        }

        // The string is built only when the count is 99 or fewer. Larger counts use the fixed text
        // chosen below.
        if ((dirtyFlags & 0x8000L) != 0) {

            javaLangStringPptviewmodelHandsUpSize = ("" + pptviewmodelHandsUpListGetValueIntSize);
        }

        // Example: an empty list gives true and the count becomes GONE; 4 users with hasRead false
        // gives false and the count becomes VISIBLE; 4 users with hasRead true gives GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read pptviewmodel.handsUpList.getValue().size() == 0 ? true : pptviewmodel.hasRead.getValue()
                pptviewmodelHasReadGetValue1 = ((pptviewmodelHandsUpListGetValueIntSizeEq0) ? (true) : (pptviewmodelHasReadGetValue));
            if((dirtyFlags & 0x1bL) != 0) {
                if(pptviewmodelHasReadGetValue1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                pptviewmodelHasReadGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE = ((pptviewmodelHasReadGetValue1) ? (View.GONE) : (View.VISIBLE));
        }
        // The button is hidden once the class has started or when canStartClass returns false.
        // Example: not started and canStartClass true gives false, so the button becomes VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read pptviewmodel.routerViewModel.isClassStarted.getValue() ? true : !(pptviewmodel.canStartClass())
                pptviewmodelRouterViewModelIsClassStartedGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE = ((pptviewmodelRouterViewModelIsClassStartedGetValue) ? (true) : (pptviewmodelCanStartClass));
            if((dirtyFlags & 0x1cL) != 0) {
                if(pptviewmodelRouterViewModelIsClassStartedGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                ivHandsUpImgGONEViewGONE = ((pptviewmodelRouterViewModelIsClassStartedGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: 7 users make the icon VISIBLE with the text "7"; 120 users make the text "···";
        // an empty list hides the icon and sets the text to "0".
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivHandsUpImg.setVisibility(pptviewmodelHandsUpListGetValueIntSizeEq0IvHandsUpImgVISIBLEIvHandsUpImgGONETextFloatingViewVISIBLETextFloatingViewGONE);
                // read (pptviewmodel.handsUpList.getValue().size() > 99) ? "···" : ("" + pptviewmodel.handsUpList.getValue().size())
                pptviewmodelHandsUpListSizeInt = ((pptviewmodelHandsUpListGetValueIntSize99) ? ("···") : (javaLangStringPptviewmodelHandsUpSize));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHandsUpCount, pptviewmodelHandsUpListSizeInt);
        }
        // The listener is attached only on a full invalidate; a model change alone doesn't attach
        // it again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Writes the visibility worked out from isClassStarted and canStartClass.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setVisibility(ivHandsUpImgGONEViewGONE);
        }
        // The count is shown only while the list is non-empty and hasRead is false.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.tvHandsUpCount.setVisibility(pptviewmodelHasReadGetValueIvHandsUpImgGONEIvHandsUpImgVISIBLE);
        }
    }

    /**
     * sourceId is ignored because mCallback3 is the only click source; clicks before a model is
     * set do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.baijiayun.liveuibase.ppt.PPTViewModel pptviewmodel = mPptviewmodel;
        boolean pptviewmodelNotNull = false;



        pptviewmodelNotNull = (pptviewmodel != null);
        // With no model bound the click is dropped, so startClass is never called on null.
        if (pptviewmodelNotNull) {


            pptviewmodel.startClass();
        }
    }
}
