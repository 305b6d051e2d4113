// Stand-in for the real-time media SDK's video view base: the view it shows and the render settings that it keeps.
package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BRTCVideoView {
    protected final Context context;
    protected final Handler mainHandler;
    protected View view;
    protected String attachedName;
    protected BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
    protected int renderRotation;
    protected boolean enableVideoColored;

    protected BRTCVideoView(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        init();
    }

    /** Creates the view; runs once, from the constructor. */
    protected abstract void init();

    /** Called when the video-colored setting changes. */
    protected void videoColoredEnableUpdate() {
    }

    public Context getContext() { return context; }

    public View getView() { return view; }

    public String getAttachedName() { return attachedName; }

    public void setAttachedName(String attachedName) { this.attachedName = attachedName; }

    public void setEnableVideoColored(boolean enable) {
        if (enableVideoColored != enable) {
            enableVideoColored = enable;
            videoColoredEnableUpdate();
        }
    }

    public BRTCDef.BRTCVideoFillMode getRenderMode() { return renderMode; }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) { this.renderMode = renderMode; }

    public void setRenderRotation(int rotation) { this.renderRotation = rotation; }

    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
    }

    public void setZOrderMediaOverlay(boolean isZorderOnTop) {
    }
}
