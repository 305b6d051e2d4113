// Stand-in for the real-time media SDK's public video view: a FrameLayout that holds the engine's canvas and hands the render settings on to it.
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;

public class BRTCAdaptCanvas extends BRTCVideoView {
    private BRTCVideoView canvas;
    private boolean horizontalMirror, verticalMirror, zOrderOnTop;

    public BRTCAdaptCanvas(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = new FrameLayout(context);
    }

    public BRTCVideoView getCanvas() { return canvas; }

    /** Takes the engine's canvas and gives it the settings made so far. */
    public void setCanvas(BRTCVideoView canvas) {
        this.canvas = canvas;
        if (canvas != null) {
            canvas.setMirror(horizontalMirror, verticalMirror);
            canvas.setRenderMode(renderMode);
            canvas.setZOrderMediaOverlay(zOrderOnTop);
        }
    }

    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        super.setRenderMode(renderMode);
        if (canvas != null) canvas.setRenderMode(renderMode);
    }

    @Override
    public void setRenderRotation(int rotation) {
        super.setRenderRotation(rotation);
        if (canvas != null) canvas.setRenderRotation(rotation);
    }

    @Override
    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
        this.horizontalMirror = horizontalMirror;
        this.verticalMirror = verticalMirror;
        if (canvas != null) canvas.setMirror(horizontalMirror, verticalMirror);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isZorderOnTop) {
        zOrderOnTop = isZorderOnTop;
        if (canvas != null) canvas.setZOrderMediaOverlay(isZorderOnTop);
    }
}
