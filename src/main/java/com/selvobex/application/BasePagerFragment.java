package com.selvobex.application;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.selvobex.utils.CustomDialog;

/**
 * A page of a pager that loads once it has its view (isInited) and is shown (isVisible); Load
 * sets isLoaded so that it loads only once.
 */
public abstract class BasePagerFragment extends Fragment {
    protected boolean isInited;
    protected boolean isVisible;
    protected boolean isLoaded;
    private Dialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept for Load, which decides with isInited and isLoaded whether to load.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Load is called on every show; loading only once is up to Load and isLoaded.
            Load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a return to the screen, only the shown page is loaded again.
        if (getUserVisibleHint()) {
            isVisible = true;
            Load();
        }
    }

    protected abstract void Load();

    public void showDialog(String tip) {
        if (dialog == null && getActivity() != null && !getActivity().isFinishing()) {
            dialog = CustomDialog.createLoadingDialog(getActivity(), tip);
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
