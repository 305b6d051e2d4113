/*
 * Wraps a VloudViewRenderer as the view behind a BRTCVideoView. The renderer is placed in a
 * FrameLayout container, and its init and release are tied to the renderer view's window attach
 * and detach events. init builds a new renderer and reapplies the stored mirror, fill mode and
 * rotation. setViewContainer places the renderer in the container. Later rendering changes are
 * posted to mainHandler, so they run in order on that handler's thread. The eglContextCreated flag
 * keeps posted inits and releases paired, one for one.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.Logging;
import com.baijiayun.RendererCommon;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.webrtc.sdk.VloudViewRenderer;

/**
 * Package-private canvas; after init the inherited view field holds a VloudViewRenderer, and every
 * cast to VloudViewRenderer in this class relies on that.
 */
class BRTCVloudCanvas extends BRTCVideoView {
    private static final String TAG = "BRTCVideoView";
    private static final String EGLDEBUG = "EGLDEBUG";
    /**
     * Margin set on all four sides of the renderer's layout params when enableVideoColored is on,
     * leaving a 10-pixel border inside the container.
     */
    private static final int MARGIN = 10;

    private FrameLayout viewContainer;
    /**
     * True from a queued renderer init until the next queued release, so repeated attach or detach
     * events don't init or release twice.
     */
    private boolean eglContextCreated;
    private View.OnAttachStateChangeListener attachStateChangeListener;
    /**
     * Last requested media-overlay z-order; applied when the renderer is added to a container and
     * compared against in setZOrderMediaOverlay to detect a real change.
     */
    private boolean isZorderOnTop;

    private boolean horizontalMirror;
    private boolean verticalMirror;

    BRTCVloudCanvas(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        LogUtil.d(EGLDEBUG, "init()" + " " + attachStateChangeListener);
        // Each init makes a fresh renderer, but the attach listener below is built only once and
        // reused, so clearAllViews can remove that same instance later.
        this.view = new VloudViewRenderer(context);
        if (attachStateChangeListener == null){
            attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtil.d(EGLDEBUG, "onViewAttachedToWindow()" + " " +
                            attachedName + " viewContainer: " + viewContainer);
                    if (null != attachedName && null != viewContainer) {
                        LogUtil.i(TAG, "VloudViewRenderer(" + view.hashCode() + ") for " + attachedName +
                                " [+]" + " to FrameLayout " + viewContainer.hashCode());
                    }
                    // Attaching to a window queues renderer init through createEglContext.
                    createEglContext();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d(EGLDEBUG, "onViewDetachedFromWindow()" + " " +
                            attachedName + " viewContainer: " + viewContainer);
                    if (null != attachedName && null != viewContainer) {
                        LogUtil.i(TAG, "VloudViewRenderer(" + view.hashCode() + ") for " + attachedName +
                                " [-]" + " from FrameLayout " + viewContainer.hashCode());
                    }
                    // Detaching from a window queues renderer release through destroyEglContext.
                    destroyEglContext();
                }
            };
        }
        view.addOnAttachStateChangeListener(attachStateChangeListener);
        // Reapplies stored settings to the new renderer; render mode and rotation return early
        // while no container has been set yet.
        setMirror(horizontalMirror, verticalMirror);
        setRenderMode(renderMode);
        setRenderRotation(renderRotation);
    }

    @Override
    protected void videoColoredEnableUpdate() {

    }

    @Override
    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
        // The work is posted to mainHandler: horizontal maps to setMirror, vertical to
        // setMirrorVertically, then a layout pass is requested.
        VloudViewRenderer VloudViewRenderer = (VloudViewRenderer) view;
        mainHandler.post(() -> {
            VloudViewRenderer.setMirror(horizontalMirror);
            VloudViewRenderer.setMirrorVertically(verticalMirror);
            VloudViewRenderer.requestLayout();
        });
    }

    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        // Stored before the container check, so a later init can reapply it even if nothing is
        // applied now.
        this.renderMode = renderMode;
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer VloudViewRenderer = (VloudViewRenderer) view;

        mainHandler.post(() -> {
            // Fill maps to aspect fill; Fit and any other mode map to aspect fit.
            switch (renderMode) {
                case BRTCVideoFillMode_Fill:
                    VloudViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    break;
                case BRTCVideoFillMode_Fit:
                    VloudViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
                default:
                    VloudViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                    break;
            }
            VloudViewRenderer.requestLayout();
        });
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer VloudViewRenderer = (VloudViewRenderer) view;
        // The rotation is used as an index into BRTCVideoRotation.values(), so a value outside
        // that range throws on the calling thread before anything is posted.
        BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.values()[rotation];
        mainHandler.post(() -> {
            // Each enum constant maps to its degree value; the default case falls back to 0.
            switch (brtcVideoRotation) {
                case BRTCVideoRotation_0:
                    VloudViewRenderer.setRotation(0);
                    break;
                case BRTCVideoRotation_90:
                    VloudViewRenderer.setRotation(90);
                    break;
                case BRTCVideoRotation_180:
                    VloudViewRenderer.setRotation(180);
                    break;
                case BRTCVideoRotation_270:
                    VloudViewRenderer.setRotation(270);
                    break;
                default:
                    VloudViewRenderer.setRotation(0);
                    break;
            }
            VloudViewRenderer.requestLayout();
        });
    }

    @Override
    public void setZOrderMediaOverlay(boolean isZorderOnTop) {
        mainHandler.post(() -> {
            // Acts only when the value really changes and the renderer sits in a container. The
            // renderer is removed and re-added with its own layout params so the new overlay
            // setting takes effect; when the container is in a window, this fires detach then
            // attach, releasing and re-initialising the renderer through the listener.
            if (Boolean.compare(isZorderOnTop, this.isZorderOnTop) != 0 && view != null && viewContainer != null) {
                VloudViewRenderer VloudViewRenderer = (VloudViewRenderer) view;
                VloudViewRenderer.setZOrderMediaOverlay(isZorderOnTop);
                // reset container
                viewContainer.removeAllViews();
                view.addOnAttachStateChangeListener(attachStateChangeListener);
                viewContainer.addView(VloudViewRenderer, VloudViewRenderer.getLayoutParams());
                LogUtil.i(TAG, "VloudViewRenderer (" + view.hashCode() + ") for " + attachedName + " re-add to FrameLayout " + viewContainer.hashCode() + " since z-order media overlay changed to " + isZorderOnTop);
            }
            // Stored whether or not the re-add happened, so a later setViewContainer applies it.
            this.isZorderOnTop = isZorderOnTop;
        });
    }

    void setViewContainer(View viewContainer) {
        // Anything other than a FrameLayout is ignored and leaves the current container unchanged.
        // The renderer fills the container and is centred; with enableVideoColored set, a 10-pixel
        // margin on each side shrinks it.
        if (viewContainer instanceof FrameLayout) {
            this.viewContainer = (FrameLayout) viewContainer;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            if (enableVideoColored){
                params.bottomMargin = MARGIN;
                params.topMargin = MARGIN;
                params.leftMargin = MARGIN;
                params.rightMargin = MARGIN;
            }
            if (view != null) {
                this.viewContainer.addView(view, params);
                ((VloudViewRenderer) view).setZOrderMediaOverlay(isZorderOnTop);
                LogUtil.i(TAG, "setViewContainer(FrameLayout: " + this.viewContainer.hashCode() + ") for VloudViewRenderer(" + view.hashCode() + ") of " + attachedName);
            }
        }
    }

    /**
     * Posted to mainHandler. It removes every child of the container, not only the renderer, and
     * unregisters the attach listener so later attach events no longer init the renderer. Nothing
     * happens without a handler or a container.
     */
    void clearAllViews() {
        if (mainHandler != null) {
            mainHandler.post(() -> {
                if (viewContainer != null) {
                    viewContainer.removeAllViews();
                    this.view.removeOnAttachStateChangeListener(attachStateChangeListener);
                    LogUtil.i(TAG, "clearAllViews of FrameLayout(" + viewContainer.hashCode() + ") for " + attachedName);
                }
            });
        }
    }

    private void initVloudViewRenderer(final VloudViewRenderer VloudViewRenderer) {
        if (VloudViewRenderer != null) {
            LogUtil.i(TAG, "init VloudViewRenderer(" + VloudViewRenderer.hashCode() + ") for " + attachedName);
            // Initialises the renderer under attachedName with callbacks that only log: the first
            // rendered frame, and each resolution change with width, height and rotation.
            VloudViewRenderer.init(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    String log = "onFirstFrameRendered(" + VloudViewRenderer.hashCode() + ") for " +
                            attachedName;
                    Logging.report(Logging.Severity.LS_INFO, TAG, log);
                    LogUtil.i(TAG, log);
                }

                @Override
                public void onFrameResolutionChanged(final int videoWidth, final int videoHeight, final int rotation) {
                    String log = "onFrameResolutionChanged(" + VloudViewRenderer.hashCode() + ")(" +
                            videoWidth + "x" + videoHeight + "," + rotation + ") for " + attachedName;
                    Logging.report(Logging.Severity.LS_INFO, TAG, log);
                    LogUtil.i(TAG, log);
                }
            }, attachedName);
        }
    }

    private void releaseVloudViewRenderer(final VloudViewRenderer VloudViewRenderer) {
        if (VloudViewRenderer != null) {
            LogUtil.i(TAG, "release VloudViewRenderer(" + VloudViewRenderer.hashCode() + ") for " + attachedName);
            VloudViewRenderer.release();
        }
    }

    private void createEglContext() {
        LogUtil.d(EGLDEBUG, "createEglContext: " + eglContextCreated + " view: " + view);
        // The flag flips at once while init runs later. Because release is posted to the same
        // handler, a detach right after an attach still queues release behind init.
        if (!eglContextCreated) {
            mainHandler.post(() -> initVloudViewRenderer((VloudViewRenderer) view));
            eglContextCreated = true;
        }
        LogUtil.d(EGLDEBUG, "createEglContext: " + eglContextCreated + " view: " + view);
    }

    private void destroyEglContext() {
        LogUtil.d(EGLDEBUG, "destroyEglContext: " + eglContextCreated + " view: " + view);
        // Mirrors createEglContext: clears the flag immediately and queues the release, so a
        // following attach can queue a new init.
        if (eglContextCreated) {
            mainHandler.post(() -> releaseVloudViewRenderer((VloudViewRenderer) view));
            eglContextCreated = false;
        }
        LogUtil.d(EGLDEBUG, "destroyEglContext: " + eglContextCreated + " view: " + view);
    }

    public void setIsPreview(boolean isPreview) {
        // Applied directly on the calling thread, unlike the posted setters; skipped while view is
        // null.
        if (view != null) {
            ((VloudViewRenderer) view).setIsPreview(isPreview);
        }
    }
}
