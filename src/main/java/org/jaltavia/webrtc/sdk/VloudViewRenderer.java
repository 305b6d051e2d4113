/*
 * Adds a shortcut init to SurfaceViewRenderer that attaches the view to the SDK's root EGL context
 * from VloudClient.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.EglBase;
import com.baijiayun.GlRectDrawer;
import com.baijiayun.RendererCommon;
import com.baijiayun.SurfaceViewRenderer;

public class VloudViewRenderer extends SurfaceViewRenderer {

    public VloudViewRenderer(Context context) {
        super(context);
    }

    public VloudViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call uses the plain EGL config and a new GlRectDrawer, and passes the events listener
     * and consumer name through unchanged.
     */
    public void init(RendererCommon.RendererEvents rendererEvents, String consumerName) {
        init(VloudClient.getRootEglBase().getEglBaseContext(), rendererEvents,
                EglBase.CONFIG_PLAIN, new GlRectDrawer(), consumerName);
    }

}
