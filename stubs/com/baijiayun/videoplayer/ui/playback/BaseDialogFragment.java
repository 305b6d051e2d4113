// Stand-in for the player SDK's dialog fragment base: a plain androidx DialogFragment.
package com.baijiayun.videoplayer.ui.playback;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
