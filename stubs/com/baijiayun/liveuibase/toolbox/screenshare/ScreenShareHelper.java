// Stand-in for the UI library's screen-share helper (screen capture into the media engine): it captures nothing and reports each state change to its listener.
package com.baijiayun.liveuibase.toolbox.screenshare;

import com.baijiayun.livecore.context.LPConstants;

public class ScreenShareHelper {

    public interface ScreenShareListener {
        void onScreenShareState(LPConstants.LPScreenShareState state);

        /** The user asked to stop sharing (from the sharing notice). */
        void onScreenShareStop();
    }

    private ScreenShareListener listener;
    private boolean sharing;

    public void setScreenShareListener(ScreenShareListener listener) {
        this.listener = listener;
    }

    public void startScreenCapture() {
        sharing = true;
        if (listener != null) listener.onScreenShareState(LPConstants.LPScreenShareState.START);
    }

    public void stopScreenCapture() {
        if (!sharing) return;
        sharing = false;
        if (listener != null) listener.onScreenShareState(LPConstants.LPScreenShareState.STOP);
    }

    public boolean isSharing() {
        return sharing;
    }
}
