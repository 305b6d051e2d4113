/*
 * Holds the state of one user's stream: a BRTCStream record, the canvases showing it, and optional
 * extra sinks (a first-render callback and a frame saver), all fed as VideoSinks by a VloudStream.
 * Each canvas's renderer view is attached to the stream with addRender. When the VloudStream is
 * swapped, every sink moves from the old stream to the new one. Render mode and mirror mode are
 * kept here, pushed to the current canvases and applied to canvases added later. Availability
 * callbacks reach the listener only when the stored flag actually changes.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.ContextUtils;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.video.VideoFrameSaver;

/**
 * Render mode defaults to Fit and stream type to Big; canvases are matched by identity, not
 * equals.
 */
class BRTCVloudStream  {
    private static final String TAG = "BRTCVloudStream";
    /**
     * Created lazily by dumpVideoFrame and dropped whenever the first-render callback changes.
     */
    private VideoFrameSaver frameSaver;
    private BRTCDef.BRTCVideoFillMode renderMode;
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private boolean isFrontCamera;

    private boolean isSendSubscribe;
    private boolean isSendPublish;

    /**
     * Extra sink fed alongside the canvas views; it moves with them on setVloudStream and is
     * removed in clearAllCanvas.
     */
    private VideoSink firstRenderVideoSink;
    private BRTCDef.BRTCVideoStreamType streamType;
    private final BRTCStream brtcStream;
    private InternalConstant.BRTCStreamState streamState = InternalConstant.BRTCStreamState.INITED;
    private final List<BRTCVideoView> canvasList = new ArrayList<>();

    /**
     * Returns true only when a stream is set and addRender did not throw IllegalStateException;
     * callers in this class ignore the result, so a missing stream just skips the add.
     */
    private boolean checkAndAddVideoSink(VideoSink videoSink){
        try {
            if (vloudStream != null){
                vloudStream.addRender(videoSink);
            }else {
                return false;
            }
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkAndRemoveVideoSink(VideoSink videoSink){
        try {
            if (vloudStream != null){
                vloudStream.removeRender(videoSink);
            }else {
                return false;
            }
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCanvasList(List<BRTCVideoView> listRenderview) {
        // Appends the views as given, with no duplicate check, render settings or sink attachment;
        // their sinks are only added at the next change of VloudStream.
        canvasList.addAll(listRenderview);
    }

    public List<BRTCVideoView> getCanvasList () {
        // Returns the live list, so caller changes affect this stream directly.
        return canvasList;
    }

    public void setVloudStream(VloudStream vloudStream) {
        // Passing the current stream does nothing. A new stream gets every canvas sink and the
        // first-render sink, after they are removed from the old one; null detaches them and
        // clears the stream.
        if (this.vloudStream != vloudStream) {
            if (vloudStream != null) {
                if (this.vloudStream != null) {
                    for (BRTCVideoView videoView : canvasList) {
                        if (videoView != null) {
                            checkAndRemoveVideoSink((VideoSink) videoView.getView());
                        }
                    }
                    if (firstRenderVideoSink != null) {
                        checkAndRemoveVideoSink(firstRenderVideoSink);
                    }
                }
                this.vloudStream = vloudStream;
                for (BRTCVideoView videoView : canvasList) {
                    if (videoView != null) {
                        checkAndAddVideoSink((VideoSink) videoView.getView());
                    }
                }
                if (firstRenderVideoSink != null) {
                    checkAndAddVideoSink(firstRenderVideoSink);
                }
            } else {
                for (BRTCVideoView videoView : canvasList) {
                    if (videoView != null) {
                        checkAndRemoveVideoSink((VideoSink) videoView.getView());
                    }
                }
                if (firstRenderVideoSink != null) {
                    // Called directly rather than through checkAndRemoveVideoSink, so an
                    // IllegalStateException here reaches the caller and the stream field is left
                    // unchanged.
                    this.vloudStream.removeRender(firstRenderVideoSink);
                }
                this.vloudStream = vloudStream;
            }
        }
    }

    private VloudStream vloudStream;

    public VloudStream getVloudStream(){
        return this.vloudStream;
    }

    public BRTCStream getBRTCStream() {
        return brtcStream;
    }

    public BRTCVloudStream(String userId, String streamId) {
        this.brtcStream = new BRTCStream(userId, streamId);
        this.renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;
        this.streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        LogUtil.i(TAG, "Ctor, uid=" + userId + ", streamId=" + streamId);
    }

    public void setRenderMode(BRTCDef.BRTCVideoFillMode renderMode) {
        // Canvases are updated only when the mode actually changes; an unchanged mode does not
        // refresh them.
        if (this.renderMode != renderMode) {
            this.renderMode = renderMode;

            for (BRTCVideoView renderView : canvasList) {
                renderView.setRenderMode(renderMode);
            }
        }
    }

    public void setRenderRotation(int rotation) {
        // Rotation is not stored here, so only canvases in the list now receive it.
        for (BRTCVideoView renderView : canvasList) {
            if(null != renderView){
                renderView.setRenderRotation(rotation);
            }
        }
    }

    public BRTCVideoView findCanvas(BRTCVideoView renderView) {
        for (BRTCVideoView renderViewLocal : canvasList) {
            if (renderView == renderViewLocal) {
                return renderViewLocal;
            }
        }
        return null;
    }

    /**
     * Removes each canvas's sink from the stream and empties its container, then drops the
     * first-render sink; the frame saver stays attached.
     */
    public void clearAllCanvas() {
        LogUtil.i(TAG, "Clear all canvas(" + canvasList.size() + ") for stream " + getStreamId());

        for (BRTCVideoView renderView : canvasList) {
            if (renderView != null) {
                checkAndRemoveVideoSink((VideoSink) renderView.getView());

                if (renderView instanceof BRTCVloudCanvas) {
                    ((BRTCVloudCanvas) renderView).clearAllViews();
                }
            }
        }
        canvasList.clear();

        if (firstRenderVideoSink != null) {
            checkAndRemoveVideoSink(firstRenderVideoSink);
            firstRenderVideoSink = null;
        }
    }

    /**
     * Returns the number of canvases after the call. A canvas already in the list, a null, a
     * non-BRTCVloudCanvas or one without a view leaves the count unchanged.
     */
    public int addRenderCanvas(BRTCVideoView videoView) {
        //Does not need to add this canvas since it exist in the list
        if(findCanvas(videoView) != null){
            LogUtil.w(TAG, "Does not need to add this canvas since it exist in the list");
            return canvasList.size();
        }
        if (videoView == null || !(videoView instanceof BRTCVloudCanvas) || videoView.getView() == null) {
            LogUtil.e(TAG, "Cannot add due to invalid canvas object (null or wrong type)");
        }else {
            if (videoView.getRenderMode() != renderMode) {
                videoView.setRenderMode(renderMode);
            }
            // Same mapping as setMirrorMode: FRONT_HORIZONTAL_REAR_NONE with isFrontCamera true
            // gives horizontal true and vertical false; with a rear camera both are false.
            videoView.setMirror(mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL ||
                            mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL ||
                            (mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.FRONT_HORIZONTAL_REAR_NONE && isFrontCamera),
                    mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL ||
                            mirrorMode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL
            );
            // If no stream is set yet the add is skipped, and setVloudStream attaches this view
            // later.
            checkAndAddVideoSink((VideoSink) videoView.getView());

            canvasList.add(videoView);
        }

        return canvasList.size();
    }

    public int removeRenderCanvas(BRTCVideoView videoView) {
        if (videoView != null) {
            if(findCanvas(videoView) != null){
                // Only canvases already in the list are detached; the sink is removed from the
                // stream before the container is emptied.
                checkAndRemoveVideoSink((VideoSink) videoView.getView());

                if (videoView instanceof BRTCVloudCanvas) {
                    ((BRTCVloudCanvas) videoView).clearAllViews();
                }
                canvasList.remove(videoView);
            }
        }
        return canvasList.size();
    }

    public void setFirstRenderCallback(VideoSink renderCallback) {
        // Replacing the callback also removes and drops any running frame saver; the same callback
        // again changes nothing, and null just removes the old one.
        if (firstRenderVideoSink != renderCallback) {
            if (firstRenderVideoSink != null) {
                checkAndRemoveVideoSink(firstRenderVideoSink);
                firstRenderVideoSink = null;
            }
            // Stop internal frame saver if it is running
            if (frameSaver != null) {
                checkAndRemoveVideoSink(frameSaver);
                frameSaver = null;
            }
            if (renderCallback != null) {
                firstRenderVideoSink = renderCallback;
                checkAndAddVideoSink(firstRenderVideoSink);
            }
        }
    }

    public void dumpVideoFrame() {
        if (frameSaver == null) {
            // The saver writes under the app's external files directory, keyed by user id; later
            // calls reuse it and call startSave again.
            String saveRootDir = ContextUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            frameSaver = new VideoFrameSaver(saveRootDir, getUserId());
            checkAndAddVideoSink(frameSaver);
        }
        frameSaver.startSave();
    }

    public void renderCanvas(BRTCVideoView renderView, VideoSink renderCallback) {
        try {
            addRenderCanvas(renderView);
            // Set render callback at the end
            setFirstRenderCallback(renderCallback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setMirrorMode(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode, int opt) {
        // opt is a bit set: FRONT_CAMERA_FLAG marks the front camera and FORCE_UPDATE_FLAG
        // reapplies an unchanged mode. The camera flag is stored even on early return, so with an
        // unchanged mode and no force flag it affects only canvases added later.
        boolean isFrontCamera = (opt & InternalConstant.FRONT_CAMERA_FLAG) == InternalConstant.FRONT_CAMERA_FLAG;
        boolean forceUpdate = ((opt & InternalConstant.FORCE_UPDATE_FLAG) == InternalConstant.FORCE_UPDATE_FLAG);
        this.isFrontCamera = isFrontCamera;
        if (mode == this.mirrorMode && !forceUpdate) {
            return;
        }
        LogUtil.i(TAG, "Update video view mirror mode from " + this.mirrorMode + " to " + mode);
        this.mirrorMode = mode;

        boolean horizontalMirror = mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL ||
                mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL ||
                (mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.FRONT_HORIZONTAL_REAR_NONE && isFrontCamera);
        boolean verticalMirror = mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.VERTICAL ||
                mode == InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL;

        for (BRTCVideoView videoView : canvasList) {
            if(null != videoView){
                videoView.setMirror(horizontalMirror, verticalMirror);
            }
        }
    }

    public InternalConstant.BRTC_VIDEO_MIRROR_MODE getMirrorMode() {
        return mirrorMode;
    }

    public boolean isConnect(){
        return streamState == InternalConstant.BRTCStreamState.CONNECTED;
    }

    public void setStreamType(BRTCDef.BRTCVideoStreamType type) {
        this.streamType = type;
    }

    public BRTCDef.BRTCVideoStreamType getStreamType() {
        return streamType;
    }

    public boolean isMainStream() {
        // Both Big and Small count as the main stream; Sub is the only sub-stream type.
        return streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig
                || streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall;
    }

    public boolean isSubStream() {
        return streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    }

    public InternalConstant.BRTCStreamState getStreamState() {
        return streamState;
    }

    public void setStreamState(InternalConstant.BRTCStreamState state) {
        this.streamState = state;
    }

    public void onUserSubStreamAvailable(String uid, boolean hasVideo, BRTCListener listener) {
        // Shares the video-available flag with onUserVideoAvailable, so a change reported through
        // one method is not reported again through the other.
        if (brtcStream.isVideoAvailable() != hasVideo) {
            brtcStream.setVideoAvailable(hasVideo);
            listener.onUserSubStreamAvailable(uid, hasVideo);
        }
    }

    public void onUserVideoAvailable(String uid, boolean hasVideo, BRTCListener listener) {
        if (brtcStream.isVideoAvailable() != hasVideo) {
            brtcStream.setVideoAvailable(hasVideo);
            listener.onUserVideoAvailable(uid, hasVideo);
        }
    }

    public void onUserAudioAvailable(String uid, boolean hasAudio, BRTCListener listener) {
        // The listener is called only on a real change; a repeated value is swallowed.
        if (brtcStream.isAudioAvailable() != hasAudio) {
            brtcStream.setAudioAvailable(hasAudio);
            listener.onUserAudioAvailable(uid, hasAudio);
        }
    }

    public boolean isMutedVideo() {
        return brtcStream.isMuteVideo();
    }

    public void setMutedVideo(boolean mutedVideo) {
        brtcStream.setMuteVideo(mutedVideo);
    }

    public boolean isMutedAudio() {
        return brtcStream.isMuteAudio();
    }

    public void setMutedAudio(boolean mutedAudio) {
        brtcStream.setMuteAudio(mutedAudio);
    }

    public String getUserId() {
        return brtcStream.getUserId();
    }

    public String getStreamId() {
        return brtcStream.getStreamId();
    }

    public void setHasVideo(boolean hasVideo) {
        this.brtcStream.setHasVideo(hasVideo);
    }

    public boolean hasVideo() {
        return this.brtcStream.isHasVideo();
    }

    public void setHasAudio(boolean hasAudio) {
        this.brtcStream.setHasAudio(hasAudio);
    }

    public boolean hasAudio() {
        return this.brtcStream.isHasAudio();
    }

    public void setSendSubscribe(boolean sendSubscribe) {
        this.isSendSubscribe = sendSubscribe;
    }

    public boolean isSendSubscribe() {
        return isSendSubscribe;
    }

    public void setSendPublish(boolean sendPublish) {
        this.isSendPublish = sendPublish;
    }

    public boolean isSendPublish() {
        return isSendPublish;
    }
}
