// Stand-in for the player SDK's controller container: holds the video (or slide) view and the player; draws no controls.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

public class ComponentContainer extends FrameLayout {
    private IBJYVideoPlayer player;
    private OnComponentEventListener listener;
    private final Bundle settings = new Bundle();

    public interface OnComponentEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    public ComponentContainer(Context context) { super(context); }
    public ComponentContainer(Context context, AttributeSet attrs) { super(context, attrs); }

    public void addPPTView(View view, ViewGroup.LayoutParams params) { addView(view, 0, params); }
    public void attachVideoPlayer(IBJYVideoPlayer player) { this.player = player; }
    public void setComponentEventListener(OnComponentEventListener listener) { this.listener = listener; }

    /** Settings for the controls (seek, full screen, rate...), kept by event code. */
    public void sendCustomEvent(int eventCode, Bundle bundle) { settings.putBundle(String.valueOf(eventCode), bundle); }
    public Bundle getCustomEvent(int eventCode) { return settings.getBundle(String.valueOf(eventCode)); }

    /** What a control would send, e.g. -80007 to close the page. */
    public void dispatchComponentEvent(int eventCode, Bundle bundle) { if (listener != null) listener.onReceiverEvent(eventCode, bundle); }

    public void seek(int seconds) { if (player != null) player.seek(seconds); }
    public void onDestroy() { if (player != null) player.release(); player = null; }
}
