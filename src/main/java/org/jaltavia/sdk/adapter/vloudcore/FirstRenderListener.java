/*
 * Video sink that reacts only to the first frame it receives. It posts a task to the main thread
 * that logs where the canvas view is visible, warns when that area is empty, and hands the rotated
 * frame size and the canvas to the callback. Later frames do nothing because isCalled is set after
 * the first.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

public class FirstRenderListener implements VideoSink {

    private final static String TAG = "FirstRenderListener";
    private final RenderCallback callback;
    private BRTCAdaptCanvas canvas;
    private boolean isCalled;
    private Handler mainHandler;

    FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas canvas) {
        this.callback = callback;
        this.canvas = canvas;
        this.isCalled = false;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // The rotated size is read on the calling thread, so the posted task holds only the two
        // ints and not the frame.
        final int rotatedWidth = videoFrame.getRotatedWidth();
        final int rotatedHeight = videoFrame.getRotatedHeight();
        if (!isCalled && mainHandler != null) {
            mainHandler.post(() -> {
                if (canvas != null) {
                    // Relies on the adapt canvas wrapping a BRTCVloudCanvas; the cast throws
                    // otherwise.
                    BRTCVloudCanvas vloudCanvas = (BRTCVloudCanvas) canvas.getCanvas();
                    Rect rect = new Rect();
                    vloudCanvas.getView().getGlobalVisibleRect(rect);
                    LogUtil.i(TAG, vloudCanvas.getAttachedName() + " first frame decoded, surface view("
                            + vloudCanvas.getView().hashCode() + ") visible rect: " + rect);
                    // An empty visible rect means the view is off-screen or has no size, so the
                    // decoded frame may not be seen.
                    if (rect.isEmpty() || rect.width() == 0 || rect.height() == 0) {
                        LogUtil.w(TAG, "!!! Video frame may be looks black since visible rect is empty");
                    }
                }
                callback.onFrameSize(rotatedWidth, rotatedHeight, canvas);
                // The canvas is dropped after use; the callback still receives it because it is
                // called first.
                canvas = null;
            });
        }
        isCalled = true;
    }

    @Override
    public boolean isPreview() {
        return false;
    }
}
