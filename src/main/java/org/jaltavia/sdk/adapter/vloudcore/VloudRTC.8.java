package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import com.baijiayun.utils.LogUtil;
import java.util.HashMap;
import java.util.Map;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudMusicObserver;
import org.jaltavia.webrtc.sdk.VloudMusicParam;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import org.jaltavia.webrtc.sdk.util.CpuUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VloudRTC extends ABRTC {
    private static final String TAG = "BRTC-Impl";
    private static final int TIME_STATISTICS_INTERVAL = 2000;

    private enum MEDIATRACK_EVENT_TYPE {
        VIDEO_TRACK_ADDED,
        VIDEO_TRACK_REMOVED,
        AUDIO_TRACK_ADDED,
        AUDIO_TRACK_REMOVED
    }

    private final BRTCStatistics statistics;
    private final Object statisticsLock;
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;
    private final Runnable statisticsProcess;
    private Handler statisticsHandler;
    private HandlerThread statisticsThread;
    private long statisticsProcessTimestamp;

    VloudClient client;
    Boolean isCameraPublish, isFrontCamera;

    private DisplayOrientationDetector orientationEventListener;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode;
    private BRTCDef.BRTCRoleType roleType;
    private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference;
    LocalStreamWrapper localStreams;
    BRTCScreenCapture screenCapture;


    private void togglePublishStream(boolean publish) {
        // Must run on the Java work thread.
        checkIsOnJavaWorkThread();
        if (localStreams == null) {
            LogUtil.e(TAG, "Failed to togglePublishStream because localStreams object is null.");
            return;
        }
        try {
            // The big stream is prepared before it is fetched, so a null result here means
            // preparation produced no stream.
            prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false);
            VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                LogUtil.d(TAG, "Failed to togglePublishStream because base vloud stream object is null.");
                return;
            }
            if (publish) {
                LogUtil.i(TAG, "Publish stream");
                // The stream is added to the client before it is published. Mirror mode and status
                // reporting are applied only after publish.
                client.addStream(streamInfo);
                streamInfo.publish();
                streamInfo.setVideoEncoderMirror(videoEncodeMirrorMode);
                streamInfo.startReportStatus();
            } else {
                LogUtil.i(TAG, "Unpublish stream");
                isCameraPublish = false;

                // An anchor keeps its local stream and only detaches it from the session. Any
                // other role releases the big local stream completely.
                if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAnchor) {
                    streamInfo.stopReportStatus();
                    streamInfo.stopGetAudioLevel();
                    streamInfo.unregisterObserver();
                    streamInfo.unPublish(false);
                    client.removeStream(streamInfo);
                } else {
                    releaseLocalStream(true, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    private VloudStreamConfig createConfig(String streamId, BRTCSendAudioConfig brtcSendAudioConfig, BRTCSendVideoConfig brtcSendVideoConfig, BRTCSendVideoConfig screenSendVideoConfig, BRTCDef.BRTCVideoStreamType streamType, boolean hasAudio, boolean hasVideo) {
        VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();
        builder.setStreamId(streamId);
        // A stream whose id contains "screen" never carries an audio subject, whatever the audio
        // permission is.
        builder.setSubjectHasAudio(!streamId.contains("screen") && hasAudioPurview());
        builder.setSubjectHasVideo(hasVideoPurview());
        builder.setSubjectAudioEnable(hasAudio);
        builder.setSubjectVideoEnable(hasVideo);
        // The Clear preference keeps resolution when bandwidth drops. Every other preference keeps
        // frame rate.
        builder.setVloudDegradationPreference(brtcVideoQosPreference == BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear ?
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION :
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);


        Map<String, Boolean> map = new HashMap<>();
        // With no audio config, every processing switch defaults to on, except the AEC dump and
        // AGC2, which default to off.
        map.put("highpass_filter", brtcSendAudioConfig == null || brtcSendAudioConfig.enableHighpassFilter);
        map.put("noise_suppression", brtcSendAudioConfig == null || brtcSendAudioConfig.enableNs);
        map.put("echo_cancellation", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAec);
        map.put("auto_gain_control", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAgc);
        map.put("delay_agnostic_aec", brtcSendAudioConfig == null || brtcSendAudioConfig.enableDaAec);
        map.put("aec_dump_file_enable", brtcSendAudioConfig == null ? false : brtcSendAudioConfig.enableAecDumpFile);
        map.put("auto_gain_control2", brtcSendAudioConfig == null ? false : brtcSendAudioConfig.enableAgc2);
        // Turning on delay-agnostic AEC also forces the external delay estimator and AEC3 on,
        // whatever their own flags say.
        map.put("aec3_use_external_delay_estimator", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAEC3ExternalDelayEstimator || brtcSendAudioConfig.enableDaAec);
        map.put("aec3_use_the_ability", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAec3 || brtcSendAudioConfig.enableDaAec);

        Map<String, Integer> map2 = new HashMap<>();
        map2.put("auto_gain_control2_db", brtcSendAudioConfig == null ? 0 : brtcSendAudioConfig.valueAgc2GainDb);


        builder.setVideoStreamType(streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub ?
                VloudStreamConfig.VideoStreamType.SCREEN :
                VloudStreamConfig.VideoStreamType.CAMERA);
        builder.setAudioProcessConfig(map);
        builder.setAudioProcessValueConfig(map2);
        builder.setAudioNack(true).setAudioProcessing(true);
        if (brtcSendAudioConfig == null) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name())
                    .setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(brtcSendAudioConfig.bitrate)
                    .setAudioCodec((brtcSendAudioConfig.codec.name()));
        }
        if (brtcSendVideoConfig == null) {
            // Defaults when no video config is given: H264 at 15 fps with one 640x360 layer at
            // 400.
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            builder.addVideoInfo(brtcSendVideoConfig.resolution.width, brtcSendVideoConfig.resolution.height, brtcSendVideoConfig.bitrate);
            builder.setVideoCodec(brtcSendVideoConfig.codec.name()).setFps(brtcSendVideoConfig.frameRate);
        }
        // On a camera stream, a screen config adds a second video layer. A sub (screen) stream
        // never gets this extra layer.
        if (screenSendVideoConfig != null && streamType != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            builder.addVideoInfo(screenSendVideoConfig.resolution.width, screenSendVideoConfig.resolution.height, screenSendVideoConfig.bitrate);
        }
        return builder.getConfig();
    }

    /**
     * 流的视频、音频属性集合
     */
    private class StreamPropertyCollection {
        private String roomId;
        private String streamId;
        private String userId;
        private boolean isLocal;
        private boolean isAudioEnable;
        private boolean isVideoEnable;
        private boolean hasAudio;
        private boolean hasVideo;
        private boolean isScreenShare;
        private VloudStream stream;
        private Map<String, String> relationalMap;

        private String bridgeUrl;
        private VloudStreamConfig config;

        public String getRoomId() {
            return roomId;
        }

        public boolean isAudioEnable() {
            return isAudioEnable;
        }

        public boolean hasAudio() {
            return hasAudio;
        }

        public boolean hasVideo() {
            return hasVideo;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public boolean isScreenShare() {
            return isScreenShare;
        }

        public boolean isVideoEnable() {
            return isVideoEnable;
        }

        public Map<String, String> getRelationalMap() {
            return relationalMap;
        }

        public String getBridgeUrl() {
            return bridgeUrl;
        }

        public String getStreamId() {
            return streamId;
        }

        public VloudStream getStream() {
            return stream;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Takes a snapshot of the stream's state when it is built. Later changes to the stream are
         * not reflected in it.
         */
        public StreamPropertyCollection(VloudStream stream) {
            this.stream = stream;
            this.roomId = stream.getRoomId();
            this.streamId = stream.getStreamId();
            this.userId = stream.getUserId();
            this.isLocal = stream.isLocal();
            this.isAudioEnable = stream.isAudioEnable();
            this.isVideoEnable = stream.isVideoEnable();
            this.hasAudio = stream.hasAudio();
            this.hasVideo = stream.hasVideo();
            this.isScreenShare = stream.isScreenShare();
        }
    }

    /**
     * 计算BRTCStatistics
     */
    private void calculateStatistics(StreamPropertyCollection property, VloudStatsReport statis) {
        //--check property & stats
        if (property.getStream() == null) {
            // Reports without a stream, without stats or without a user id are dropped without any
            // output.
            return;
        }

        if (statis == null) {
            return;
        }

        //--check user id
        String userId = property.getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        boolean isScreenShare = property.isScreenShare();
        //--check local & remote
        if (property.isLocal()) {
            //--local
            BRTCStatistics.BRTCLocalStatistics localStatistics = new BRTCStatistics.BRTCLocalStatistics();
            // Bitrate is reported as 0 while the track is disabled, even if the report still shows
            // upload traffic.
            localStatistics.audioBitrate = property.isAudioEnable() ? (int) statis.bitrate.audioUpload : 0;
            localStatistics.videoBitrate = property.isVideoEnable() ? (int) statis.bitrate.videoUpload : 0;
            // Sample rate is a fixed 48000 and is not read from the report.
            localStatistics.audioSampleRate = 48000;
            localStatistics.frameRate = statis.framerate;
            localStatistics.height = statis.resolution.height;
            localStatistics.width = statis.resolution.width;
            localStatistics.streamType = isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue() : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.getValue();
            //statistics merge with the lock
            synchronized (statisticsLock) {
                statistics.sendBytes = statis.statsStatistics.getAudioBytesSent() + statis.statsStatistics.getVideoBytesSent();
                if (statis.transport_new != null) {
                    // Only the first transport entry supplies rtt.
                    statistics.rtt = (int) statis.transport_new[0].rtt;
                }
                statistics.upLoss = (int) (statis.packetLoss.audioUpload + statis.packetLoss.videoUpload);
                statistics.localArray.add(localStatistics);
            }
            // Orientation is rechecked at the statistics cadence, and only while screen capture is
            // off.
            if (this.orientationEventListener != null && !this.screenCapture.isEnabled()) {
                this.orientationEventListener.checkOrientation();
            }

        } else {
            //--remote
            BRTCStatistics.BRTCRemoteStatistics remoteStatistics = new BRTCStatistics.BRTCRemoteStatistics();
            remoteStatistics.userId = userId;
            remoteStatistics.finalLoss = (int) statis.packetLoss.total;
            remoteStatistics.audioBitrate = (int) statis.bitrate.audioDownload;
            remoteStatistics.videoBitrate = (int) statis.bitrate.videoDownload;
            remoteStatistics.audioSampleRate = 48000;
            remoteStatistics.frameRate = statis.framerate;
            remoteStatistics.height = statis.resolution.height;
            remoteStatistics.width = statis.resolution.width;
            remoteStatistics.jitterBufferDelay = (int) statis.statsStatistics.getAudioJitterBufferMs();
            BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudStream != null) {
                remoteStatistics.streamType = vloudStream.getStreamType().getValue();
            }
            //statistics merge with the lock
            synchronized (statisticsLock) {
                statistics.receiveBytes = statis.statsStatistics.getAudioBytesReceived() + statis.statsStatistics.getVideoBytesReceived();
                statistics.downLoss = (int) (statis.packetLoss.audioDownload + statis.packetLoss.videoDownload);
                statistics.remoteArray.add(remoteStatistics);
            }
        }
    }

    /**
     * 设置统计数据的上传频率，每 2s 发送一次
     */
    private void timerStatistics() {
        if (statisticsHandler == null) {
            return;
        }

        // Drops any pending run first, so at most one statisticsProcess is ever queued on the
        // statistics handler.
        statisticsHandler.removeCallbacks(statisticsProcess);

        // copy statistics info
        BRTCStatistics call = new BRTCStatistics();
        // copy and clear under the lock
        synchronized (statisticsLock) {
            call.appCpu = CpuUtil.getAppCpuUsage();
            call.rtt = statistics.rtt;
            call.upLoss = statistics.upLoss;
            call.downLoss = statistics.downLoss;
            call.sendBytes = statistics.sendBytes;
            call.receiveBytes = statistics.receiveBytes;
            call.localArray.addAll(statistics.localArray);
            call.remoteArray.addAll(statistics.remoteArray);
            //auto clean
            statistics.remoteArray.clear();
            statistics.localArray.clear();
        }

        Log.v("BRTC-stats", call.toString());
        getEventHandler().onStatistics(call);

        // calculation the time delay
        if (statisticsProcessTimestamp == 0) {
            statisticsProcessTimestamp = System.currentTimeMillis();
        }
        // Schedules against a fixed 2000 ms grid, not "now + 2000", so the time spent in each run
        // does not add up as drift. Example: the first run at t=10000 sets the base to 10000,
        // posts after 2000 and moves the base to 12000. If the next run starts at 12030, diff =
        // 12000 + 2000 - 12030 = 1970.
        long diff = statisticsProcessTimestamp + TIME_STATISTICS_INTERVAL - System.currentTimeMillis();
        // When a run is late by a whole interval or more, diff is zero or negative and the next
        // run is posted at once, so missed ticks are caught up back to back.
        statisticsHandler.postDelayed(statisticsProcess, diff <= 0 ? 0 : diff);
        statisticsProcessTimestamp += TIME_STATISTICS_INTERVAL;

    }

    private void unInitStatisticsReporter() {
        // Runs inline on the handler thread and posts otherwise. If the handler thread is missing
        // or dead, nothing happens.
        if (Thread.currentThread() == handlerThread) {
            unInitStatisticsReporterInternal();
        } else {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(this::unInitStatisticsReporterInternal);
            }
        }
    }

    private void unInitStatisticsReporterInternal() {
        if (statisticsThread != null) {
            statisticsThread.quitSafely();
            try {
                // Waits at most 4000 ms. The fields are cleared even if the thread has not
                // finished.
                statisticsThread.join(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                statisticsThread.interrupt();
            }
            statisticsThread = null;
            statisticsHandler = null;
        }
    }

    private void initStatisticsReporter() {
        if (Thread.currentThread() == handlerThread) {
            initStatisticsReporterInternal();
        } else {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(this::initStatisticsReporterInternal);
            }
        }
    }

    private void initStatisticsReporterInternal() {
        // Called on the handler thread, so the teardown runs inline and leaves at most one
        // statistics thread.
        unInitStatisticsReporter();
        statisticsThread = new HandlerThread("VloudStatisticsThread");
        statisticsThread.start();
        statisticsHandler = new Handler(statisticsThread.getLooper());
        // The first tick runs on the calling thread. Later ticks run on the statistics thread.
        timerStatistics();
    }

    private void checkEncRotation(BRTCDef.BRTCVideoRotation rotation) {
        if (localStreams != null && localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) != null) {
            int degree = 0;
            boolean isAutoRotateOn = Utils.isAutoRotateOn(context);
            // The display rotation is compared against 0 and Surface.ROTATION_90.
            int rotate = Utils.getDisplayRotation(context);
            switch (rotation) {
                case BRTCVideoRotation_90:
                    // With auto-rotate on, a 90 or 270 request encodes with no extra rotation.
                    degree = isAutoRotateOn ? 0 : 90;
                    break;
                case BRTCVideoRotation_270:
                    degree = isAutoRotateOn ? 0 : 270;
                    break;
                case BRTCVideoRotation_180:
                    // For 180, the result depends on the camera facing and on whether the display
                    // is at rotation 0 or not.
                    if (isAutoRotateOn) {
                        if (isFrontCamera()) {
                            degree = rotate == 0 ? 270 : 90;
                        } else {
                            degree = rotate == 0 ? 90 : 270;
                        }
                    } else {
                        if (rotate == Surface.ROTATION_90) {
                            if (isFrontCamera()) {
                                degree = 90;
                            } else {
                                degree = 270;
                            }
                        } else {
                            degree = 180;
                        }
                    }
                    break;
                case BRTCVideoRotation_0:
                default:
                    degree = 0;
                    break;
            }
            VloudStream.EncRotationMode encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
            // Any degree other than 90, 180 or 270 encodes as 0.
            switch (degree) {
                case 90:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                    break;
                case 180:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                    break;
                case 270:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                    break;
                default:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
                    break;
            }
            VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo != null) {
                streamInfo.setVideoEncoderRotation(encRotationMode);
            }
        }
    }

    //returns true if the debug params is processed by this method, otherwise false
    private boolean processDebugParams(String params) {
        // Returns true for both dump commands even when no dump is started, for example with no
        // local stream or audio disabled.
        if (params.equalsIgnoreCase("startDumpLocalAudioData") || params.equalsIgnoreCase("stopDumpLocalAudioData")) {
            if (localStreams != null) {
                VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (streamInfo != null) {
                    if (streamInfo.isAudioEnable()) {
                        VloudClient.processLocalAudioDataDump(params);
                    }
                }
            }
            return true;
        } else if (params.contains("startDumpRemoteUserVideoData")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                JSONArray jsonArray = jsonObject.getJSONArray("startDumpRemoteUserVideoData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String userId = jsonArray.getString(i);
                    BRTCVloudStreamWrapper remoteUser = remoteUsers.get(userId);
                    if (remoteUser != null) {
                        BRTCVloudStream vloudStream = remoteUser.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        if (vloudStream != null) {
                            vloudStream.dumpVideoFrame();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public void setMusicObserver(int id, VloudMusicObserver observer) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            // Called directly on the caller's thread, but only while the handler thread is alive.
            client.SetMusicObserver(id, observer);
        }
    }

    public boolean startPlayMusic(VloudMusicParam music) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            // Posted asynchronously, so the returned true only means the call was accepted. It is
            // also returned when nothing was posted.
            handler.post(() -> client.StartPlayMusic(music));
        }
        return true;
    }

    public void stopPlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.StopPlayMusic(id));
        }
    }

    public void pausePlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.PausePlayMusic(id));
        }
    }

    public void resumePlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.ResumePlayMusic(id));
        }
    }

    /**
     * Volume, pitch, speed, seek and ear-monitor calls go straight to the client on the caller's
     * thread and are not posted to the handler.
     */
    public void setAllMusicVolume(int volume) {
        if (client != null) {
            client.SetAllMusicVolume(volume);
        }
    }

    public void setMusicPublishVolume(int id, int volume) {
        if (client != null) {
            client.SetMusicPublishVolume(id, volume);
        }
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        if (client != null) {
            client.SetMusicPlayoutVolume(id, volume);
        }
    }

    public void setMusicPitch(int id, float pitch) {
        if (client != null) {
            client.SetMusicPitch(id, pitch);
        }
    }

    public void setMusicSpeedRate(int id, float curSpeedRate) {
        if (client != null) {
            client.SetMusicSpeedRate(id, curSpeedRate);
        }
    }

    public long getMusicCurrentPosInMS(int id) {
        if (client != null) {
            return client.GetMusicCurrentPosInMS(id);
        }
        // Returns 0 when there is no client.
        return 0;
    }

    public long getMusicDurationInMS(String path) {
        if (client != null) {
            return client.GetMusicDurationInMS(path);
        }
        return 0;
    }

    public void seekMusicToPosInMS(int id, int pts) {
        if (client != null) {
            client.SeekMusicToPosInMS(id, pts);
        }
    }

    public void enableVoiceEarMonitor(boolean enable) {
        if (client != null) {
            client.EnableVoiceEarMonitor(enable);
        }
    }

    public void setVoiceEarMonitorVolume(int level) {
        if (client != null) {
            client.SetVoiceEarMonitorVolume(level);
        }
    }
}
