// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    /**
     * Starts no EGL renderer; nothing is ever drawn.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void release() {
    }
}
