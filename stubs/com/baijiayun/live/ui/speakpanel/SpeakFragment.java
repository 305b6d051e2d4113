// Stand-in for the live UI's speakers' panel, which no file holds: only the room's router view model, which SpeakViewModelFactory reads.
package com.baijiayun.live.ui.speakpanel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public class SpeakFragment extends Fragment {

    public RouterViewModel getRouterViewModel() {
        return new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
    }
}
