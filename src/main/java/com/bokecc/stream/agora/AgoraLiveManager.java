/*
 * Adapts an Agora RTC engine, run on an AgoraWorkerThread, to the BaseLiveManager contract. The
 * constructor copies room, role and Agora credentials from CCStreamInfo. init must come first: it
 * starts the worker, blocks until it is ready and registers the event forwarder, and destroy
 * undoes this and drops the engine. Previews switch to the broadcaster role and bind a local
 * canvas, remote setup binds a view to a parsed uid, and the CDN layout methods build a
 * LiveTranscoding from screenUid, cameraUid and remoteUids. Package-private state such as
 * qualities and remoteUids is reachable from the forwarder, which is built with this instance.
 */
package com.bokecc.stream.agora;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.stream.bean.CCStreamInfo;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AgoraLiveManager extends BaseLiveManager {
    private final String TAG = "AgoraLiveManager";
    private AgoraWorkerThread engine;
    private Context context;
    private String roomId, agoraAppId, agoraToken;
    /**
     * Numeric uid from the Agora info; joinChannel sends it as a decimal string, and startPublish
     * and getStreamId report it as the stream id.
     */
    int agoraUid;
    /**
     * Compared with ROLE_BROADCASTER in stopPublish; stays 0 when streamInfo is null.
     */
    int role;

    private static final int ROLE_BROADCASTER = 1;
    private static final int ROLE_AUDIENCE = 2;

    /**
     * Camera uid for the CDN layout: updateScreenLayout puts it in the centre slot, or during a
     * screen share adds it to remoteUids as a tile.
     */
    int cameraUid = 0;

    /**
     * Each key maps to itself, as updateScreenLayout's put shows; the HashMap's iteration order
     * decides tile positions in buildTranscodingUsers.
     */
    Map<Integer, Integer> remoteUids = new HashMap<Integer, Integer>();

    /**
     * Last value given to setVideoMirrorMode; when a preview starts, 0 or 1 becomes canvas mirror
     * mode 1 and anything else 2.
     */
    private int mirrorMode;
    private boolean isUpdateRtmpLayout = false;

    /* 是否旁路推流cdn */
    int pubCdnSwitch = 0;
    String agoRtmpCdn;

    /**
     * Non-zero marks an active screen share, which updateScreenLayout gives the full 1280x720
     * canvas.
     */
    private int screenUid = 0;
    /**
     * Recomputed on every updateScreenLayout; volatile so other threads read the latest value.
     */
    private volatile boolean isScreenStream = false;

    public AgoraLiveManager(Context context, CCStreamInfo streamInfo, CCStreamCallback liveManagerListener) {
        this.context = context;
        // A null streamInfo, or null Agora info, leaves the strings null and the numbers 0, so
        // init would build the worker with a null app id.
        if (streamInfo != null) {
            roomId = streamInfo.getRoomId();
            role = streamInfo.getRole();
            if (streamInfo.getAgoraInfo() != null) {
                agoraAppId = streamInfo.getAgoraInfo().getAgoraAppId();
                agoraUid = streamInfo.getAgoraInfo().getAgoraUid();
                agoraToken = streamInfo.getAgoraInfo().getAgoraToken();

                pubCdnSwitch = streamInfo.getAgoraInfo().getPubCdnSwitch();
                agoRtmpCdn = streamInfo.getAgoraInfo().getAgoRtmpCdn();
                isUpdateRtmpLayout = streamInfo.getAgoraInfo().isUpdateRtmpLayout();
            }
        }
        this.liveManagerListener = liveManagerListener;
        Tools.log(TAG, "AgoraInitSdk:roomId=" + roomId + ",agoraAppId=" + agoraAppId + ",agoraUid=" + agoraUid
                + ",pubCdnSwitch=" + pubCdnSwitch + ",agoRtmpCdn=" + agoRtmpCdn + ",isUpdateRtmpLayout=" + isUpdateRtmpLayout);
        joined = false;
    }

    @Override
    public void init() {
        Tools.log(TAG, "init");
        // An existing worker is reused, so a second init goes straight to addListener;
        // waitUntilReady blocks the caller until the thread is ready, so the engine handler can be
        // fetched on the next line.
        if (engine == null) {
            engine = new AgoraWorkerThread(context, agoraAppId);
            engine.start();
            engine.waitUntilReady();
        }
        engine.getEngineHandler().addListener(eventHandler);
        if (liveManagerListener != null) {
            // Success is reported synchronously, after the listener is registered.
            liveManagerListener.onInitSuccess();
        }
    }

    @Override
    public void destroy() {
        Tools.log(TAG, "destroy");
        // Preview and channel are stopped before the listener is removed, then exit asks the
        // worker to stop and join waits for its thread to end; an interrupt is only printed, and
        // the reference is dropped anyway.
        if (engine != null && engine.getEngineHandler() != null) {
            engine.stopPreview();
            engine.leaveChannel2(engine.getChannelState().channelName);
            engine.getEngineHandler().removeListener(eventHandler);
            engine.exit();
            try {
                engine.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            engine = null;
        }
        // Clearing the per-uid records means a later session starts with no stale quality data.
        if (qualities != null) {
            qualities.clear();
        }
    }

    @Override
    public SurfaceView startPreview(Context context, int displayMode) {
        Tools.log(TAG, "startPreview:renderMode=" + displayMode);
        if (engine != null) {
            // Role 1 is ROLE_BROADCASTER; display mode 2 gives canvas render mode 2 and any other
            // value 1, and uid 0 marks the canvas as local.
            engine.setClientRole(1);
            SurfaceView surface = createRendererView(context);
            VideoCanvas local = new VideoCanvas(surface, displayMode == 2 ? 2 : 1, 0);
            local.mirrorMode = mirrorMode == 1 || mirrorMode == 0 ? 1 : 2;
            engine.getEngine().setupLocalVideo(local);
            engine.setupPreview(true, surface, 0);
            return surface;
        }
        return null;
    }

    @Override
    public View startPreview2(Context context, int renderMode) {
        Tools.log(TAG, "startPreview:renderMode=" + renderMode);
        if (engine != null) {
            TextureView surface = createTextureView(context);
            // Same steps as startPreview, but rendering into a TextureView, with the view created
            // before the role change.
            engine.setClientRole(1);
            VideoCanvas local = new VideoCanvas(surface, renderMode == 2 ? 2 : 1, 0);
            local.mirrorMode = mirrorMode == 1 || mirrorMode == 0 ? 1 : 2;

            engine.getEngine().setupLocalVideo(local);
            engine.setupPreview(true, surface, 0);
            return surface;
        }
        return null;
    }

    @Override
    public void stopPreview() {
        Tools.log(TAG, "stopPreview");
        if (engine != null) {
            // Returns to audience role 2 and also turns off local audio capture through
            // enableLocalAudio.
            engine.setClientRole(2);
            engine.stopPreview();
            enableLocalAudio(false);
        }
    }

    @Override
    public void joinChannel() {
        Tools.log(TAG, "joinChannel");
        // A repeat call while joined only re-reports success without a second engine join; joined
        // is set before the engine call and cleared only by leaveChannel.
        if (joined) {
            liveManagerListener.onJoinChannelSuccess();
        } else {
            joined = true;
            if (engine != null) {
                engine.joinChannel2(roomId, "" + agoraUid, agoraToken);
            }
        }
    }

    @Override
    public void leaveChannel() {
        Tools.log(TAG, "leaveChannel");
        // Cleared first so the next joinChannel performs a real join rather than just re-reporting
        // success.
        joined = false;
        if (engine != null) {
            engine.leaveChannel2(engine.getChannelState().channelName);
        }
    }

    @Override
    public void startPublish() {
        Tools.log(TAG, "startPublish");
        // No engine call is made: success is reported at once with agoraUid as the id, the same
        // value getStreamId returns.
        liveManagerListener.onPublishSuccess("" + agoraUid);
    }

    @Override
    public void stopPublish() {
        Tools.log(TAG, "stopPublish");
        // Only broadcasters drop to audience role and stop the preview; other roles return with
        // nothing changed.
        if (role == ROLE_BROADCASTER) {
            if (engine != null) {
                engine.setClientRole(2);
                engine.stopPreview();
            }
        }
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode) {
        Tools.log(TAG, "setupRemoteVideo:stream=" + stream.toString() + ",renderMode=" + renderMode);
        // The user id must be a decimal int or parseInt throws NumberFormatException, and engine
        // must exist; success is reported once the canvas is bound, before any frame arrives.
        int uid = Integer.parseInt(stream.getUserid());
        SurfaceView surface = createRendererView(context);
        if (renderMode == 2) {
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 2, uid));
        } else {
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 1, uid));
        }
        liveManagerListener.onRemoteStreamSuccess(stream.getStreamId());
        return surface;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode, boolean mirror) {
        Tools.log(TAG, "setupRemoteVideo:stream=" + stream.toString() + ",renderMode=" + renderMode + ",mirror=" + mirror);
        int uid = Integer.parseInt(stream.getUserid());
        SurfaceView surface = createRendererView(context);
        if (renderMode == 2) {
            // mirror true maps to canvas mirror mode 1 and false to 2; render mode 2 stays 2,
            // anything else becomes 1.
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 2, uid, mirror ? 1 : 2));
        } else {
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 1, uid, mirror ? 1 : 2));
        }
        liveManagerListener.onRemoteStreamSuccess(stream.getStreamId());
        return surface;
    }

    @Override
    public View setupRemoteVideo2(Context context, CCStream stream, int renderMode, boolean mirror) {
        Tools.log(TAG, "setupRemoteVideo2:stream=" + stream.toString() + ",renderMode=" + renderMode + ",mirror=" + mirror);
        int uid = Integer.parseInt(stream.getUserid());
        // Same mapping as the SurfaceView overload, but rendered into a TextureView.
        TextureView surface = createTextureView(context);
        if (renderMode == 2) {
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 2, uid, mirror ? 1 : 2));
        } else {
            engine.getEngine().setupRemoteVideo(new VideoCanvas(surface, 1, uid, mirror ? 1 : 2));
        }
        liveManagerListener.onRemoteStreamSuccess(stream.getStreamId());
        return surface;
    }

    @Override
    public void stopRemoteVideo(CCStream stream) {
        Tools.log(TAG, "stopRemoteVideo:stream=" + stream.toString());
    }

    @Override
    public boolean switchCamera() {
        Tools.log(TAG, "switchCamera");
        if (engine != null) {
            // The engine returns 0 on success, mapped to true; with no engine the result is false.
            int res = engine.getEngine().switchCamera();
            return res == 0;
        } else {
            return false;
        }
    }

    @Override
    public void setLocalVideoMirrorMode(boolean enable) {
        Tools.log(TAG, "setLocalVideoMirrorMode:" + enable);
        if (engine != null) {
            if (enable) {
                // true maps to mode 1 and false to 2, the same mapping the remote canvases use.
                engine.getEngine().setLocalVideoMirrorMode(1);
            } else {
                engine.getEngine().setLocalVideoMirrorMode(2);
            }
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        Tools.log(TAG, "enableLocalAudio:" + enabled);
        // Engine exceptions are printed and swallowed, so callers never see them; the same holds
        // for the three methods below.
        try {
            if (engine != null) {
                engine.getEngine().enableLocalAudio(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        Tools.log(TAG, "enableLocalVideo:" + enabled);
        try {
            if (engine != null) {
                engine.getEngine().enableLocalVideo(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteRemoteAudioStream(CCStream stream, boolean mute) {
        Tools.log(TAG, "muteRemoteAudioStream:stream=" + stream.toString() + ",muted=" + mute);
        try {
            if (engine != null) {
                engine.getEngine().muteRemoteAudioStream(stream.getUserInfo(), mute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void muteRemoteVideoStream(CCStream stream, boolean mute) {
        Tools.log(TAG, "muteRemoteVideoStream:stream=" + stream.toString() + ",muted=" + mute);
        try {
            if (engine != null) {
                engine.getEngine().muteRemoteVideoStream(stream.getUserInfo(), mute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAppOrientation(int orientation) {
        Tools.log(TAG, "setAppOrientation:orientation=" + orientation);
    }

    @Override
    public void setRemoteVideoMirrorMode(CCStream stream, boolean mirror) {
        Tools.log(TAG, "setRemoteVideoMirrorMode:stream=" + stream.toString() + ",mirror" + mirror);
    }

    @Override
    public void setResolution(int resolution) {
        // Delegates with setDefaultResolution true.
        setResolution(resolution, true);
    }

    @Override
    public void setResolution(int resolution, boolean setDefaultResolution) {
        Tools.log(TAG, "setResolution:" + resolution);
        if (engine != null) {
            // Maps a vertical resolution to an index into AgoraConfig.presetVideoDimensions: 720
            // or any unlisted value to 0, 480 to 1, 240 to 2, 1080 to 3; for example 360 matches
            // no case and gets index 0, the 720 preset.
            int index = 0;
            switch (resolution) {
                case 1080:
                    index = 3;
                    break;
                case 720:
                    index = 0;
                    break;
                case 480:
                    index = 1;
                    break;
                case 240:
                    index = 2;
                    break;
            }
            VideoEncoderConfiguration.VideoDimensions videoDimensions = AgoraConfig.presetVideoDimensions[index];
            engine.configEngine2(videoDimensions);
        }
    }

    @Override
    public void setVideoMirrorMode(int mirrorMode) {
        // Needs engine to exist, so it must follow init. Modes 1 and 3 set the worker's mirror
        // flag, while the engine mode splits differently (0 and 1 give 1, the rest 2), so mode 3
        // sets the flag yet uses engine mode 2.
        engine.setMirrorMode(mirrorMode == 1 || mirrorMode == 3);
        // Stored so later previews build their local canvases with the same mapping.
        this.mirrorMode = mirrorMode;
        int mode = 1;
        if (mirrorMode == 1 || mirrorMode == 0) {
            mode = 1;
        } else {
            mode = 2;
        }
        engine.getEngine().setLocalVideoMirrorMode(mode);
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        // Player position and duration are always 0 here, and the player and speak-peer methods
        // below do nothing.
        return 0L;
    }

    @Override
    public long mediaPlayerDuration() {
        return 0L;
    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void seekToPlayer(long msec) {

    }

    @Override
    public void closePlayer() {

    }

    @Override
    public void onSpeakOffer(String peerId, String description) {

    }

    @Override
    public void onSpeakAnswer(String peerId, String description) {

    }

    @Override
    public void onSpeakIceCandidate(String peerId, int sdpMLineIndex, String sdp) {

    }

    @Override
    public void receiveSpeakPeerList(List<String> list) {

    }

    @Override
    protected SurfaceView createRendererView(Context cxt) {
        // Views come from the engine's static factories so they suit its renderer.
        return RtcEngine.CreateRendererView(cxt);
    }

    @Override
    protected TextureView createTextureView(Context cxt) {
        return RtcEngine.CreateTextureView(cxt);
    }

    @Override
    public boolean setCameraType(boolean frontCamera) {
        if (engine != null) {
            // AUTO output preference with the requested camera direction; a 0 return means the
            // engine accepted it.
            CameraCapturerConfiguration config = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO, frontCamera ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR);
            return engine.getEngine().setCameraCapturerConfiguration(config) == 0;
        } else {
            return false;
        }
    }

    /**
     * Builds one layout entry with the given position, size and zOrder, and audioChannel set to 0.
     */
    private LiveTranscoding.TranscodingUser createTranscodingUser(int uid, int zOrder, int x, int y, int width, int height) {
        LiveTranscoding.TranscodingUser streamTraw = new LiveTranscoding.TranscodingUser();
        streamTraw.uid = uid;
        streamTraw.x = x;
        streamTraw.y = y;
        streamTraw.width = width;
        streamTraw.height = height;
        streamTraw.zOrder = zOrder;
        streamTraw.audioChannel = 0;

        return streamTraw;
    }

    // Lays the remote users out as 256x144 tiles, five per row, from the bottom of a 1280x720 canvas.
    private synchronized ArrayList<LiveTranscoding.TranscodingUser> buildTranscodingUsers() {
        // Synchronized on this manager. Tiles follow iteration order, zOrder i+1 so every tile is
        // above the main user at 0; e.g. i=6 gives x=256 and y=720-2*144=432, the second tile of
        // the second row. With isUpdateRtmpLayout each entry keeps its position but is 1x1.
        ArrayList<LiveTranscoding.TranscodingUser> streamTraws = new ArrayList<LiveTranscoding.TranscodingUser>();
        Iterator iterator = remoteUids.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Integer key = (Integer) iterator.next();
            int uid = remoteUids.get(key);
            int x = (i % 5) * 256;
            // Rows stack upward from the bottom: row 0 sits at y=576, row 1 at 432.
            int y = 720 - (i / 5 + 1) * 144;
            LiveTranscoding.TranscodingUser streamTraw;
            if (isUpdateRtmpLayout) {
                streamTraw = createTranscodingUser(uid, i + 1, x, y, 1, 1);
            } else {
                streamTraw = createTranscodingUser(uid, i + 1, x, y, 256, 144);
            }
            streamTraws.add(streamTraw);
            i++;
        }
        return streamTraws;
    }

    private void startTranscoding(ArrayList<LiveTranscoding.TranscodingUser> streamTraws) {
        // Fixed output: 1280x720 at 15 fps, high profile, with stereo 44.1 kHz audio at 48 kbps;
        // each call sends the whole users list.
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        transcoding.audioChannels = 2;
        transcoding.audioBitrate = 48;
        transcoding.width = 1280;
        transcoding.height = 720;
        transcoding.videoFramerate = 15;
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;

        transcoding.setUsers(streamTraws);

        // With no engine the layout is built and dropped.
        if (engine != null) {
            engine.getEngine().setLiveTranscoding(transcoding);
        }
    }

    private void removePublishStreamUrl(String rtmpStreamUrl) {
        if (engine != null) {
            engine.getEngine().removePublishStreamUrl(rtmpStreamUrl);
        }
    }

    /**
     * Both arguments go to the engine unchanged; transCodingEnabled chooses whether this URL gets
     * the LiveTranscoding layout.
     */
    final void addPublishStreamUrl(String rtmpStreamUrl, boolean transCodingEnabled) {
        if (engine != null) {
            engine.getEngine().addPublishStreamUrl(rtmpStreamUrl, transCodingEnabled);
        }
    }

    // With a screen share, the screen fills the canvas and the camera joins the tiles; otherwise the camera is shown in the middle.
    final void updateScreenLayout() {
        // Reset on every call, so setting screenUid back to 0 restores the camera layout.
        isScreenStream = false;
        LiveTranscoding.TranscodingUser user0 = null;
        if (screenUid != 0) {
            // The screen fills the canvas at zOrder 0, and the camera is added to remoteUids so it
            // becomes a tile.
            user0 = createTranscodingUser(screenUid, 0, 0, 0, 1280, 720);
            isScreenStream = true;
            remoteUids.put(cameraUid, cameraUid);
        }
        if (!isScreenStream) {
            // The camera takes x=426 with width 426, spanning 426 to 852 of the 1280 width, and
            // leaves remoteUids so it is not also drawn as a tile.
            user0 = createTranscodingUser(cameraUid, 0, 426, 0, 426, 720);
            remoteUids.remove(cameraUid);
        }
        ArrayList<LiveTranscoding.TranscodingUser> streamTraws = buildTranscodingUsers();
        // The main user goes to index 0, ahead of the tiles.
        streamTraws.add(0, user0);
        startTranscoding(streamTraws);
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public String getStreamId() {
        // The same id startPublish reports.
        return agoraUid + "";
    }

    @Override
    public boolean startPlay(View playView, String url, boolean mute, CCStreamPlayerCallback playerCallback) {
        // Reports success without starting any playback.
        return true;
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public boolean rotateView(View view, int rotate, int rx, int ry) {
        // Only TextureViews can be rotated; a SurfaceView from startPreview gets false.
        if (view instanceof TextureView) {
            return rotateTextureView((TextureView) view, rotate, rx, ry);
        }
        return false;
    }

    @Override
    public boolean setViewCorner(View view, int corner) {
        // As with rotateView, only a TextureView takes rounded corners.
        if (view instanceof TextureView) {
            return setTextureViewCorner((TextureView) view, corner);
        }
        return false;
    }

    /**
     * Built with this manager so its callbacks can reach the shared fields; registered in init and
     * removed in destroy.
     */
    private AgoraEventListener eventHandler = new LiveEventForwarder(this);

    /**
     * Per-uid quality records, created on first use by getOrCreateQuality and emptied by destroy.
     */
    HashMap<Integer, CCStreamQuality> qualities = new HashMap<>();
    private boolean joined = false;

    // Maps 3 and 4 to the dimension presets 1 and 2, 5 and 6 to preset 3, anything else to preset 0.
    final int toProfileIndex(int role) {
        // Role 5 or 6 gets index 3, the preset setResolution picks for 1080.
        switch (role) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 3;
            default:
                return 0;
        }
    }

    final CCStreamQuality getOrCreateQuality(int uid) {
        // The first request for a uid stores a new empty record and later requests return that
        // same object, so callers update it in place.
        CCStreamQuality quality = qualities.get(uid);
        if (quality == null) {
            quality = new CCStreamQuality();
            qualities.put(uid, quality);
        }
        return quality;
    }

    int fallbackUid = 0;
    int fallbackMode = 0;

    /**
     * The uid the engine gave this user on joining, and the local network's send and receive
     * quality from the last uid-0 onNetworkQuality.
     */
    int joinedUid = 0;
    int localTxQuality = 0;
    int localRxQuality = 0;

    /**
     * A quality, local or remote, on the scale the listener gets: the engine's own, unchanged.
     */
    final int convertQuality(int quality) {
        return quality;
    }
}
