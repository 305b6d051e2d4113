/*
 * Binds the pad error dialog layout to three variables: a Boolean checkUnique, an
 * ErrorFragmentModel and an ErrorPadFragment. Each setter stores its value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It then writes the main message and the red button's label from checkUnique and the
 * model. On the first pass it also attaches two click listeners that route through
 * _internalCallbackOnClick to the fragment's retry or onBack.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class FragmentPadErrorBindingImpl extends FragmentPadErrorBinding implements com.baijiayun.liveuibase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts are used, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have ids but no bound expressions, mapped to their slots in the bindings
        // array (4, 5 and 6); the slots below these belong to the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_common_dialog_root_container, 4);
        sViewsWithIds.put(R.id.live_base_dialog_main_display_container, 5);
        sViewsWithIds.put(R.id.live_base_dialog_tech, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 1, attached to the negative button, which leads to onBack; mCallback4 carries id 2
     * and leads to retry.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    // System Fields

    // 0x1 checkUnique, 0x2 errorModel, 0x4 errorFragment, 0x8 click listeners
    private long mDirtyFlags = -1L;

    public FragmentPadErrorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover the root, the three bound text views and the three id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tags on the views that mapBindings located by index, so the views' tags are
        // free for other uses.
        this.liveBaseDialogMainDisplay.setTag(null);
        this.liveBaseDialogNegative.setTag(null);
        this.liveBaseDialogPositiveRed.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.baijiayun.liveuibase.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.baijiayun.liveuibase.generated.callback.OnClickListener(this, 1);
        // Marks the first pass so the listeners get attached and the text gets computed when the
        // rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, which is enough: every text branch tests the mask 0xb, and 0xb
                // includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left unconsumed, variable or listener, means executeBindings has work still
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was not applied; a value of the wrong type fails on its cast.
        boolean variableSet = true;
        if (BR.checkUnique == variableId) {
            setCheckUnique((Boolean) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((com.baijiayun.liveuibase.error.ErrorFragmentModel) variable);
        }
        else if (BR.errorFragment == variableId) {
            setErrorFragment((com.baijiayun.liveuibase.error.ErrorPadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckUnique(@Nullable Boolean CheckUnique) {
        this.mCheckUnique = CheckUnique;
        synchronized(this) {
            // The bit records which input changed so the next executeBindings recomputes only what
            // depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkUnique);
        super.requestRebind();
    }
    @Override
    public void setErrorModel(@Nullable com.baijiayun.liveuibase.error.ErrorFragmentModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorModel);
        // The rebind is scheduled rather than run here, so several setters called together are
        // coalesced into one pass.
        super.requestRebind();
    }
    @Override
    public void setErrorFragment(@Nullable com.baijiayun.liveuibase.error.ErrorPadFragment ErrorFragment) {
        this.mErrorFragment = ErrorFragment;
        synchronized(this) {
            // No text depends on the fragment, and 0x4 is not in the 0xb mask, so this bit alone
            // changes no view; the click handlers read mErrorFragment when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field can make the binding dirty; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock means a setter that runs during this
        // pass marks fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checkUnique = mCheckUnique;
        com.baijiayun.liveuibase.error.ErrorFragmentModel errorModel = mErrorModel;
        com.baijiayun.liveuibase.error.ErrorPadFragment errorFragment = mErrorFragment;
        boolean errorModelShowFinish = false;
        java.lang.String liveBaseDialogMainDisplayTextErrorModelContentErrorModelTitle = null;
        boolean checkUniqueInverse = false;
        java.lang.String mainDisplayText = null;
        java.lang.String errorModelContent = null;
        java.lang.String positiveRedRetryText = null;
        java.lang.String errorModelTitle = null;
        java.lang.String positiveRedText = null;

        // Runs on a change to checkUnique or errorModel, or on the first pass; a change to
        // errorFragment alone skips every text update.
        if ((dirtyFlags & 0xbL) != 0) {
                    // read checkUnique
                    boolean checkUniqueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(checkUnique);
                if (errorModel != null) {
                    // read errorModel.showFinish()
                    errorModelShowFinish = errorModel.showFinish();
                }
                // The bits 0x10 to 0x200 are set only in the local copy. They record which branch
                // each condition took, so later steps compute only the strings that will be shown.
                if((dirtyFlags & 0xbL) != 0) {
                    if(errorModelShowFinish) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read !checkUnique
                    checkUniqueInverse = !checkUniqueUnboxed;
                if((dirtyFlags & 0xbL) != 0) {
                    if(checkUniqueInverse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // The 0x200 and 0x100 bits set here are not read anywhere later in this method.
                if((dirtyFlags & 0x40L) != 0) {
                        if(checkUniqueInverse) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
        }
        // 0x10 means checkUnique is true, the only case in which the model's title and content are
        // shown.
        if ((dirtyFlags & 0x10L) != 0) {
                if (errorModel != null) {
                    // read errorModel.getTitle()
                    errorModelTitle = errorModel.getTitle();
                    // read errorModel.getContent()
                    errorModelContent = errorModel.getContent();
                }
                // Title and content are joined with no separator between them.
                liveBaseDialogMainDisplayTextErrorModelContentErrorModelTitle = errorModelTitle + errorModelContent;
        }
        // 0x40 means showFinish is false, the only case in which the button shows the enter-room
        // or retry label.
        if ((dirtyFlags & 0x40L) != 0) {
                    // read !checkUnique ? @string/base_live_enter_room : @string/base_live_retry
                    positiveRedRetryText = this.liveBaseDialogPositiveRed.getResources().getString((checkUniqueInverse) ? (R.string.base_live_enter_room) : (R.string.base_live_retry));
        }
        // With checkUnique true and showFinish true, the main text is title plus content and the
        // button reads base_live_i_know.
        if ((dirtyFlags & 0xbL) != 0) {
                    // read !checkUnique ? @string/base_live_teacher_in_error : errorModel.getTitle() + errorModel.getContent()
                    mainDisplayText = ((checkUniqueInverse) ? (this.liveBaseDialogMainDisplay.getResources().getString(R.string.base_live_teacher_in_error)) : (liveBaseDialogMainDisplayTextErrorModelContentErrorModelTitle));
                    // read errorModel.showFinish() ? @string/base_live_i_know : retry text
                    positiveRedText = ((errorModelShowFinish) ? (this.liveBaseDialogPositiveRed.getResources().getString(R.string.base_live_i_know)) : (positiveRedRetryText));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveBaseDialogMainDisplay, mainDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveBaseDialogPositiveRed, positiveRedText);
        }
        // Listeners are attached only when 0x8 is set, which invalidateAll alone sets, so they are
        // wired once rather than on every variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.liveBaseDialogNegative.setOnClickListener(mCallback3);
            this.liveBaseDialogPositiveRed.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The id comes from the OnClickListener that was built with it in the constructor: 2 for
        // the positive button, 1 for the negative one.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.baijiayun.liveuibase.error.ErrorPadFragment errorFragment = mErrorFragment;
                // With no fragment set, a click does nothing.
                if (errorFragment != null) {
                    errorFragment.retry();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.baijiayun.liveuibase.error.ErrorPadFragment errorFragment = mErrorFragment;
                if (errorFragment != null) {
                    errorFragment.onBack();
                }
                break;
            }
        }
    }
}
