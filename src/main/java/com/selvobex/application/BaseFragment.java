package com.selvobex.application;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.selvobex.utils.CustomDialog;

/**
 * Base of the app's fragments: getLayoutView() gives the view, then initView() and addOnClick()
 * build it; offers the loading dialog.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView() is still null in initView and addOnClick, because the view is returned only
        // afterwards; they must use the view that getLayoutView made.
        View view = getLayoutView(inflater, container, savedInstanceState);
        initView();
        addOnClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissed along with the view, which goes while the fragment itself may stay.
        dismissDialog();
        super.onDestroyView();
    }

    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void addOnClick();

    /** Tells the fragment that the shared settings (text size, night mode) changed. */
    public void noty() {
    }

    /** Loads the fragment's data; a fragment that loads overrides it. */
    protected void LoadData() {
    }

    public void showDialog(String tip) {
        // Nothing is shown when the fragment has no activity or the activity is finishing. Only
        // one dialog at a time.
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

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
