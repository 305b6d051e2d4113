// Stand-in for the live UI library's fragment base: inflates getLayoutId(), calls init(view) and observeActions(); shares the activity's RouterViewModel.
package com.baijiayun.liveuibase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public abstract class BasePadFragment extends Fragment {

    protected abstract int getLayoutId();

    protected RouterViewModel getRouterViewModel() {
        return new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
    }

    protected void init(@NonNull View view) {
    }

    protected void observeActions() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        observeActions();
    }

    protected android.content.Context getContextReference() {
        return requireContext();
    }

    protected void showToastMessage(String message) {
        com.baijiayun.livecore.utils.ToastCompat.showToast(requireContext(), message, android.widget.Toast.LENGTH_SHORT);
    }

    protected void showDialogFragment(androidx.fragment.app.DialogFragment fragment) {
        fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
    }
}
