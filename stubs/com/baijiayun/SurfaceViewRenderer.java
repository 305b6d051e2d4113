// Stand-in for the media engine's surface renderer: a SurfaceView that counts the frames handed to it and draws none.
package com.baijiayun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final EglRenderer.EglRenderState renderState = new EglRenderer.EglRenderState();
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private String resourceName = "";
    private boolean mirror, mirrorVertically, preview, initialized;
    private int frameWidth, frameHeight, frameRotation;

    public SurfaceViewRenderer(Context context) { super(context); }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Ignores the shared context, attributes, drawer and name, which the engine uses to build its
     * GL renderer.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes,
                     RendererCommon.GlDrawer drawer, String name) {
        rendererEvents = events;
        initialized = true;
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
    }

    /**
     * Only forgets the stored size, so the next frame reports a resolution change; the surface
     * itself is not cleared.
     */
    public void clearImage() { frameWidth = frameHeight = 0; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setMirrorVertically(boolean mirrorVertically) { this.mirrorVertically = mirrorVertically; }

    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    public void setIsPreview(boolean preview) { this.preview = preview; }

    @Override public boolean isPreview() { return preview; }

    public String getResourceName() { return resourceName; }

    public void setResourceName(String resourceName) { this.resourceName = resourceName; }

    public EglRenderer.EglRenderState getRenderState() { return initialized ? renderState : null; }

    /** Counts the frame; tells the events of the first one and of a change of size or rotation. */
    @Override
    public void onFrame(VideoFrame frame) {
        renderState.framesReceived++;
        RendererCommon.RendererEvents events = rendererEvents;
        if (!initialized || events == null) {
            renderState.framesDropped++;
            return;
        }
        renderState.framesRendered++;
        if (renderState.framesRendered == 1) events.onFirstFrameRendered();
        int w = frame.getBuffer().getWidth(), h = frame.getBuffer().getHeight(), r = frame.getRotation();
        if (w != frameWidth || h != frameHeight || r != frameRotation) {
            frameWidth = w; frameHeight = h; frameRotation = r;
            events.onFrameResolutionChanged(w, h, r);
        }
    }
}
