// Stand-in for the player SDK's slide-outline pane of the three-screen playback: an empty pane (no slides without the video's server).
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
        return new FrameLayout(inflater.getContext());
    }
}
