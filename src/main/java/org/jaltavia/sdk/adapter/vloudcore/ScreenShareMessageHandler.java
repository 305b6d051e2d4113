/*
 * Runs screen-sharing steps on the looper it is built with, reading and writing VloudRTC's shared
 * fields such as localStreams, screenView, screenCapturerAndroid and the handlers. Starting looks
 * up or creates the local stream of ScreenType and sets up the projection. It then posts canvas
 * setup to mainHandler, which in turn posts stream creation, publishing and rendering back to
 * vloudRTC.handler. Stopping clears canvases, releases the stream, resets the screen fields and
 * may restart the camera preview. Both paths change the same fields and follow one another as
 * messages on this looper, while the posted steps run later on their own threads.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baijiayun.utils.LogUtil;

import java.util.UUID;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.VloudStream;

/**
 * Handles screen-sharing messages on its looper: 2 starts sharing with the projection result, 3
 * runs screen setup, 4 stops sharing, 5 rejects projection.
 */
class ScreenShareMessageHandler extends Handler {
    final VloudRTC vloudRTC;

    ScreenShareMessageHandler(VloudRTC vloudRTC, Looper looper) {
        super(looper);
        this.vloudRTC = vloudRTC;
    }

    @Override
    public void handleMessage(Message inputMessage) {
        // Any other message code falls to default and is ignored.
        switch (inputMessage.what) {
            case 2:
                // When localStreams is null, message 2 does nothing at all: no projection and no
                // posts.
                if (vloudRTC.localStreams != null) {
                    // Looked up before any release below, so for the Big type this may refer to
                    // the main entry whose VloudStream is about to be released.
                    BRTCVloudStream screenBRTCStream = vloudRTC.localStreams.getBRTCVloudStreamByStreamType(vloudRTC.ScreenType);
                    // When sharing goes on the main stream and a camera stream already exists, the
                    // camera stream is released first; isCameraPublish records that it was
                    // publishing.
                    if (vloudRTC.ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig && vloudRTC.localStreams.getVloudStream(vloudRTC.ScreenType) != null) {
                        // 主流采集的是摄像头数据，当需要开启主流的屏幕共享时，需要先结束摄像头采集，而后再来开启屏幕共享
                        vloudRTC.isCameraPublish = true;
                        vloudRTC.releaseLocalStream(true, vloudRTC.ScreenType);
                    }
                    // Drops every canvas the stream had before the screen view is attached.
                    if (screenBRTCStream != null) {
                        screenBRTCStream.clearAllCanvas();
                    }

                    // Either missing or the placeholder: a new stream of the screen type gets a
                    // random "screen-" id and is re-read by type.
                    if (screenBRTCStream == null || screenBRTCStream.getStreamId().equals("null")) {
                        vloudRTC.localStreams.addStream("screen-" + UUID.randomUUID().toString(), vloudRTC.ScreenType);
                        screenBRTCStream = vloudRTC.localStreams.getBRTCVloudStreamByStreamType(vloudRTC.ScreenType);
                        screenBRTCStream.setMutedVideo(false);
                    }
                    // If the screen view is already attached to this stream, sharing is already
                    // set up and nothing more is done.
                    if (screenBRTCStream.findCanvas(vloudRTC.screenView) != null) {
                        LogUtil.w("BRTC-Impl", "Already set preview video view(" + screenBRTCStream + ")");
                        return;
                    }

                    // Without a main handler the projection is never initialised, so sharing does
                    // not start and nothing is reported.
                    if (vloudRTC.mainHandler == null) {
                        return;
                    }
                    // arg1, arg2 and obj carry the values handed to initProjection, obj being the
                    // Intent.
                    vloudRTC.screenCapturerAndroid = vloudRTC.screenCapture.initProjection(inputMessage.arg1, inputMessage.arg2, (Intent) inputMessage.obj);
                    // A final copy, so the lambdas below capture the stream chosen above.
                    final BRTCVloudStream stream = screenBRTCStream;
                    // Canvas setup runs on the main handler, then stream creation and publishing
                    // hop back to the worker handler, unless that thread has stopped meanwhile.
                    vloudRTC.mainHandler.post(() -> {
                        if (vloudRTC.screenView != null) {
                            vloudRTC.setupCanvas(vloudRTC.screenView, "Screen_" + stream.getUserId(), true);
                        }
                        // Checked on the main thread because the worker thread may have stopped
                        // between the two posts. Work posted to a stopped thread would never run.
                        if (vloudRTC.handler == null || vloudRTC.handlerThread == null || !vloudRTC.handlerThread.isAlive()) {
                            return;
                        }

                        vloudRTC.handler.post(() -> {
                            // prepareLocalStream must succeed before stream.getVloudStream is used
                            // below; on failure only an error is logged.
                            if (!vloudRTC.prepareLocalStream(vloudRTC.ScreenType, true)) {
                                LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                                return;
                            }

                            VloudStream vloudStream = stream.getVloudStream();
                            vloudRTC.client.addStream(vloudStream);
                            // A publish failure is printed only; rendering and status reporting
                            // still go ahead.
                            try {
                                vloudStream.publish();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            if (vloudRTC.screenView != null) {
                                stream.renderCanvas(((BRTCAdaptCanvas) vloudRTC.screenView).getCanvas(), new FirstRenderListener(new RenderCallback() {
                                    @Override
                                    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
                                        // The first rendered frame is reported as this stream's
                                        // first video frame, with the stream type's ordinal.
                                        vloudRTC.getEventHandler().onFirstVideoFrame(stream.getUserId(), stream.getStreamType().ordinal(), width, height);
                                    }
                                }, (BRTCAdaptCanvas) vloudRTC.screenView));
                            }
                            // Status reporting starts even when no screen view was set, so nothing
                            // is rendered.
                            vloudStream.startReportStatus();
                        });
                    });
                }
                break;
            case 3:
                vloudRTC.screenCapture.doScreenSetup();
                break;
            case 4:
                if (vloudRTC.localStreams != null) {
                    // Stopping runs preview shutdown, status reporting stop and release only when
                    // a VloudStream exists; onScreenCaptureStoped(0) is sent only then.
                    VloudStream vloudStream = vloudRTC.localStreams.getVloudStream(vloudRTC.ScreenType);
                    // The canvases are cleared even when no VloudStream exists.
                    if (vloudRTC.localStreams.getBRTCVloudStreamByStreamType(vloudRTC.ScreenType) != null) {
                        vloudRTC.localStreams.getBRTCVloudStreamByStreamType(vloudRTC.ScreenType).clearAllCanvas();
                    }
                    if (vloudStream != null) {
                        vloudStream.unPreview();
                        vloudStream.stopReportStatus();
                        vloudRTC.releaseLocalStream(true, vloudRTC.ScreenType);
                        if (vloudRTC.eventHandler != null) {
                            vloudRTC.eventHandler.onScreenCaptureStoped(0);
                        }
                    }

                }
                // Cleared even when no stream existed, so a later message 2 starts from scratch.
                vloudRTC.screenCapturerAndroid = null;
                vloudRTC.screenView = null;
                // When sharing used the main stream and the camera preview had been on, the camera
                // preview restarts with the saved camera and view.
                if (vloudRTC.ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig && vloudRTC.isCameraPreview) {
                    vloudRTC.startLocalPreview(vloudRTC.isFrontCamera, vloudRTC.cameraView);
                }
                break;
            case 5:
                vloudRTC.screenCapture.rejectProjection();
                break;
            default:
                break;
        }
    }
}
