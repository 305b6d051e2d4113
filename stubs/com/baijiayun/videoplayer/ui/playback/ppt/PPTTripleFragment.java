// Stand-in for the player SDK's slide pane of the three-screen playback: holds the first commit's slide outline (PPTOutlineFragment, with pictures).
package com.baijiayun.videoplayer.ui.playback.ppt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class PPTTripleFragment extends Fragment {

    public static PPTTripleFragment newInstance() {
        return new PPTTripleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout pane = new FrameLayout(inflater.getContext());
        pane.setId(View.generateViewId());
        return pane;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), PPTOutlineFragment.Companion.newInstance(false))
                    .commitAllowingStateLoss();
        }
    }
}
