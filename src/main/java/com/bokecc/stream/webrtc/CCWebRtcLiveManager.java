/*
 * Implements the live-stream manager over WebRTC. It captures the local camera and microphone into
 * a local media stream, hands out SurfaceViewRenderers for local and remote video, and relays peer
 * signaling events to the CCStreamCallback. init() must come before joinChannel(), since it fills
 * the ICE server list and the audio constraints that joinChannel uses to create the audio source.
 * Incoming answers, ICE candidates, speaker lists and destroy are wrapped in task objects and run
 * one at a time on a single-thread executor, in the order they arrive. Many BaseLiveManager
 * overrides here are empty or return fixed defaults such as false, 0 or null.
 */
package com.bokecc.stream.webrtc;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.bokecc.common.stream.BaseLiveManager;
import com.bokecc.common.stream.CCStreamCallback;
import com.bokecc.common.stream.CCStreamPlayerCallback;
import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class CCWebRtcLiveManager extends BaseLiveManager implements PeerConnectionClient.PeerEvents {
    private final String TAG = "sdk_stream_RTC";
    /**
     * Filled by setupConstraints; each init() call appends its entries again, so a second call
     * leaves duplicates.
     */
    final LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
    private final MediaConstraints optionalConstraints = new MediaConstraints();
    private final MediaConstraints audioConstraints = new MediaConstraints();
    /**
     * Created in the constructor; its EGL context is shared by every renderer this class
     * initializes, and it is released in releaseResources.
     */
    private EglBase eglBase;
    protected SurfaceViewRenderer localRender;
    protected SurfaceViewRenderer remoteRender;
    private Context context;
    private VideoCapturerAndroid videoCapturer;
    PeerConnectionFactory peerConnectionFactory;
    PeerConnectionClient peerConnectionClient;
    MediaStream localStream;
    private VideoSource videoSource;
    private VideoTrack videoTrack;
    private VideoRenderer localRenderer;
    private AudioSource audioSource;
    protected String _remoteId;
    /**
     * Decides in joinChannel whether a camera track is created; false leaves localRender,
     * videoCapturer and videoTrack null.
     */
    boolean videoEnabled;

    /**
     * Audio processing constraint keys. setupConstraints turns echo cancellation, high-pass
     * filter, noise suppression and level control on, and auto gain control off.
     */
    private static final String KEY_ECHO_CANCELLATION = "googEchoCancellation";
    private static final String KEY_AUTO_GAIN_CONTROL = "googAutoGainControl";
    private static final String KEY_HIGHPASS_FILTER = "googHighpassFilter";
    private static final String KEY_NOISE_SUPPRESSION = "googNoiseSuppression";
    private static final String KEY_LEVEL_CONTROL = "levelControl";

    public CCWebRtcLiveManager(Context context, CCStreamCallback liveManagerListener, boolean _enableVideo){
        super();
        this.liveManagerListener = liveManagerListener;
        this.context = context;
        this.eglBase = EglBase.create();
        this.videoEnabled = _enableVideo;
    }

    /**
     * A single thread, so queued tasks never overlap and run in submission order; destroy() goes
     * through it too, so teardown waits for tasks already queued.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void leaveChannel() {

    }

    @Override
    public void muteRemoteVideoStream(CCStream ccStream, boolean mute) {

    }

    @Override
    public void muteRemoteAudioStream(CCStream ccStream, boolean mute) {

    }

    @Override
    public void stopRemoteVideo(CCStream ccStream) {

    }

    @Override
    public void setAppOrientation(int orientation) {

    }

    @Override
    public void setResolution(int resolution, boolean drawable) {

    }

    @Override
    public void setResolution(int resolution) {

    }

    @Override
    public boolean setCameraType(boolean front) {
        return false;
    }

    @Override
    public void setLocalVideoMirrorMode(boolean mirrored) {

    }

    @Override
    public void setVideoMirrorMode(int uid) {

    }

    @Override
    public void setRemoteVideoMirrorMode(CCStream stream, boolean mirrored) {

    }

    @Override
    public boolean rotateView(View view, int degree, int alpha, int distance) {
        return false;
    }

    @Override
    public boolean setViewCorner(View view, int corner) {
        return false;
    }

    @Override
    public void startPublish() {

    }

    @Override
    public void stopPublish() {

    }

    @Override
    protected SurfaceView createRendererView(Context mContext) {
        return null;
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public boolean startPlay(View view, String userId, boolean isLine, CCStreamPlayerCallback callback) {
        return false;
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void seekToPlayer(long pos) {

    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    @Override
    public void resumePlay() {

    }

    @Override
    public String getStreamId() {
        return null;
    }

    @Override
    public void enableLocalAudio(boolean enabled) {

    }

    @Override
    public void enableLocalVideo(boolean on) {

    }

    @Override
    public View startPreview2(Context mContext, int mDirection) {
        return null;
    }

    /**
     * Returns the renderer made by startLocalVideo, or null when video is off or joinChannel has
     * not run.
     */
    @Override
    public SurfaceView startPreview(Context mContext, int mDirection) {
        return localRender;
    }

    /**
     * Only detaches the local renderer from the video track; capture keeps running.
     */
    @Override
    public void stopPreview() {
        if (localRenderer != null && videoTrack != null) {
            videoTrack.removeRenderer(localRenderer);
        }
    }

    @Override
    public View setupRemoteVideo2(Context mContext, CCStream stream, int direction, boolean isLine) {
        return null;
    }

    /**
     * Each call makes a new renderer and replaces remoteRender, so onAddStream and
     * releaseResources act only on the most recent one.
     */
    @Override
    public SurfaceView setupRemoteVideo(Context mContext, CCStream stream, int direction, boolean isLine) {
        remoteRender = new SurfaceViewRenderer(mContext);
        remoteRender.init(eglBase.getEglBaseContext(), null);
        return remoteRender;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context mContext, CCStream stream, int uid) {
        remoteRender = new SurfaceViewRenderer(mContext);
        remoteRender.init(eglBase.getEglBaseContext(), null);
        return remoteRender;
    }

    @Override
    public void closePlayer() {

    }

    /**
     * Callback contract for signaling output: SDP and ICE candidates keyed by peer id, errors, and
     * the capture size when the camera opens.
     */
    public interface SignalingListener {
        void onSignalingSdp(String _id, SessionDescription sdp);

        void onSignalingIceCandidate(String _id, IceCandidate iceCandidate);

        void onSignalingError(Exception exception);

        void onCameraOpen(int width, int height);
    }

    /**
     * Queues teardown instead of running it, so it happens after any answer, candidate or
     * peer-list tasks already waiting.
     */
    @Override
    public void destroy() {
        executor.execute(new DestroyTask(CCWebRtcLiveManager.this));
    }

    @Override
    public void init() {
        setupConstraints();
    }

    @Override
    public void joinChannel() {
        // 初始化并获取工厂
        if (!PeerConnectionFactory.initializeAndroidGlobals(context, true, true, true)) {
            // When global setup fails and a listener is set, the failure is reported with code -1
            // and joining stops.
            if (liveManagerListener != null) {
                liveManagerListener.onInitFailure(-1);
                return;
            }
        }
        peerConnectionFactory = new PeerConnectionFactory(new PeerConnectionFactory.Options());
        // The local stream gets its video track first when video is enabled, then one enabled
        // audio track built with the constraints from init().
        localStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
        if (videoEnabled) {
            startLocalVideo();
        }
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        AudioTrack localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        localStream.addTrack(localAudioTrack);
        localAudioTrack.setEnabled(true);
        // Success is reported right after the local tracks exist; no peer connection is made here.
        if (liveManagerListener != null) {
            liveManagerListener.onJoinChannelSuccess();
        }
    }

    /**
     * Returns false when no capturer exists, which happens with video off or before joining.
     * Otherwise the switch runs asynchronously and its outcome arrives in CameraSwitchCallback, so
     * true only means the switch was requested.
     */
    @Override
    public boolean switchCamera() {
        if (videoCapturer == null) {
            return false;
        }
        videoCapturer.switchCamera(new CameraSwitchCallback(this));
        return true;
    }

    /**
     * Opens camera id 1 and captures its first listed format at 30 fps; for example, a first
     * format of 640x480 gives startCapture(640, 480, 30). It then feeds a mirrored, aspect-fill
     * local renderer and reports the size through onCameraOpen. A null capturer stops here and
     * leaves the stream without video.
     */
    private void startLocalVideo() {
        videoCapturer = VideoCapturerAndroid.create(getCameraName(1), new CapturerEventsHandler(CCWebRtcLiveManager.this));
        if (videoCapturer == null) {
            Tools.log(TAG, "videoCapturerAndroid is null");
            return;
        }
        videoSource = peerConnectionFactory.createVideoSource(videoCapturer);
        if (videoSource == null) {
            Tools.log(TAG, "localVideoSource = null");
        }
        List<CameraEnumerationAndroid.CaptureFormat> caps = new Camera1Enumerator().getSupportedFormats(getCameraName(1));
        int height = caps.get(0).height;
        int width = caps.get(0).width;
        videoCapturer.startCapture(width, height, 30);
        videoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        videoTrack.setEnabled(true);
        localStream.addTrack(videoTrack);
        this.localRender = new SurfaceViewRenderer(context);
        localRender.init(eglBase.getEglBaseContext(), null);
        localRender.setMirror(true);
        localRender.setZOrderMediaOverlay(true);
        localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        localRenderer = new VideoRenderer(localRender);
        videoTrack.addRenderer(localRenderer);
        if (liveManagerListener != null) {
            liveManagerListener.onCameraOpen(width, height);
        }
    }

    /**
     * Releases in a fixed order: the peer connection, then both renderers before the EGL base
     * whose context they use, then the audio source, capturer and video source. The last three
     * fields are nulled, so a repeat call skips them. An interrupt while stopping capture is
     * rethrown as RuntimeException, and the remaining steps are skipped.
     */
    final void releaseResources() {
        if (peerConnectionClient != null) {
            peerConnectionClient.dispose();
        }
        if (localRender != null) {
            localRender.release();
        }
        if (remoteRender != null) {
            remoteRender.release();
        }
        if (this.eglBase != null) {
            eglBase.releaseSurface();
            eglBase.release();
        }
        Tools.log(TAG, "Closing audio source.");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        Tools.log(TAG, "Stopping capture.");
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        Tools.log(TAG, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        Tools.log(TAG, "Closing peerConnection connection factory.");
    }

    private void setupConstraints() {
        // Adds a TURN and a STUN entry for the same host, then the DTLS-SRTP optional constraint
        // and the mandatory audio processing flags.
        iceServers.add(new PeerConnection.IceServer("turn:turn.media.example:3478", "YOUR_TURN_USERNAME", "YOUR_TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("stun:turn.media.example:3478", "YOUR_TURN_USERNAME", "YOUR_TURN_PASSWORD"));

        optionalConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                KEY_ECHO_CANCELLATION, Boolean.toString(true)));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                KEY_AUTO_GAIN_CONTROL, Boolean.toString(false)));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                KEY_HIGHPASS_FILTER, Boolean.toString(true)));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                KEY_NOISE_SUPPRESSION, Boolean.toString(true)));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                KEY_LEVEL_CONTROL, Boolean.toString(true)));

    }

    /**
     * get camera information
     */
    private String getCameraName(int cameraId) {
        // Builds a name from the camera's facing and orientation: id 1 with facing 1 and
        // orientation 270 gives "Camera 1, Facing front, Orientation 270", and any other facing
        // value is labeled back.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return "Camera " + cameraId + ", Facing "
                + (info.facing == 1 ? "front" : "back") + ", Orientation "
                + info.orientation;
    }

    @Override
    public void onIceConnectFailed() {
        // An ICE failure is reported as a remote stream failure with code -1.
        if (liveManagerListener != null) {
            this.liveManagerListener.onRemoteStreamFailure("onIceConnectFailed", -1, "onIceConnectFailed");
        }
    }

    @Override
    public void onPeerSdp(String _id, SessionDescription sessionDescription) {
        if (liveManagerListener != null) {
            // Forwards the description with its type in canonical lower-case form, such as "offer"
            // or "answer", for the signaling layer to send.
            liveManagerListener.onWebrtcSendSdp(_id, sessionDescription.type.canonicalForm(), sessionDescription.description);
        }
    }

    @Override
    public void onPeerIceCandidate(String _id, IceCandidate iceCandidate) {
        if (liveManagerListener != null) {
            liveManagerListener.onWebrtcSendIceCandidate(_id, iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        }
    }

    @Override
    public void onIceConnected() {
        // A connected ICE state counts as remote stream success, reported with an empty stream id.
        if (liveManagerListener != null) {
            liveManagerListener.onRemoteStreamSuccess("");
        }
    }

    @Override
    public void onIceCompleted() {

    }

    @Override
    public void onAddStream(String streamId, VideoTrack remoteStream) {
        // Attaches the remote track to whatever renderer setupRemoteVideo last created.
        remoteStream.addRenderer(new VideoRenderer(remoteRender));
    }

    @Override
    public void onRemoveStream(String streamId) {

    }

    @Override
    public void onSpeakOffer(String mId, String sdpDescription) {

    }


    @Override
    public void onSpeakAnswer(String mId, String sdpDescription) {

    }

    /**
     * The SessionDescription and IceCandidate overloads here are the ones that act; the
     * string-based overrides above do nothing.
     */
    public void onSpeakOffer(SessionDescription offer) {

    }

    public void onSpeakAnswer(SessionDescription answer) {
        // Applying the answer is queued on the executor rather than done on the caller's thread.
        executor.execute(new AnswerTask(CCWebRtcLiveManager.this, answer));
    }

    @Override
    public void onSpeakIceCandidate(String mId, int labelIndex, String sdpDescription) {

    }

    public void onSpeakIceCandidate(IceCandidate iceCandidate) {
        executor.execute(new IceCandidateTask(CCWebRtcLiveManager.this, iceCandidate));
    }

    @Override
    public void receiveSpeakPeerList(List<String> speakers) {
        // Logs the speaker count, then queues the list for the executor.
        Log.d(TAG, "receiveSpeakPeerList:" + speakers.size());
        executor.execute(new PeerListTask(CCWebRtcLiveManager.this, speakers));
    }
}
