/*
 * Wraps one native stream handle in the Java stream API: most public methods first check that the
 * handle is non-zero and then forward to a native method. Video leaves the native stream through
 * two proxy sinks, normal and preview; renderers are attached to them with addRender. Audio goes
 * to AudioSinks kept in an identity map. A local stream also owns the capture chain built by
 * setVideoCapture (capturer, surface texture helper, video source and processors), which preview,
 * publish and release then drive. After release or dispose zero the handle, checked calls throw
 * IllegalStateException.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.baijiayun.ContextUtils;
import com.baijiayun.EglRenderer;
import com.baijiayun.JniCommon;
import com.baijiayun.Logging;
import com.baijiayun.SurfaceTextureHelper;
import com.baijiayun.SurfaceViewRenderer;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.FontUtils;
import org.jaltavia.webrtc.sdk.video.DefaultVideoProcessor;
import org.jaltavia.webrtc.sdk.video.GPUImageProcessor;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;
import org.jaltavia.webrtc.sdk.video.ProxyVideoSink;
import org.jaltavia.webrtc.sdk.video.VideoLogoProcessor;
import org.json.JSONArray;

/**
 * 流 java 层接口实现
 *
 * {@link VloudStream}
 */
public class VloudStreamImp extends VloudStream {

    private static final String TAG = "VloudStream";

    /**
     * Native stream pointer; zero means the native stream has been released or disposed, and
     * checkVloudStreamExists rejects calls in that state.
     */
    private long nativeVloudStream;

    /**
     * Starts as CLOSE; it is only changed through setStreamState, and clearAudioSink reads it for
     * logging.
     */
    protected StreamState streamState = StreamState.CLOSE;

    private final String streamId;
    private final String userId;
    private final String roomId;
    private final boolean isLocal;
    /**
     * Local streams get an empty HashMap here; remote streams take the map returned by
     * nativeRelationalMap.
     */
    final private Map<String, String> relationalMap;

    /**
     * 每个 AudioSink 都对应一个native AudioSink，native AudioSink 为 Long 类型，统一保存到 audioSinks 当中，
     * 重复添加同一个 AudioSink 忽略，不重复添加。
     */
    private final IdentityHashMap<AudioSink, Long> audioSinks = new IdentityHashMap<>();

    /**
     * Stays the single observer registered with native; registerObserver and unregisterObserver
     * only swap the user observer inside it, so native registration is never repeated.
     */
    private final DefaultVloudStreamObserver defaultObserver = new DefaultVloudStreamObserver();
    private NativeObserverHold nativeObserverHold;

    private SurfaceTextureHelper surfaceTextureHelper = null;
    private VideoCapturer videoCapturer = null;
    private VideoSource source;
    private Bitmap mVideoBitmap = null;
    /**
     * Frame rate used when sending the mute image; setVideoMuteImage keeps it within 5 to 10.
     */
    private int mVideoBitmapFps = 5;
    private int width = 0;
    private int height = 0;

    /**
     * The normal and preview proxies are each bound to one native sink by
     * initializeProxyVideoSink; addRender routes a renderer to one of them by its isPreview
     * result.
     */
    private ProxyVideoSink proxyVideoSinkNormal = new ProxyVideoSink(false);
    private ProxyVideoSink proxyVideoSinkPreview = new ProxyVideoSink(true);

    private DefaultVideoProcessor defaultVideoProcessor;

    private VideoLogoProcessor videoLogoProcessor;

    private GPUImageProcessor gpuImageProcessor;

    /**
     * Set by startRenderStats and cleared by stopRenderStats; calculateRenderStats returns early
     * when it is false.
     */
    private boolean isRenderStatsRunning;
    /**
     * JSON array text rebuilt every two seconds by calculateRenderStats and handed to native
     * through getVideoEglRenderState.
     */
    private String renderStats;
    private ScheduledExecutorService executorForRenderStats;

    private IVideoFrameListener videoFrameListener;

    /**
     * One-shot flag: takeSnapshot sets it, and the snapshot sink clears it after delivering one
     * frame.
     */
    private boolean requestSnapshot;
    private VideoSink videoSinkForSnapshot;
    private VloudStreamSnapshotListener snapshotListener;

    /**
     * Local-stream constructor: native creates the stream from the config, and the stream id is
     * then read back from native. The pointer must be cached with nativeCache before the observer
     * and the sinks are registered, because both go through native calls on this object.
     */
    VloudStreamImp(VloudStreamConfig config, String userId, String roomId) {
        nativeVloudStream = nativeCreate(config);
        this.streamId = nativeGetStreamId();
        this.userId = userId;
        this.roomId = roomId;
        nativeCache(nativeVloudStream);
        registerDefaultObserver();
        isLocal = true;
        relationalMap = new HashMap<>();
        initializeProxyVideoSink(streamId);
        LogUtil.i(TAG, "VloudStreamImp ctor #local#, " + streamId);
    }

    /**
     * Wraps an existing native stream pointer and takes one native reference on it with
     * nativeAddRef; dispose releases that reference. Whether the stream is local and its
     * relational map are read from native rather than assumed.
     */
    private VloudStreamImp(long nativeVloudStream, String streamId, String userId, String roomId) {
        this.nativeVloudStream = nativeVloudStream;
        this.streamId = streamId;
        this.userId = userId;
        this.roomId = roomId;
        nativeCache(nativeVloudStream);
        registerDefaultObserver();
        isLocal = nativeIsLocal();
        relationalMap = nativeRelationalMap();
        JniCommon.nativeAddRef(nativeVloudStream);
        initializeProxyVideoSink(streamId);
        LogUtil.i(TAG, "VloudStreamImp ctor #remote#, " + streamId
                + ", " + this.userId
                + ", " + this.roomId
                + ", " + Long.toHexString(nativeVloudStream));
    }

    @Override
    public void initializeProxyVideoSink(String streamId) {
        // Both proxies learn the stream id before they are attached, so frames they forward can be
        // tied to this stream.
        proxyVideoSinkNormal.setStreamId(streamId);
        proxyVideoSinkPreview.setStreamId(streamId);
        try {
            // A non-zero pointer means the proxy is already attached, so repeated calls (preview
            // calls this every time) add no second native sink. clearVideoSink resets the pointer
            // to zero, which lets a later call attach a fresh sink.
            if (proxyVideoSinkNormal.getNativeSinkPointer() == 0) {
                proxyVideoSinkNormal.setNativeSinkPointer(nativeAddVideoSink(proxyVideoSinkNormal));
            }
            if (proxyVideoSinkPreview.getNativeSinkPointer() == 0) {
                proxyVideoSinkPreview.setNativeSinkPointer(nativeAddVideoSink(proxyVideoSinkPreview));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Fatal error: cannot add video sink when construct VloudStream");
            e.printStackTrace();
        }
    }

    @Override
    public void registerDefaultObserver() {
        // Registration is idempotent: the second and later calls return here, so the native
        // observer and the default video processor are created only once.
        if (nativeObserverHold != null) {
            return;
        }
        nativeObserverHold = nativeRegisterObserver(defaultObserver);
        defaultVideoProcessor = new DefaultVideoProcessor();
    }

    @Override
    long getNativeVloudStream() {
        return nativeVloudStream;
    }

    /**
     * Returns the native observer pointers held by the object that nativeRegisterObserver
     * returned; releaseLocalStreamNativeObjects releases one reference for each of them.
     */
    Long[] getNativeObserver() {
        return nativeObserverHold.nativeObservers;
    }

    /**
     * 在 native 流release中被调用，native的关联释放后不可用。
     */
    private void releaseNativeRef() {
        this.nativeVloudStream = 0L;
    }

    /**
     * Runs on the render-stats executor every two seconds. It collects the EGL render state of
     * each SurfaceViewRenderer attached to either proxy, preview first and then normal. Renderers
     * without a state are skipped.
     */
    private void calculateRenderStats() {
        if (!isRenderStatsRunning) {
            return;
        }
        JSONArray statsList = new JSONArray();
        try {
            for (VideoSink videoSink : proxyVideoSinkPreview.getSinks()) {
                if (videoSink instanceof SurfaceViewRenderer) {
                    SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) videoSink;
                    EglRenderer.EglRenderState state = surfaceViewRenderer.getRenderState();
                    if (state != null) {
                        String resourceNames = surfaceViewRenderer.getResourceName();
                        // The resource name is a "|"-joined list of stream ids built by
                        // addOrRemoveResourceName, so splitting on "|" gives the ids this renderer
                        // shows.
                        String[] names = resourceNames.split("\\|");
                        state.setResourceNames(names);
                        statsList.put(state.toJson());
                    }
                }
            }
            for (VideoSink videoSink : proxyVideoSinkNormal.getSinks()) {
                if (videoSink instanceof SurfaceViewRenderer) {
                    SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) videoSink;
                    EglRenderer.EglRenderState state = surfaceViewRenderer.getRenderState();
                    if (state != null) {
                        String resourceNames = surfaceViewRenderer.getResourceName();
                        String[] names = resourceNames.split("\\|");
                        state.setResourceNames(names);
                        statsList.put(state.toJson());
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "calculateRenderStats: " + e);
        }
        renderStats = statsList.toString();
    }

    /**
     * Stopping first shuts down any earlier executor, so at most one stats task runs. Because
     * stopRenderStats sets the executor to null, a new single-thread executor is always created
     * and the flag is set to true.
     */
    private void startRenderStats() {
        stopRenderStats();

        if (executorForRenderStats == null) {
            executorForRenderStats = Executors.newScheduledThreadPool(1);
            isRenderStatsRunning = true;
        }
        // Initial delay 0 and period 2000 ms: the first stats are computed at once and then
        // refreshed every two seconds until stopRenderStats.
        executorForRenderStats.scheduleAtFixedRate(() -> calculateRenderStats(), 0, 2000, TimeUnit.MILLISECONDS);
    }

    private void stopRenderStats() {
        if (executorForRenderStats != null) {
            executorForRenderStats.shutdown();
            executorForRenderStats = null;
        }
        isRenderStatsRunning = false;
    }

    /**
     * Local teardown order: unregister the native observer, drop the observer references, detach
     * all sinks while the pointer is still valid, release the native stream, then zero the
     * pointer. clearVideoSink and clearAudioSink skip their native calls once the pointer is zero,
     * so clearSink has to run before releaseNativeRef.
     */
    private void releaseLocalStreamNativeObjects() {
        checkVloudStreamExists();
        nativeUnRegisterObserver();
        // Releases one native reference per observer pointer that nativeRegisterObserver returned.
        for (Long nativeObserver : nativeObserverHold.nativeObservers) {
            JniCommon.nativeReleaseRef(nativeObserver);
        }

        clearSink();

        nativeRelease();
        releaseNativeRef();
    }

    public void setStreamState(StreamState streamState) {
        this.streamState = streamState;
    }

    public StreamState getStreamState() {
        return this.streamState;
    }

    /**
     * Tears down a local stream in dependency order: stats timers, then the video processors, the
     * snapshot sink and the capturer. Capture is stopped before the source is disposed, and the
     * native objects are released last. Each failing step is caught, so a stream whose native side
     * is already gone can still be released without an exception escaping.
     */
    @Override
    public void release() {
        LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") start");
        stopRenderStats();

        // Both stop calls check the native stream and throw if it has already been released. That
        // exception is caught here so the rest of release still runs.
        try {
            stopReportStatus();
            stopGetAudioLevel();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (videoLogoProcessor != null) {
            videoLogoProcessor.stop();
            videoLogoProcessor = null;
        }

        // The beauty manager keeps the processor as an observer, so it is removed there as well as
        // stopped.
        if (gpuImageProcessor != null) {
            gpuImageProcessor.stop();
            VloudClient.getVloudBeautyManager().removeObserver(gpuImageProcessor);

            gpuImageProcessor = null;
        }

        if (defaultVideoProcessor != null) {
            defaultVideoProcessor.clearProcessor();
            defaultVideoProcessor = null;
        }
        if (snapshotListener != null) {
            snapshotListener = null;
        }
        // The snapshot sink is registered on the preview proxy, so it is detached before the
        // proxies are cleared.
        if (videoSinkForSnapshot != null) {
            removeRender(videoSinkForSnapshot);
            videoSinkForSnapshot = null;
        }
        if (videoCapturer != null) {
            try {
                // stopCapture can be interrupted; the interrupt flag is restored, and dispose
                // still runs after the catch.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (source != null) {
            source.dispose();
            source = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }

        // Throws IllegalStateException when the native stream was already released, for example
        // after dispose; it is caught so the end log is still written.
        try {
            releaseLocalStreamNativeObjects();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "Release local VloudStream(" + streamId + ") end");
    }

    @Override
    public void registerObserver(VloudStreamObserver observer) {
        defaultObserver.setObserver(observer);
    }

    @Override
    public void unregisterObserver() {
        defaultObserver.setObserver(null);
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public VloudStreamConfig getConfig() {
        checkVloudStreamExists();
        return nativeGetConfig();
    }

    /**
     * Only remote streams forward the config to native; for local streams the call does nothing,
     * though it still throws if the native stream is gone.
     */
    @Override
    public void setConfig(VloudStreamConfig config) {
        checkVloudStreamExists();

        if(isLocal()) {
            return;//本地流禁止调用直接返回
        }

        nativeSetConfig(config);
    }

    /**
     * Builds the local capture chain: a native video source wrapped in a VideoSource, a capture
     * thread with the root EGL context, and a DefaultVideoProcessor on the source. The processor
     * runs the GPU beauty step and then the logo step, in the order they are added below. The
     * capturer is initialized with the source's capturer observer, so captured frames enter the
     * source; nativeSetVideoSource finally links the source to the native stream.
     */
    @Override
    public void setVideoCapture(VideoCapturer videoCapture, int kVideoRotation) {
        videoCapturer = videoCapture;

        long nativeVideoSource = nativeCreateVideoSource(false);
        source = new VideoSource(nativeVideoSource);
        // The rotation value is handed to the source unchanged as its orientation mode.
        source.setOrientationMode(kVideoRotation);
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
                VloudClient.getRootEglBase().getEglBaseContext());

        source.setVideoProcessor(defaultVideoProcessor);


        videoLogoProcessor = new VideoLogoProcessor(nativeVideoSource);

        if (surfaceTextureHelper != null) {
            // The beauty processor and the beauty manager's I420 handler share the capture
            // thread's handler, so their work runs on the thread that delivers captured frames.
            gpuImageProcessor = new GPUImageProcessor(surfaceTextureHelper.getHandler());
            VloudClient.getVloudBeautyManager().setI420Handler(surfaceTextureHelper.getHandler());
        }

        VloudClient.getVloudBeautyManager().addObserver(gpuImageProcessor);
        VloudClient.getVloudBeautyManager().setYuvConverter(gpuImageProcessor.getYuvConverter());

        // A frame listener set earlier through setLocalVideoFrameListener is applied here, because
        // that method can only reach the GPU processor once it exists.
        if(videoFrameListener != null) {
            gpuImageProcessor.setVideoFrameListener(videoFrameListener);
        }

        defaultVideoProcessor.addProcessor(gpuImageProcessor);
        defaultVideoProcessor.addProcessor(videoLogoProcessor);

        videoCapture.initialize(surfaceTextureHelper, ContextUtils.getApplicationContext(), source.getCapturerObserver());

        checkVloudStreamExists();
        nativeSetVideoSource(nativeVideoSource);

    }


    /*
    * 镜像模式枚举
    */
    @Override
    public void setVideoEncoderMirror(EncMirrorMode mirrorMode) {
        checkVloudStreamExists();
        // Maps the enum to the native code: HORIZON_MIRROR 1, VERTICAL_MIRROR 2,
        // HORIZON_VERTICAL_MIRROR 3, and any other value, null included, to 0.
        int mode = 0;
        if (mirrorMode == EncMirrorMode.HORIZON_MIRROR) {
            mode = 1;
        } else if (mirrorMode == EncMirrorMode.VERTICAL_MIRROR) {
            mode = 2;
        } else if (mirrorMode == EncMirrorMode.HORIZON_VERTICAL_MIRROR) {
            mode = 3;
        }
        nativeSetVideoEncoderMirror(mode);
    }

    /*
    * 旋转角度枚举
    */
    @Override
    public void setVideoEncoderRotation(EncRotationMode rotationMode) {
        checkVloudStreamExists();
        // Maps the enum to the native code: 90 degrees is 1, 180 is 2, 270 is 3, and any other
        // value, null included, becomes 0.
        int mode = 0;
        if (rotationMode == EncRotationMode.KVIDEOROTATION_90) {
            mode = 1;
        } else if (rotationMode == EncRotationMode.KVIDEOROTATION_180) {
            mode = 2;
        } else if (rotationMode == EncRotationMode.KVIDEOROTATION_270) {
            mode = 3;
        }
        nativeSetVideoEncoderRotation(mode);
    }

    /**
     * Only stores the bitmap and rate; enableVideo or enableVideoTrack apply them when video is
     * turned off. The rate is clamped to 5 to 10, so 3 becomes 5 and 12 becomes 10.
     */
    @Override
    public void setVideoMuteImage(Bitmap bitmap, int fps) {
        if (fps < 5) {
            fps = 5;
        } else if (fps > 10) {
            fps = 10;
        }
        mVideoBitmapFps = fps;
        mVideoBitmap = bitmap;
    }

    @Override
    public boolean sendSEIMsg(byte[] data, int version) {
        checkVloudStreamExists();
        return nativeSendSEIMsg(data, version);
    }

    @Override
    public void startLocalAudio(int version) {
        checkVloudStreamExists();
        nativeStartLocalAudio(version);
    }

    /**
     * The listener is kept in a field so setVideoCapture can apply it later if the GPU processor
     * does not exist yet.
     */
    @Override
    public void setLocalVideoFrameListener(IVideoFrameListener videoFrameListener) {
        this.videoFrameListener = videoFrameListener;
        if (gpuImageProcessor != null) {
            gpuImageProcessor.setVideoFrameListener(this.videoFrameListener);
        }
    }

    /**
     * Render stats start before the handle check, so the Java timer runs even if the native call
     * below throws.
     */
    @Override
    public void startReportStatus() {
        startRenderStats();
        checkVloudStreamExists();
        nativeStartGetStatus();
    }

    @Override
    public void stopReportStatus() {
        checkVloudStreamExists();
        nativeStopGetStatus();
    }

    @Override
    public void startGetAudioLevel(int interval) {
        checkVloudStreamExists();
        nativeStartGetAudioLevel(interval);
    }

    @Override
    public void stopGetAudioLevel() {
        checkVloudStreamExists();
        nativeStopGetAudioLevel();
    }

    @Override
    public void startBridge(String url, int role) {
        startBridge(url, role, 0);
    }

    @Override
    public void startBridge(String url, int role, int mainPush) {
        checkVloudStreamExists();
        nativeStartBridge(url, role, mainPush);
    }

    @Override
    public void stopBridge() {
        checkVloudStreamExists();
        nativeStopBridge();
    }

    /**
     * Starts capture at the size of the last entry in the config's video list. The capture rate is
     * 5 fps above the configured rate: with fps 15 the camera captures at 20 and the source adapts
     * its output to 15. An empty video list skips capture and the native preview call. The proxy
     * sinks are attached again at the end in case clearVideoSink detached them.
     */
    @Override
    public void preview() {
        checkVloudStreamExists();
        VloudStreamConfig streamConfig = getConfig();
        if (streamConfig == null) {
            return;
        }
        List<VloudStreamConfig.VideoInfo> videoInfoList = streamConfig.getVideoInfos();
        if (!videoInfoList.isEmpty()) {
            VloudStreamConfig.VideoInfo videoInfo = videoInfoList.get(videoInfoList.size() - 1);
            if (videoCapturer != null) {
                // 采集帧率比配置帧率高 5
                videoCapturer.startCapture(videoInfo.getWidth(), videoInfo.getHeight(), streamConfig.getFps() + 5);
                nativePreview();
            }

            if (source != null) {
                // 让source采集视频时使用这些尺寸。
                source.adaptOutputFormat(videoInfo.getWidth(), videoInfo.getHeight(), streamConfig.getFps());
            }
        }
        initializeProxyVideoSink(streamId);
    }

    /**
     * Native unpreview is called only when a capturer exists and stopCapture returned; an
     * interrupt skips it and restores the thread's interrupt flag.
     */
    @Override
    public void unPreview() {
        checkVloudStreamExists();
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                nativeUnPreview();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    /**
     * Preview runs first, so capture and the proxy sinks are ready before native publishing
     * starts.
     */
    @Override
    public void publish() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "publish");
        checkVloudStreamExists();
        preview();
        nativePublish();
    }

    @Override
    public void unPublish() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unpublish");
        checkVloudStreamExists();
        unPreview();
        nativeUnPublish(true);
    }

    /**
     * When stopPreview is false, capture keeps running and native is told not to stop the preview.
     */
    @Override
    public void unPublish(boolean stopPreview) {
        checkVloudStreamExists();
        if (stopPreview) {
            unPreview();
        }
        nativeUnPublish(stopPreview);
    }

    @Override
    public void subscribe() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "subscribe " + streamId);
        checkVloudStreamExists();
        nativeSubscribe();
    }

    /**
     * The snapshot sink is detached before unsubscribing; a failure there is caught so the native
     * unsubscribe still runs.
     */
    @Override
    public void unSubscribe() {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "unsubscribe " + streamId);
        checkVloudStreamExists();
        if (videoSinkForSnapshot != null) {
            try {
                removeRender(videoSinkForSnapshot);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            videoSinkForSnapshot = null;
        }
        nativeUnSubscribe();
    }

    @Override
    public void toggleVideoStream(int mode) {
        checkVloudStreamExists();

        nativeToggleVideoStream(mode);
    }

    /**
     * Keeps on each SurfaceViewRenderer a "|"-joined list of the stream ids it shows. Adding
     * appends "|" plus the id. Removing splits on "|" plus the id and joins the pieces, which
     * drops each occurrence: with "a|s1|s2", removing s1 splits into "a" and "|s2" and leaves
     * "a|s2". Other sink types are left untouched.
     */
    private void addOrRemoveResourceName(VideoSink videoRender, boolean isAdd) {
        if (videoRender instanceof SurfaceViewRenderer) {
            SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) videoRender;
            if (isAdd) {
                String resourceName = surfaceViewRenderer.getResourceName();
                resourceName += "|" + streamId;
                surfaceViewRenderer.setResourceName(resourceName);
            } else {
                String resourceName = surfaceViewRenderer.getResourceName();
                String[] names = resourceName.split("\\|" + streamId);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < names.length; i++) {
                    stringBuilder.append(names[i]);
                }
                surfaceViewRenderer.setResourceName(stringBuilder.toString());
            }
        }
    }

    /**
     * Null is rejected before any state changes. The renderer's resource name is updated first, so
     * calculateRenderStats can label its state, and the renderer then goes to the preview or the
     * normal proxy by its own isPreview result.
     */
    @Override
    public void addRender(VideoSink videoRender) {
        if (videoRender == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null for add");
        }
        addOrRemoveResourceName(videoRender, true);
        if (videoRender.isPreview()) {
            proxyVideoSinkPreview.registerSink(videoRender);
        } else {
            proxyVideoSinkNormal.registerSink(videoRender);
        }
    }

    /**
     * Must be given a renderer whose isPreview result matches the one seen by addRender, since
     * that result decides which proxy it is removed from.
     */
    @Override
    public void removeRender(VideoSink videoRender) {
        if (videoRender == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null for remove");
        }
        addOrRemoveResourceName(videoRender, false);
        if (videoRender.isPreview()) {
            proxyVideoSinkPreview.unRegisterSink(videoRender);
        } else {
            proxyVideoSinkNormal.unRegisterSink(videoRender);
        }
    }

    /**
     * Adding a sink that is already present does nothing. Local streams feed sinks from the SDK's
     * local audio pipe and store 0 in the map only to mark membership. Remote streams store the
     * pointer of the native sink created for this AudioSink.
     */
    @Override
    public void addSink(AudioSink audioSink) {
        if (audioSink == null) {
            throw new IllegalArgumentException("The AudioSink is not allowed to be null");
        }
        if (!audioSinks.containsKey(audioSink)) {
            checkVloudStreamExists();
            LogUtil.d(TAG, "Add audio sink(" + audioSink.hashCode() + ") for " + streamId + ", sink size before add: " + audioSinks.size());
            if (isLocal()) {
                VloudSDKConfig.getLocalAudioPipe().addSink(audioSink);
                audioSinks.put(audioSink, 0L);
            } else {
                audioSinks.put(audioSink, nativeAddAudioSink(audioSink));
            }
        }
    }

    @Override
    public void removeSink(AudioSink audioSink) {
        checkVloudStreamExists();
        LogUtil.d(TAG, "Remove audio sink for " + streamId + ", sink size before remove: " + audioSinks.size());
        // Removing a sink that was never added returns null here, so nothing else happens apart
        // from the handle check and the log.
        Long nativeSink = audioSinks.remove(audioSink);
        if (nativeSink != null) {
            if (isLocal()) {
                VloudSDKConfig.getLocalAudioPipe().removeSink(audioSink);
            } else {
                nativeRemoveAudioSink(nativeSink);
            }
        }
    }

    /**
     * 在 native 流release中被调用，native的关联释放后不可用。
     */
    private void clearVideoSink() {
        // Each proxy pointer is zeroed before the native sink is removed, so a later
        // initializeProxyVideoSink attaches a new native sink. Java-side renderers are cleared
        // even when the native stream is already gone.
        if (nativeVloudStream != 0) {
            try {
                long nativeSink = proxyVideoSinkNormal.getNativeSinkPointer();
                if (nativeSink != 0) {
                    proxyVideoSinkNormal.setNativeSinkPointer(0);
                    nativeRemoveVideoSink(nativeSink);
                }
                nativeSink = proxyVideoSinkPreview.getNativeSinkPointer();
                if (nativeSink != 0) {
                    proxyVideoSinkPreview.setNativeSinkPointer(0);
                    nativeRemoveVideoSink(nativeSink);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "Error when clearVideoSink: " + e.getMessage());
                e.printStackTrace();
            }
        }

        proxyVideoSinkNormal.clearSink();
        proxyVideoSinkPreview.clearSink();
    }

    /**
     * 在 native 流release中被调用，native的关联释放后不可用。
     */
    private void clearAudioSink() {
        // Runs only when sinks exist and the native stream is still valid. The map is cleared only
        // after every removal succeeded; if one throws, the entries stay in the map.
        if (audioSinks.size() != 0 && nativeVloudStream != 0) {
            try {
                LogUtil.d(TAG, "Clear audio sinks (" + audioSinks.size() + ") for " + streamId + ", state=" + streamState);
                if (isLocal()) {
                    for (AudioSink sink : audioSinks.keySet()) {
                        VloudSDKConfig.getLocalAudioPipe().removeSink(sink);
                    }
                } else {
                    for (Long nativeSink : audioSinks.values()) {
                        if (nativeSink != null) {
                            nativeRemoveAudioSink(nativeSink);
                        }
                    }
                }
                audioSinks.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在 native 流release中被调用，native的关联释放后不可用。
     */
    private void clearSink() {
        // Errors from the video, audio and stats steps are caught here, so a native caller of this
        // method does not see an IllegalStateException.
        LogUtil.d(TAG, "clearSink called by native (" + userId + ", " + streamId + ")");
        try {
            clearVideoSink();
            clearAudioSink();

            stopRenderStats();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // 在 nativeVloudStream 的 native 流中被调用
    private String getVideoEglRenderState() {
        return renderStats;
    }

    @Override
    public void setVolume(double volume) {
        checkVloudStreamExists();
        nativeSetVolume(volume);
    }

    @Override
    public void setRecordVolume(int volume) {
        checkVloudStreamExists();
        nativeSetRecordVolume(volume);
    }

    @Override
    public int getRecordVolume() {
        checkVloudStreamExists();
        return nativeGetRecordVolume();
    }

    @Override
    public void enableAudio(boolean enable) {
        checkVloudStreamExists();
        nativeEnableAudio(enable);
    }

    @Override
    public void enableAudioTrack(boolean enable) {
        checkVloudStreamExists();
        nativeEnableAudioTrack(enable);
    }

    @Override
    public void replaceAudioTrack(boolean isMix) {
        checkVloudStreamExists();
        nativeReplaceAudioTrack(isMix);
    }

    /**
     * Turning video off while a mute image and a source exist keeps native video enabled and makes
     * the source send the image at mVideoBitmapFps instead. In all other cases native video is
     * switched and any mute image on the source is cleared.
     */
    @Override
    public void enableVideo(boolean enable) {
        checkVloudStreamExists();
        if (mVideoBitmap != null && source != null && !enable) {
            source.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
        } else {
            nativeEnableVideo(enable);
            if (source != null) {
                source.setVideoMuteImage(null, mVideoBitmapFps);
            }
        }
    }

    /**
     * Same mute-image rule as enableVideo, but a real toggle also starts or stops capture through
     * preview and unPreview before native enables or disables the track.
     */
    @Override
    public void enableVideoTrack(boolean enable) {
        checkVloudStreamExists();
        if (mVideoBitmap != null && source != null && !enable) {
            source.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
        } else {
            if (enable) {
                preview();
            } else {
                unPreview();
            }

            nativeEnableVideoTrack(enable);
            if (source != null) {
                source.setVideoMuteImage(null, mVideoBitmapFps);
            }
        }
    }

    /**
     * Builds a new video source, re-initializes the existing capturer into it and links it to the
     * native stream. For a mix, 0 is passed as the source; otherwise the new source pointer is
     * passed to native.
     */
    @Override
    public void replaceVideoTrack(boolean isMix) {

        checkVloudStreamExists();
        long nativeVideoSource = nativeCreateVideoSource(false);
        source = new VideoSource(nativeVideoSource);
        videoCapturer.initialize(surfaceTextureHelper, ContextUtils.getApplicationContext(), source.getCapturerObserver());

        nativeSetVideoSource(nativeVideoSource);

        nativeReplaceVideoTrack(isMix ? 0 : nativeVideoSource);
    }

    @Override
    public boolean isAudioEnable() {
        checkVloudStreamExists();
        return nativeIsAudioEnable();
    }

    @Override
    public boolean isVideoEnable() {
        checkVloudStreamExists();
        return nativeIsVideoEnable();
    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean hasVideo() {
        checkVloudStreamExists();
        return nativeHasVideo();
    }

    @Override
    public boolean hasAudio() {
        checkVloudStreamExists();
        return nativeHasAudio();
    }

    @Override
    public String getBridgeUrl() {
        checkVloudStreamExists();
        return nativeGetBridgeUrl();
    }

    @Override
    public Map getRelationalMap() {
        return relationalMap;
    }

    /**
     * Creates the file if absent and overwrites its contents; errors are only printed, so a caller
     * cannot tell whether the write succeeded.
     */
    void writeFile(byte[] content, String filePath) {
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                boolean ret = file.createNewFile();

                if (!ret) {
                    LogUtil.e(TAG, "create file failed");
                }
            }
            out = new FileOutputStream(file);
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the bitmap's own width and height as the target size.
     */
    @Override
    public void addImageLogo(String logoId, Bitmap bitmap, int x, int y, double transparency) {
        addImageLogo(logoId, bitmap, x, y, bitmap.getWidth(), bitmap.getHeight(), transparency);
    }

    @Override
    public void addImageLogo(String logoId, Bitmap bitmap, int x, int y, int width, int height, double transparency) {
        // The logo processor is started on every add, so logos are drawn once at least one exists.
        checkVloudStreamExists();
        if (videoLogoProcessor != null) {
            videoLogoProcessor.start();
        }

        // Copies the raw pixels into a heap buffer sized by getByteCount; a 100x50 ARGB_8888
        // bitmap gives 20000 bytes. Transparency in 0 to 1 is scaled to 0 to 255 and narrowed to a
        // byte, so 0.5 gives 127, and 1.0 gives 255, which Java stores as -1 (bit pattern 0xFF).
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        nativeAddImageLogo(logoId, byteBuffer.array(), x, y, bitmap.getWidth(), bitmap.getHeight(), width, height, (byte) (transparency * 255));
    }

    @Override
    public void addTextLogo(String logoId, String text, String tff, int x, int y, int height, int width, double transparency) throws IOException {
        checkVloudStreamExists();
        if (videoLogoProcessor != null) {
            videoLogoProcessor.start();
        }

        // A null or empty font path falls back to a default font file created by FontUtils. A
        // given path must exist, otherwise IOException is thrown before native is called.
        String ttfPath = tff;
        if (tff == null || tff.isEmpty()) {
            ttfPath = FontUtils.createDefaultFont(ContextUtils.getApplicationContext());
            if (ttfPath == null) {
                throw new IOException("can't create default font file.");
            }
        } else {
            File file = new File(tff);
            if (!file.exists()) {
                throw new IOException("font file does not exist.");
            }
        }
        nativeAddTextLogo(logoId, text, ttfPath, x, y, height, width, (byte) (transparency * 255));
    }

    @Override
    public void removeLogo(String logoId) {
        checkVloudStreamExists();
        nativeRemoveLogo(logoId);
    }

    /**
     * 请求底层编码器输出关键帧
     */
    @Override
    public void requestKeyframe() {
        checkVloudStreamExists();
        nativeRequestKeyframe();
    }

    /**
     * Each call replaces the listener and re-arms the one-shot flag. The capture sink is created
     * and attached only on the first call and stays attached until release or unSubscribe. It
     * reports on the preview proxy, and the next frame it sees is encoded as a quality 100 JPEG,
     * decoded back into a Bitmap and passed to the listener.
     */
    @Override
    public void takeSnapshot(final VloudStreamSnapshotListener listener) {
        LogUtil.d(TAG, "takeSnapshot, current listener: " + listener
                + "last listener: " + snapshotListener);
        this.snapshotListener = listener;
        this.requestSnapshot = true;
        if (videoSinkForSnapshot == null) {
            videoSinkForSnapshot = new VideoSink() {
                @Override
                public void onFrame(VideoFrame videoFrame) {
                    if (requestSnapshot) {
                        if (snapshotListener != null) {
                            byte[] data = Utils.videoFrameToJpegByteArray(videoFrame, 100);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            snapshotListener.onResult(bitmap);
                            LogUtil.d(TAG, "takeSnapshot.onResult, snapshotListener: " + snapshotListener);
                            requestSnapshot = false;
                        }
                    }
                }

                @Override
                public boolean isPreview() {
                    // previewSink数组只能添加预览的视频帧
                    return true;
                }
            };
            addRender(videoSinkForSnapshot);
        } else {
            LogUtil.e(TAG, "videoSinkForSnapshot is not null");
        }
    }

    /**
     * A stream counts as screen share when its config says SCREEN or its id contains "screen-".
     * Without a config, or when the native stream is gone and getConfig throws, only the id is
     * checked.
     */
    @Override
    public boolean isScreenShare() {
        try {
            if (getConfig() == null) {
                if (streamId.contains("screen-")) {
                    return true;
                } else {
                    return false;
                }
            }
            return getConfig().getVideoStreamType() == VloudStreamConfig.VideoStreamType.SCREEN
                    || streamId.contains("screen-");
        } catch (IllegalStateException e) {
            return streamId.contains("screen-");
        }
    }

    /**
     * 当 local stream 的 nativeVloudStream 为空进行接口调用时，该方法通过抛出异常替换native层的崩溃
     * 这里如果抛出异常的话，外部需要进行try catch
     */
    private void checkVloudStreamExists() {
        if (nativeVloudStream == 0L) {
            throw new IllegalStateException("nativeVloudStream had been destroyed");
        }
    }

    /**
     * Drops the native reference and zeroes the pointer, so later checked calls throw. Unlike
     * release, it detaches no sinks and stops no capture.
     */
    @Override
    public void dispose() {
        checkVloudStreamExists();

        JniCommon.nativeReleaseRef(nativeVloudStream);
        this.nativeVloudStream = 0L;

    }

    /**
     * The observer interfaces below list the stream callbacks; each gets the stream the event
     * belongs to.
     */
    interface StreamAudioTrackObserver {
        void onAudioTrackAdded(VloudStream stream);

        void onAudioTrackRemoved(VloudStream stream);
    }

    interface StreamVideoTrackObserver {
        void onVideoTrackAdded(VloudStream stream);

        void onVideoTrackRemoved(VloudStream stream);
    }

    interface VideoRenderObserver {
        void onVideoRendererAdded(VloudStream stream, VideoSink videoSink);
    }

    interface FirstFrameObserver {
        void onFirstAudioFrame(VloudStream stream, long elapsed);

        void onFirstVideoFrame(VloudStream stream, long elapsed, int width, int height);

        void onSendFirstLocalAudioFrame();

        /**
         * Use onSendFirstLocalVideoFrame(int width) instead
         */
        @Deprecated
        void onSendFirstLocalVideoFrame();

        /**
         * Empty default, so implementers that only handle the deprecated no-argument form still
         * compile.
         */
        default void onSendFirstLocalVideoFrame(int width) {

        }
    }

    interface StreamInfoObserver {
        void onStreamStateChange(VloudStream stream, StreamState streamState);

        void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState connectionState);

        void onStreamFailed(VloudStream stream, int code, String reason);

        void onStreamAVStateChange(VloudStream stream, boolean hasAudio, boolean hasVideo);

        void onRecvSEIMsg(VloudStream stream, byte[] data);

        void onVideoSwitch(VloudStream stream, boolean hasVideo);

        void onStreamReport(VloudStream stream, VloudStatsReport report);

        void onStreamAudioReport(VloudStream stream, VloudStatsReport report);

        void onStreamBridgeStateChange(VloudStream stream, boolean active);
    }

    /**
     * 流的状态
     */
    public enum StreamState {
        CLOSE,
        PREVIEW,
        PUBLISH,
        SUBSCRIBE,
        STREAM_ADDED,
        STREAM_REMOVED,
        UN_SUBSCRIBE,
        UN_PUBLISH,
        UN_PREVIEW,
        ;

        /**
         * The native index is taken as the enum ordinal, so 2 gives PUBLISH; the constants must
         * stay in native order, and an index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
         */
        static StreamState fromNativeIndex(int nativeIndex) {
            return StreamState.values()[nativeIndex];
        }
    }

    /**
     * 流的连接状态
     */
    public enum ConnectionState {
        INITED,
        CONNECTING,
        FAILED,
        DISCONNECTED,
        CONNECTED,
        CLOSED,
        ;

        /**
         * Ordinal lookup like StreamState: 4 gives CONNECTED, and an index outside 0 to 5 throws
         * ArrayIndexOutOfBoundsException.
         */
        static ConnectionState fromNativeIndex(int nativeIndex) {
            return ConnectionState.values()[nativeIndex];
        }
    }

    /////// Native(c++) start
    // 参数为 native 的流，将 native 流的相关数据 cache 到java层的变量中
    private native void nativeCache(long nativeStreamPointer);

    /**
     * 由 native 的 AudioSink 持有 java 层的 AudioSink
     */
    private native long nativeAddAudioSink(AudioSink audioSink);

    /**
     * logo 叠加接口，logoId 表示叠加的 logo 的 id，bitmap 为 logo 的具体图片资源，x, y 表示坐标原点，
     * bitmapWidth ，bitmapHeight 为图片宽度高度，vloudWidth ，vloudHeight 为在云端使用的宽度高度，
     * alpha 表示透明度，0 , 255
     */
    private native void nativeAddImageLogo(String logoId, byte[] bitmap, int x, int y, int bitmapWidth, int bitmapHeight, int vloudWidth, int vloudHeight, byte alpha);

    /**
     * 文字 logo，text 文字内容，ttf 为字体文件路径
     */
    private native void nativeAddTextLogo(String logoId, String text, String ttf, int x, int y, int height, int width, byte alpha);

    /**
     * 由 native 的 ProxyVideoSink 持有 java 的 ProxyVideoSink
     */
    private native long nativeAddVideoSink(VideoSink videoSink);

    private native void nativeEnableAudio(boolean enable);

    private native void nativeEnableAudioTrack(boolean enable);

    private native void nativeEnableVideo(boolean enable);

    private native void nativeEnableVideoTrack(boolean enable);

    private native VloudStreamConfig nativeGetConfig();

    private native void nativeSetConfig(VloudStreamConfig config);

    /**
     * Static because it runs before the object holds a pointer; the returned pointer is stored in
     * nativeVloudStream.
     */
    private static native long nativeCreate(VloudStreamConfig config);

    private native String nativeGetRoomId();

    private native String nativeGetUserId();

    private native String nativeGetStreamId();

    private native boolean nativeHasAudio();

    private native boolean nativeHasVideo();

    private native boolean nativeIsVideoEnable();

    private native boolean nativeIsAudioEnable();

    private native boolean nativeIsLocal();

    private native void nativePreview();

    private native void nativePublish();

    /**
     * Returns a holder with the native observer pointers; releaseLocalStreamNativeObjects releases
     * each of them after unregistering.
     */
    private native NativeObserverHold nativeRegisterObserver(VloudStreamObserver nativeObserver);

    private native void nativeUnRegisterObserver();

    /**
     * relationalMap 保存流的关联属性，类似 userId 这类信息
     */
    private native Map nativeRelationalMap();

    /**
     * Takes the pointer returned earlier by nativeAddAudioSink for that sink.
     */
    private native void nativeRemoveAudioSink(long nativeAudioSink);

    private native void nativeRemoveLogo(String logoId);

    private native void nativeRemoveVideoSink(long nativeVideoSink);

    private native void nativeReplaceAudioTrack(boolean isMix);

    /**
     * Receives 0 for a mix, otherwise the new source pointer from replaceVideoTrack.
     */
    private native void nativeReplaceVideoTrack(long videoSource);

    private native void nativeSetRecordVolume(int volume);

    private native void nativeSetVideoEncoderMirror(int mirror);

    private native void nativeSetVideoEncoderRotation(int rotation);

    private native void nativeSetVolume(double volume);

    private native boolean nativeSendSEIMsg(byte[] data, int version);

    private native void nativeStartLocalAudio(int version);

    private native void nativeStartBridge(String url, int role, int mainPush);

    private native void nativeStartGetAudioLevel(int period);

    private native void nativeStartGetStatus();

    private native void nativeStopBridge();

    private native void nativeStopGetAudioLevel();

    private native void nativeStopGetStatus();

    private native String nativeGetBridgeUrl();

    private native int nativeGetRecordVolume();

    private native void nativeSubscribe();

    private native void nativeUnPreview();

    private native void nativeUnPublish(boolean stopPreview);

    private native void nativeUnSubscribe();

    private native void nativeRequestKeyframe();

    //创建视频源
    private static native long nativeCreateVideoSource(boolean is_screencast);

    //视频录制设置
    private native void nativeSetVideoSource(long videoSource);

    //流toggle设置
    private native void nativeToggleVideoStream(int mode);

    private native void nativeUnSetVideoCapture();

    /**
     * Called by releaseLocalStreamNativeObjects after the sinks are cleared and before the Java
     * pointer is zeroed.
     */
    private native void nativeRelease();
    /////// Native(c++) end
}
