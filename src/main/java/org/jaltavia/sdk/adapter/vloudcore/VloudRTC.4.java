package org.jaltavia.sdk.adapter.vloudcore;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.UUID;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

public class VloudRTC extends ABRTC {
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;
    LocalStreamWrapper localStreams;
    VloudClient client;
    BRTCScreenCapture screenCapture;
    /**
     * Decides whether screen sharing occupies the big or the sub stream. Preview start and stop
     * check it.
     */
    BRTCDef.BRTCVideoStreamType ScreenType;
    Boolean isCameraPublish;
    Boolean isCameraPreview;
    BRTCVideoView cameraView;
    private BRTCSendVideoConfig videoConfig;
    private BRTCSendAudioConfig audioConfig;
    Boolean isFrontCamera;
    private boolean isAudioAllMute; // 取消所有用户的音频流
    private boolean isVideoAllMute; // 取消所有用户的视频流
    /**
     * Stored as an ordinal and compared against BRTCRoomType ordinals.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    /**
     * 本地视频渲染的镜像模式
     */
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror;
    private CameraCaptureWrapper cameraCaptureWrapper;
    private DisplayOrientationDetector orientationEventListener;

    private void muteRemoteVideoStreamInternal(BRTCVloudStream stream, boolean isMute) {
        // Must run on the Java work thread; every caller reaches it through a task posted to
        // handler.
        checkIsOnJavaWorkThread();
        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
            return;
        }
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote video(" + stream.getUserId() + ", " + stream.getStreamId() + "): " + isMute + ", " + isVideoAllMute);
        stream.setMutedVideo(isMute);
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            try {
                // Auto-receive mode toggles only the video track. Otherwise the stream's video is
                // enabled or disabled as a whole.
                if (isAutoRecvMode()) {
                    vloudStream.enableVideoTrack(!isMute);
                } else {
                    vloudStream.enableVideo(!isMute);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Unmuting a stream that was never subscribed also subscribes it. Without this, unmuted
        // video would have nothing to receive.
        if (!isMute && !stream.isSendSubscribe()) {
            LogUtil.i("BRTC-Impl", "Subscribe stream(" + stream.getStreamId() + ") since unmute video");
            subscribe(stream);
        }
    }

    private void muteRemoteVideoStreamByType(int type, final String userId, final boolean isMute) {
        LogUtil.i("BRTC-Impl", "muteRemoteVideoStreamByType(" + type + "), uid:" + userId + ", mute:" + isMute);
        // Requests made after the handler thread has stopped are dropped silently.
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            // This is computed on the work thread, so it sees the global flag as set by earlier
            // posted tasks.
            boolean isMuteInternal = isAudioAllMute || isMute; // 开启全局静音或是关闭该用户则设置为静音
            // In a big room, unmuting does not touch the stream here; it asks the server for the
            // user instead. Only muting, or an active global mute, goes straight to the local
            // stream info.
            if (roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && !isMuteInternal) {
                LogUtil.d("BRTC-Impl","roomType: " + roomType + ", Need to search user from server");
                queryUser(new String[]{userId});
            } else {
                BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (null == vloudStream) {
                    LogUtil.w("BRTC-Impl", "Not found stream info by id(" + userId + "), cannot set video mute state");
                } else {
                    muteRemoteVideoStreamInternal(vloudStream, isMuteInternal);
                }
            }
        });
    }

    /**
     * 停止/开始接收指定的远端视频流
     */
    @Override
    public void muteRemoteVideoStream(final String userId, final boolean isMute) {
        muteRemoteVideoStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.ordinal(), userId, isMute);
    }

    /**
     * 停止/开始接收指定的远端视频流
     */
    @Override
    public void muteRemoteVideoStream(final String userId, final int type, final boolean isMute) {
        muteRemoteVideoStreamByType(type, userId, isMute);
    }

    /**
     * 停止/开始接收所有的远端视频流
     * 当您不想显示任何一路远程画面时，可以调用该函数把所有远程画面都停掉。
     */
    @Override
    public void muteAllRemoteVideoStreams(final boolean isMute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteVideoStreams: " + isMute);
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            isVideoAllMute = isMute;
            // The global flag is stored first, then applied to every stream of every remote user;
            // null wrappers are skipped.
            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                if (streamWrapper == null) {
                    continue;
                }
                for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                    muteRemoteVideoStreamInternal(stream, isMute);
                }
            }
        });
    }


    /**
     * 设置远端流音量
     */
    @Override
    public void setRemoteAudioVolume(final String userId, final int volume) {
        LogUtil.i("BRTC-Impl", "setRemoteAudioVolume: uid:" + userId + ", volume:" + volume);
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream stream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null) {
                return;
            }
            VloudStream vloudStream = stream.getVloudStream();
            if (vloudStream == null) {
                return;
            }
            try {
                // Volume is clamped to 0..100 and then scaled by a tenth, so 50 becomes 5.0, 100
                // becomes 10.0, and -5 or 150 become 0.0 or 10.0.
                final int clamp = Math.min(Math.max(volume, 0), 100);
                vloudStream.setVolume((double) clamp / 10);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 设置视频编码器的编码参数
     */
    @Override
    public void setVideoEncoderParam(final BRTCSendVideoConfig params) {
        // An equal config returns at once, before the thread check, so nothing is recreated.
        if (videoConfig.configEquals(params)) {
            return;
        }
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        LogUtil.i("BRTC-Impl", "setVideoEncoderParam: " + params.toString());
        handler.post(() -> {
            videoConfig = params;
            // The new config applies only by recreating the main stream: it is released, prepared
            // again, then added and published. Without a main stream, the config is just stored
            // for later.
            if (localStreams != null && localStreams.isMainStreamExist()) {
                releaseLocalStream(true, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                try {
                    if (prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                        VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        client.addStream(stream);
                        stream.publish();
                    } else {
                        LogUtil.e("BRTC-Impl", "Failed to create local video stream");
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置声音编码器的编码参数
     */
    @Override
    public void setAudioEncoderConfiguration(final BRTCSendAudioConfig params) {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            // A null config is stored as is; only a non-null one is logged.
            audioConfig = params;
            if (audioConfig != null) {
                LogUtil.i("BRTC-Impl", "Set audio encoder config: " + audioConfig);
            }
        });
    }

    /**
     * Only BRTCAdaptCanvas views are accepted. Any other view, or null, is logged and ignored by
     * the caller.
     */
    private boolean checkVideoViewType(BRTCVideoView view) {
        if (!(view instanceof BRTCAdaptCanvas)) {
            LogUtil.e("BRTC-Impl", "Wrong video view type, use BRTCAdaptCanvas");
            return false;
        }
        return true;
    }

    /**
     * 启动本地摄像头预览
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        // View and facing are stored before the joined check, so they are kept even when preview
        // cannot start yet.
        cameraView = view;
        this.isFrontCamera = isFrontCamera;
        if (localStreams == null) {
            LogUtil.w("BRTC-Impl", "Start local video preview need to join room first");
            return;
        }
        // 屏幕共享占用大流时先停止屏幕共享
        if (screenCapture.isEnabled() && ScreenType==BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
            stopScreenCapture();
            return;
        }
        // 获取本地主流
        BRTCVloudStream stream = localStreams.getMainBRTCVloudStream();

        // 主流尚未创建时生成新的流ID
        if (stream.getStreamId().equals("null")) {
            String streamID = UUID.randomUUID().toString();
            localStreams.addStream(streamID, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            stream = localStreams.getMainBRTCVloudStream();
        }

        // A canvas that is already attached is not rendered twice.
        if (stream.findCanvas(((BRTCAdaptCanvas) view).getCanvas()) != null) {
            LogUtil.w("BRTC-Impl", "Already set preview video view(" + view + ")");
            return;
        }
        // 监听屏幕方向变化
        orientationEventListener.enable();
        if (mainHandler == null) {
            return;
        }

            // 供 lambda 使用的不可变引用
            BRTCVloudStream tempStream = stream;
            // The canvas is set up on the main thread first; stream and camera work then moves to
            // the work thread.
            mainHandler.post(() -> {
                setupCanvas(view, "local_" + tempStream.getUserId(), true);
                if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                    return;
                }
                handler.post(() -> {
                    if (!prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                        LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                        return;
                    }
                    CameraCaptureWrapper.CameraFacing cameraFacing = isFrontCamera ? CameraCaptureWrapper.CameraFacing.FRONT : CameraCaptureWrapper.CameraFacing.BACK;
                    // The camera is switched only when the requested facing differs from the
                    // current one.
                    if(cameraCaptureWrapper!=null && cameraFacing!=cameraCaptureWrapper.getCameraFacing()) {
                        cameraCaptureWrapper.setCameraFacing(cameraFacing);
                        cameraCaptureWrapper.switchCamera();
                    }
                    try {
                        VloudStream vloudStream = tempStream.getVloudStream();
                        // The stream is added and published only when camera publishing is on.
                        // Preview runs at most once, until stopLocalPreviewInternal resets the
                        // flag.
                        if (isCameraPublish) {
                            client.addStream(vloudStream);
                            vloudStream.publish();
                        }
                        if (!isCameraPreview) {
                            vloudStream.preview();
                            isCameraPreview = true;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // 设置完新的canvas后更新render方向 (前置摄像头为 16, 否则为 0)
                    tempStream.setMirrorMode(mVideoRenderMirror, this.isFrontCamera ? 16 : 0);
                    BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;

                    tempStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener(() -> {
                        LogUtil.i("BRTC-Impl", "First local video frame rendered, stream: " + tempStream.getStreamId());
                    }, canvasView));
                });
            });

    }

    /**
     * Runs on the work thread. It resets isCameraPreview so the next startLocalPreview calls
     * preview() again.
     */
    private void stopLocalPreviewInternal() {


        orientationEventListener.disable();
        isCameraPreview = false;

        cameraView = null;
        try {
            // 未开启屏幕共享, 或屏幕共享使用辅流时, 停止摄像头预览并清除画布
            if (localStreams != null && (!screenCapture.isEnabled() || ScreenType==BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub)) {
                // 这里停掉本地的视频预览
                VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    stream.unPreview();
                }
                localStreams.getMainBRTCVloudStream().clearAllCanvas();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Capture stops whatever the screen-sharing state.
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.stopCapture();
        }

    }

    /**
     * 结束本地视频的预览
     */
    @Override
    public void stopLocalPreview() {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            LogUtil.w("BRTC-Impl", "Cannot stop local preview because handler thread had been destroyed");
            return;
        }
        handler.post(this::stopLocalPreviewInternal);
    }

    /**
     * 为本地摄像头增加一个预览画布
     */
    @Override
    public void addLocalPreview(BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (localStreams == null) {
                return;
            }
            // The canvas is added alongside existing ones rather than replacing them; the log
            // shows the resulting count.
            setupCanvas(view, "local_" + localStreams.getMainBRTCVloudStream().getUserId(), true);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream vloudStream = localStreams.getMainBRTCVloudStream();
                vloudStream.setMirrorMode(mVideoRenderMirror , isFrontCamera ? 16 : 0);
                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                int canvasCount = vloudStream.addRenderCanvas(canvasView.getCanvas());
                LogUtil.i("BRTC-Impl", "After adding local preview canvas, current canvas count: " + canvasCount);
            });
        });
    }

    /**
     * 为本地摄像头减少指定预览画布
     */
    @Override
    public void removeLocalPreview(BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            if (localStreams == null) {
                return;
            }
            LogUtil.i("BRTC-Impl", "Remove local preview canvas (" + view + ")");
            // The returned count is the number of canvases still attached after removal.
            int canvasCount = localStreams.getMainBRTCVloudStream().removeRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
            LogUtil.i("BRTC-Impl", "After removing local preview canvas, current canvas count: " + canvasCount);
        });
    }

    /**
     * 在本地图像的预览过程中，更新预览镜像模式。
     */
    @Override
    public void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode) {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            // With no local streams, the mode is dropped rather than stored for later previews.
            if (localStreams == null) {
                return;
            }
            mVideoRenderMirror = mode;
            // 更新本地主流的镜像模式
            localStreams.getMainBRTCVloudStream().setMirrorMode(mode,isFrontCamera ? 16 : 0);
        });
    }

    @Override
    public void setRemoteViewMirror(final String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCVideoMirrorType mirror) {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream stream = getStreamInfoByStreamType(userId, type);
            if (stream == null) {
                return;
            }
            // Only BRTCVideoMirrorTypeEnable maps to horizontal; any other value clears mirroring.
            // Remote streams always pass 0 as the second argument.
            InternalConstant.BRTC_VIDEO_MIRROR_MODE internalMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
            if (mirror == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
                internalMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
            }
            stream.setMirrorMode(internalMirror, 0);
        });
    }

    /**
     * 启动视频画面的显示
     */
    @Override
    public void startRemoteView(final String userId, final int type, BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            setupCanvas(view, userId, false);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (brtcVloudStream == null) {
                    LogUtil.e("BRTC-Impl", "Cannot start remote video view (uid: " + userId + ", type: " + type + " since stream info not found");
                    return;
                }
                // 辅流总是订阅; 非自动接收模式下, 音视频未同时静音时手动订阅
                boolean isSubStream = (type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.ordinal());
                // Manual subscription is needed only outside auto-receive mode, for a main stream
                // whose audio and video are not both muted. Sub streams are handled by isSubStream
                // instead.
                boolean isManualSubStream = (isAutoRecvMode() || isSubStream || (brtcVloudStream.isMutedAudio() && brtcVloudStream.isMutedVideo())) ? false : true;
                if(!isManualSubStream) LogUtil.i("BRTC-Impl", "startRemoteView, brtcVloudStream.isMutedAudio():" + brtcVloudStream.isMutedAudio() + ", brtcVloudStream.isMutedVideo():" + brtcVloudStream.isMutedVideo() + ", isAutoRecvMode():" + isAutoRecvMode());
                LogUtil.i("BRTC-Impl", "startRemoteView, uid:" + userId + ", type:" + type + ", manual_sub:" + isManualSubStream);
                if (isSubStream || isManualSubStream) {
                    LogUtil.i("BRTC-Impl", "subscribe stream (uid:" + userId + ") because {isSubStream: " + isSubStream + ", isManualSubStream: " + isManualSubStream + "}");
                    subscribe(brtcVloudStream);
                }
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "startRemoteView, " + userId + ", " + brtcVloudStream.getStreamId());
                // 订阅之后再取消视频静音
                if (brtcVloudStream.isMutedVideo()) {
                    muteRemoteVideoStreamInternal(brtcVloudStream, false);
                }

                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                brtcVloudStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener(() -> {
                    LogUtil.i("BRTC-Impl", "First remote video frame rendered, uid: " + userId + ", type: " + type);
                }, canvasView));
            });
        });
    }

    @Override
    public void updateRemoteView(final String userId, final int type, BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            setupCanvas(view, userId, false);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (vloudStream == null) {
                    return;
                }
                // All earlier canvases are cleared, so the new view replaces them instead of
                // joining them.
                vloudStream.clearAllCanvas();
                switchStreamIndex(vloudStream, type);

                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                vloudStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener(() -> {
                    LogUtil.i("BRTC-Impl", "First remote video frame rendered after update, uid: " + userId + ", stream: " + vloudStream.getStreamId());
                }, canvasView));
            });
        });
    }


}
