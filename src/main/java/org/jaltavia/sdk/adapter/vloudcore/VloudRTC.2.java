package org.jaltavia.sdk.adapter.vloudcore;
import android.os.Bundle;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.sdk.utils.TransErrorCode;
import org.jaltavia.webrtc.sdk.VloudClientImp;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamImp;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.VloudUser;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

/**
 * This is the Vloud adapter of ABRTC. SDK callbacks arrive on their own threads. They are posted
 * to the worker handler, and the process* methods assert that thread with checkIsOnJavaWorkThread.
 * Callbacks whose thread is gone are dropped with a warning.
 */
public class VloudRTC extends ABRTC {
    private int audioVolumeIntervalMs;
    private int cameraErrorRecoveryCount;
    private int cameraFreezedRetryCount;
    private boolean enableAudioVolume;
    private boolean inRoom;
    private boolean isAudioAllMute;
    // 分页
    private boolean isPaging = false;
    private boolean isRoomErroring;
    private boolean isVideoAllMute;
    LocalStreamWrapper localStreams;
    private BRTCStream oldBRTCStream;
    private List<BRTCVideoView> oldCanvasList;
    private long reportVolumeTs;
    private long roomEnterTime;

    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    private boolean silence = false;
    /**
     * Keyed by remote user id. Each wrapper holds at most one stream per type, Big or Sub.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();

    //Video Config
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    private BRTCSendVideoConfig.VideoCodec chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;

    private final BRTCVideoFrameListener videoFrameListener = new BRTCVideoFrameListener();
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference = BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    private BRTCDef.BRTCVideoRotation videoEncoderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private BRTCDef.BRTCGSensorMode gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
    private final Object statisticsLock = new Object();
    private final Runnable statisticsProcess = () -> timerStatistics();
    BRTCDef.BRTCVideoStreamType ScreenType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    Boolean isCameraPublish = false;
    Boolean isCameraPreview = false;
    Boolean isFrontCamera = true;
    private BRTCDef.BRTCLogLevel nativeLogLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelDebug;
    private int mVideoBitmapFps = 5;
    private final BRTCAudioFrameListener audioFrameListener = new BRTCAudioFrameListener();

    /**
     * processAVTrackChanged handles these as a video pair and an audio pair. The added and removed
     * events run the same path and differ only in the log.
     */
    private enum MEDIATRACK_EVENT_TYPE {
        VIDEO_TRACK_ADDED,
        VIDEO_TRACK_REMOVED,
        AUDIO_TRACK_ADDED,
        AUDIO_TRACK_REMOVED,
    }

    /**
     * Extra parameters are applied only after the base class has been set up.
     */
    private VloudRTC(BRTCInternalParams params) {
        super(params, "VloudJavaThread");
        setExtraParameters(params.extraParams);
    }

    private VloudClientObserver clientObserver = new VloudClientObserver() {

        /**
         * 返回状态码及描述
         *
         * @param code               状态码
         * @param msg                状态描述
         */
        public void onFailed(int code, String msg, int errType, String streamId) {

            LogUtil.e("BRTC-ClientObserver", "onFailed(): code:" + code + ", msg: " + msg+ ", methodId: " + errType+ ", streamId: " + streamId);
            // This code is dropped without a report. Every other code is translated by
            // TransErrorCode before reportError.
            if (code == 0xFE01) {
                // 忽略该错误码
                return;
            }
            reportError(TransErrorCode.TranErrorCodeFromFailedCode(code), msg);
        }
        /**
         * 客户端状态变化
         *
         * @param state              状态码
         * @param msg                状态描述
         */
        public void onClientStateChanged(int state, String msg) {
            LogUtil.d("BRTC-ClientObserver", "onClientStateChanged: code-" + state + ", msg-" + msg);
        }

        public void onRoomJoined(String roomId, VloudRoomInfo vloudRoomInfo) {
            // A join that follows a room error is treated as recovery. onEnterRoom is not reported
            // and roomType is not refreshed, but statistics still start below.
            if (isRoomErroring) {
                if (handler != null && handlerThread.isAlive()) {
                    handler.post(this::processRoomError);
                }
            } else {
                getEventHandler().onEnterRoom(System.currentTimeMillis() - roomEnterTime);
                if (vloudRoomInfo != null) {
                    roomType = vloudRoomInfo.getRoomType();
                    LogUtil.i("BRTC-ClientObserver", "onRoomJoined: " + vloudRoomInfo.toString());
                }
            }
            // 进房后开启统计
            initStatisticsReporter();
        }

        // Runs on the worker thread after a join that followed OnRoomError. It rebuilds the Big
        // local stream under a fresh random id, restores the saved canvases and mute state, and
        // previews again.
        private void processRoomError() {
            // Returning here leaves isRoomErroring set, so the next onRoomJoined takes this path
            // again.
            if (oldBRTCStream == null) {
                LogUtil.e("BRTC-Impl", "Old local stream is null, cannot process room error");
                return;
            }
            VloudRTC.this.localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (oldCanvasList != null) {
                localStreams.getMainBRTCVloudStream().setCanvasList(oldCanvasList);
            }
            // Mute state and preview are restored only when the saved stream had audio or video
            // unmuted. A fully muted stream keeps the rebuilt stream idle.
            if (!oldBRTCStream.isMuteAudio() || !oldBRTCStream.isMuteVideo()) {
                muteLocalVideo(oldBRTCStream.isMuteVideo());
                muteLocalAudio(oldBRTCStream.isMuteAudio());
                // With no mainHandler the method returns before isRoomErroring is cleared.
                if(mainHandler == null) return;
                // The preview hops from the main handler back onto the worker handler. The worker
                // may stop in between, so it is checked again inside.
                VloudRTC.this.mainHandler.post(() -> {
                    if (handler == null || !handlerThread.isAlive()) {
                        return;
                    }
                    handler.post(() -> {
                        try {
                            VloudRTC.this.localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig).preview();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    });
                });
            }
            isRoomErroring = false;
        }
        /**
         * 主动离开房间的回调
         *
         * @param roomId             房间号
         */
        public void onLeaveRoom(String roomId) {
            LogUtil.i("BRTC-ClientObserver", "Receive native leave room notification");
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE.ordinal());
        }

        /**
         * 房间关闭的回调
         *
         * @param roomId             房间号
         */
        public void onRoomClosed(String roomId) {
            // The room is left before onExitRoom, so local cleanup runs before the app hears of
            // the exit.
            LogUtil.i("BRTC-ClientObserver", "Receive native room closed notification");
            leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED);
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED.ordinal());
        }

        /**
         * 房间配置信息
         *
         * @param roomId            房间号
         * @param vloudRoomInfo     房间的配置信息
         */
        public void onRoomSynced(String roomId, VloudRoomInfo vloudRoomInfo) {
            LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") sync done. " + vloudRoomInfo.toString());
        }

        public void onUserList(String roomId, VloudClientImp.UsersPageInfo uPageInfo) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onUserList, users count:" + uPageInfo.users.length + " pageSize:" + uPageInfo.pageSize + " total:"+ uPageInfo.total);

            // Each user's join is posted before its streams. The handler runs them in order, so
            // processStreamPublished finds the user in remoteUsers instead of logging "not found
            // the user".
            for (VloudUser user : uPageInfo.users) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    // The observer is registered on the callback thread before any posting, so
                    // track events for the stream are received from the start.
                    stream.registerObserver(streamObserver);
                    try {
                        // A failing stream is skipped and the rest of that user's streams are
                        // still processed.
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, false));
                    }  catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }
                }
            }
            // Posted after every join and publish of this page, so the page notification fires
            // only once they have run. For example, pageSize 20 and total 50 notify false and set
            // isPaging to true.
            handler.post(() -> {
                getEventHandler().onUserListPageNotify(uPageInfo.pageSize >= uPageInfo.total);
                isPaging = uPageInfo.pageSize < uPageInfo.total;
            });
        }

        public void onUserList(String roomId, VloudUser[] vloudUsers, int total) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onUserList, users count:" + vloudUsers.length + "users count:" + total);

            for (VloudUser user : vloudUsers) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    stream.registerObserver(streamObserver);
                    try {
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, false));
                    }  catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }
                }
            }
            // Posted last, after all joins and publishes of this batch.
            handler.post(() -> {
                getEventHandler().onUserListPageNotify(vloudUsers.length < total);
                isPaging = vloudUsers.length >= total;
            });
        }

        public void onQueryUser(String roomId, VloudUser[] vloudUsers) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onQueryUser but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onQueryUser, users count:" + vloudUsers.length + "room id:" + roomId);

            for (VloudUser user : vloudUsers) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    stream.registerObserver(streamObserver);
                    try {
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, true));
                    } catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }

                }
            }
        }
        /**
         * 接收消息
         *
         * @param roomId             房间号
         * @param message            消息
         */
        public void onMessage(String roomId, VloudClientImp.MessageInfo message) {
            String userId = message.userId;
            String msg = message.msg;
            int seq = message.seq;
            int cmdid = message.cmdid;
            // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
            getEventHandler().onRecvCustomCmdMsg(userId, cmdid, seq, msg.getBytes());
            LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") onMessage. cmdId: "+cmdid + ", msg: " + message.msg + ", seq: " + message.seq);
        }

        // Users with an empty id are ignored. An existing wrapper is kept, yet
        // onRemoteUserEnterRoom fires on every call, including repeated joins of the same user.
        private void processParticipantJoin(VloudUser vloudUser) {
            checkIsOnJavaWorkThread();
            String userId = vloudUser.getUserId();
            if (userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onParticipantJoin: " + vloudUser);
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (null == roomInfo) {
                BRTCVloudStreamWrapper streamWrapper = new BRTCVloudStreamWrapper(userId);
                remoteUsers.put(userId, streamWrapper);
            }
            LogUtil.i("BRTC-ClientObserver", "Current participant count: " + remoteUsers.size());
            getEventHandler().onRemoteUserEnterRoom(userId);
        }
        /**
         * 房间中其他用户进入
         *
         * @param roomId     房间id
         * @param vloudUser 进入房间的用户对象
         */
        public void onParticipantJoin(String roomId, VloudUser vloudUser) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onParticipantJoin but handler is null");
                return;
            }
            handler.post(() -> processParticipantJoin(vloudUser));
        }

        // Empty ids are ignored. The type is the leave reason ordinal passed on to
        // onRemoteUserLeaveRoom.
        private void processParticipantLeft(VloudUser vloudUser, int type) {
            checkIsOnJavaWorkThread();
            String userId = vloudUser.getUserId();
            if (userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onParticipantLeft, " + vloudUser.getUserId());
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (null != roomInfo) {
                // Status reporting and audio level polling are stopped only for streams this side
                // subscribed to, and before removeAll drops the stream objects.
                for (BRTCVloudStream streamInfo : roomInfo.getAllStreams()){
                    VloudStream vloudStream = streamInfo.getVloudStream();

                    if (streamInfo != null && streamInfo.isSendSubscribe() && vloudStream != null) {
                        try {
                            vloudStream.stopReportStatus();
                            vloudStream.stopGetAudioLevel();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                roomInfo.removeAll();
            }
            // The removal and leave event happen even when the user was never in remoteUsers.
            remoteUsers.remove(userId);
            LogUtil.i("BRTC-ClientObserver", "(" + vloudUser.getUserId() + ") leave room, current participant count : " + remoteUsers.size());
            // 移除该用户的音量记录
            uidToVolumeState.remove(userId);
            getEventHandler().onRemoteUserLeaveRoom(vloudUser.getUserId(), type);
        }
        /**
         * 有人离开会议室时回调
         *
         * @param roomId             房间号
         * @param vloudUser 离开房间的用户对象
         */
        public void onParticipantLeft(String roomId, VloudUser vloudUser) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onParticipantLeft but handler is null");
                return;
            }
            handler.post(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.ACTIVE.ordinal()));
        }
        /**
         * 参会者被踢出
         *
         * @param roomId             房间号
         * @param vloudUser 被踢出会议室的参会者
         */
        @Override
        public void onEvicted(String roomId, VloudUser vloudUser) {
            String userId = vloudUser.getUserId();
            if (userId == null || userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onEvicted, " + userId);
            // When the local user is evicted, the room is left directly on the callback thread. A
            // remote eviction goes through the worker thread like a normal leave, with the EVICTED
            // reason.
            if (localUserId.equals(userId)) {
                // 被踢
                leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED);
                getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED.ordinal());
            } else {
                if (handler == null || !handlerThread.isAlive()) {
                    LogUtil.w("BRTC-Impl", "Receive onEvicted but handler is null");
                    return;
                }
                handler.post(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.EVICTED.ordinal()));
            }
        }

        /**
         * 用户重新进房的回调
         *
         * @param roomId             房间号
         * @param vloudUserToken     重新进房的信息
         */
        @Override
        public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo vloudUserToken) {
            LogUtil.i("BRTC-ClientObserver", "onUserRejoined, info: " + vloudUserToken);
            // Like onRoomClosed, this leaves the room before reporting the exit, here with the
            // REJOIN reason. onLeaveRoom only reports.
            leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN);
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN.ordinal());
        }

        private void processStreamPublished(VloudRTC.StreamPropertyCollection collection, boolean fromQuery) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (userId.isEmpty() || streamId.isEmpty()) {
                return;
            }
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (roomInfo == null) {
                LogUtil.e("BRTC-ClientObserver", "Receive stream published but not found the user(" + userId + ")");
                return;
            }
            BRTCDef.BRTCVideoStreamType streamType;
            // isLocalStream holds collection.isScreenShare(). True maps to the Sub type and false
            // to the Big type. The same mapping is used in the unpublish, track and state
            // handlers.
            boolean isLocalStream = collection.isScreenShare();
            if (isLocalStream) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            try {
                boolean hasVideo = collection.hasVideo();
                boolean hasAudio = collection.hasAudio();
                boolean isVideoEnable = collection.isVideoEnable();
                boolean isAudioEnable = collection.isAudioEnable();
                LogUtil.i("BRTC-ClientObserver", "onStreamPublished, uid:" + userId + ", stream_id:" + streamId+ ", src.has.v:" + hasVideo + ", src.has.a:" + hasAudio + ", src.v.enable:" + isVideoEnable +", src.a.enable:" + isAudioEnable + ", streamType:" + streamType);

                // There are three cases. The same stream id reported again only re-sends
                // availability. A new id for an existing type swaps the underlying stream in
                // place. An unknown type adds a new slot.
                if (roomInfo.isStreamExist(userId, streamId)) {
                    // 同一条流 id 的重复上报
                    BRTCVloudStream streamInfo = roomInfo.getStreamByType(streamType);
                    if (isLocalStream) {
                        streamInfo.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
                    } else {
                        streamInfo.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
                        streamInfo.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
                    }
                } else {
                    boolean containStreamType = roomInfo.isStreamTypeExist(streamType);

                    BRTCVloudStream streamInfo;
                    if (containStreamType) {
                        // 同一类型流 id 变化，走这里
                        streamInfo = roomInfo.getStreamByType(streamType);
                        // The old stream is unsubscribed before the new one is attached. It is
                        // resubscribed only if the slot had been subscribed, so a manual-receive
                        // user is not subscribed by a stream id change.
                        unsubscribe(streamInfo);
                        streamInfo.setVloudStream(collection.getStream());
                        streamInfo.getBRTCStream().setStreamId(streamId);
                        if (streamInfo.isSendSubscribe()) {
                            subscribe(streamInfo);
                        } else {
                            if (isLocalStream) {
                                streamInfo.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
                            } else {
                                streamInfo.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
                                streamInfo.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
                            }
                        }
                    } else {
                        // 不存在这条流，添加
                        int count = roomInfo.addStream(userId, streamId, streamType);
                        LogUtil.i("BRTC-ClientObserver", "[" + userId + "] stream count: " + count);
                        streamInfo = roomInfo.getStreamByType(streamType);
                        streamInfo.setVloudStream(collection.getStream());
                        streamInfo.getBRTCStream().setStreamId(streamId);
                        // 有视频的屏幕分享流直接通知可用，其余流按接收模式订阅或通知
                        if (isLocalStream && hasVideo && isVideoEnable) {
                            streamInfo.setMutedVideo(isVideoAllMute);
                            streamInfo.onUserSubStreamAvailable(userId, true, getEventHandler());
                        } else {
                            collection.getStream().startGetAudioLevel(100);
                            // A stream found through a user query is always subscribed, whatever
                            // the receive mode.
                            if (isAutoRecvMode() || fromQuery) {
                                LogUtil.i("BRTC-Impl", "Auto receive mode, subscribe the stream " + streamId);
                                muteRemoteAudio(userId, false);
                                subscribe(streamInfo);
                            } else {
                                if (hasVideo && isVideoEnable) {
                                    streamInfo.setMutedVideo(isVideoAllMute);
                                    streamInfo.onUserVideoAvailable(userId, true, getEventHandler());
                                }
                                if (hasAudio && isAudioEnable) {
                                    streamInfo.setMutedAudio(isAudioAllMute);
                                    streamInfo.onUserAudioAvailable(userId, true, getEventHandler());
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        /**
         * 有音视频流发布时回调
         *
         * @param stream             当前发布的音视频流
         */
        public void onStreamPublished(VloudStream stream) {
            stream.registerObserver(streamObserver);
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamPublished callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onStreamPublished but handler is null");
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamPublished(finalCollection, false));
        }


        private void processStreamUnpublished(VloudRTC.StreamPropertyCollection collection) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (userId.isEmpty() || streamId.isEmpty()) {
                return;
            }
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (roomInfo == null) {
                LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished but not found the user(" + userId + ")");
                return;
            }
            BRTCDef.BRTCVideoStreamType streamType;
            boolean isLocalStream = collection.isScreenShare();
            if (isLocalStream) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            // The id check runs before the type lookup. An unpublish for an old stream id whose
            // slot was already taken over by a newer id of the same type returns here and leaves
            // the current stream alone.
            if (!roomInfo.isStreamExist(userId, streamId)) {
                LogUtil.w("BRTC-Impl", "onStreamUnpublished, user: " + userId + ", stream: " + streamId + " not exist");
                return;
            }
            BRTCVloudStream streamInfo = roomInfo.getStreamByType(streamType);
            if (null == streamInfo) {
                LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished message but not found stream object for user: " + userId);
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onStreamUnpublished(" + userId + "): " + streamId);
            // The order is: stop polling, remove the slot, report unavailable, detach, and dispose
            // last, after nothing else references the stream.
            try {
                collection.getStream().stopReportStatus();
                collection.getStream().stopGetAudioLevel();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            int count = roomInfo.removeStream(streamInfo);
            LogUtil.i("BRTC-ClientObserver", "After stream unpublished, current streams count for user " + userId + " is: " + count);
            if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                streamInfo.onUserSubStreamAvailable(userId, false, getEventHandler());
            } else {
                streamInfo.onUserVideoAvailable(userId, false, getEventHandler());
                streamInfo.onUserAudioAvailable(userId, false, getEventHandler());
            }
            // The slot is detached before dispose, so later lookups by type see no stream.
            streamInfo.setVloudStream(null);
            try {
                collection.getStream().dispose();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 有音视频流被删除时回调
         * @param stream             当前删除的音视频流
         */
        public void onStreamUnpublished(VloudStream stream) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            } catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamUnpublished callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onStreamUnpublished but handler is null");
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamUnpublished(finalCollection));
        }

        /**
         * 房间出错的回调
         *
         * @param msg 错误描述
         */
        @Override
        public void OnRoomError(String msg) {
            LogUtil.e("BRTC-ClientObserver", "Room error msg: " + msg);
            if (handler == null || !handlerThread.isAlive()) {
                return;
            }
            // The Big stream and a copy of its canvas list must be taken before releaseLocalStream
            // and removeStream drop the stream. processRoomError reads both back after the next
            // join.
            handler.post(() -> {
                reportError(-3302, msg);
                if (null != localStreams) {
                    oldBRTCStream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    oldCanvasList = new ArrayList<>(localStreams.getMainBRTCVloudStream().getCanvasList());
                    // release mainStream
                    releaseLocalStream(false, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    localStreams.removeStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    isRoomErroring = true;
                }
            });
        }

        /**
         * 重连成功后回调
         */
        @Override
        public void onReConnect() {
            LogUtil.i("BRTC-ClientObserver", "Reconnect finish");
            getEventHandler().onConnectionRecovery();
        }
        /**
         * 重连失败后回调
         */
        @Override
        public void onReConnectFailed() {
            LogUtil.e("BRTC-ClientObserver", "Reconnect failed");
            reportError(-3309);
        }

        /**
         * socket连接成功后回调
         */
        @Override
        public void onConnect() {
            LogUtil.i("BRTC-ClientObserver", "Connected");
        }

        /**
         * socket连接异常后回调
         *
         * @param errType  错误类型
         * @param errMsg   错误描述
         */
        @Override
        public void onConnectFailed(int errType, String errMsg) {
            LogUtil.e("BRTC-ClientObserver", "Connect failed, code:" + errType + ", msg=" + errMsg);
            Bundle bundle = new Bundle();
            // Unlike onFailed, this passes reportErrorToOutside set to false in the bundle.
            bundle.putBoolean("reportErrorToOutside", false);
            reportError(errType, errMsg, bundle);
        }

        /**
         * socket断开连接后回调
         */
        @Override
        public void onDisConnect() {
            LogUtil.i("BRTC-ClientObserver", "Disconnect");
        }

        /**
         * socket正在尝试重连
         */
        @Override
        public void onTryToReConnect() {
            LogUtil.i("BRTC-ClientObserver", "onTryToReConnect");
            getEventHandler().onTryToReconnect();
        }

        @Override
        public void onConnectLost() {
            LogUtil.i("BRTC-ClientObserver", "onConnectLost");
            getEventHandler().onConnectionLost();
        }
    };

    private VloudStreamObserver streamObserver = new VloudStreamObserver() {

        /**
         * 视频流接收通知
         *
         * @param stream              视频流对象
         */
        @Override
        public void onVideoTrackAdded(VloudStream stream) {
            // The proxy sink is set up on the callback thread before the change is posted to the
            // worker thread.
            stream.initializeProxyVideoSink(stream.getStreamId());
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED);
        }

        /**
         * 视频流删除通知
         *
         * @param stream              视频流对象
         */
        @Override
        public void onVideoTrackRemoved(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED);
        }

        /**
         * 音频流接收通知
         *
         * @param stream              音频流对象
         */
        @Override
        public void onAudioTrackAdded(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED);
        }

        /**
         * 音频流删除通知
         *
         * @param stream              音频流对象
         */
        @Override
        public void onAudioTrackRemoved(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED);
        }

        private void processAVTrackChanged(StreamPropertyCollection collection, MEDIATRACK_EVENT_TYPE type) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (!inRoom || userId.isEmpty()) {
                return;
            }
            boolean isLocal = userId.equals(localUserId);
            boolean isScreenShare = collection.isScreenShare();
            if (isLocal && null == localStreams) {
                LogUtil.w("BRTC-Impl", "localStreams is null");
                return;
            }

            BRTCDef.BRTCVideoStreamType streamType;
            if (isScreenShare) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            BRTCVloudStream streamInfo = null;
            // A local stream is matched by its VloudStream object. A remote stream is matched by
            // user and type, then checked against the stream id below.
            if (isLocal) {
                streamInfo = localStreams.getBRTCVloudStreamByVloudStream(collection.getStream());
            } else {
                streamInfo = getStreamInfoByStreamType(userId, streamType);
            }
            if (streamInfo == null) {
                LogUtil.w("BRTC-StreamObserver", "Try to process (" + streamId + ") video/audio track changed but stream object is null");
                return;
            }
            if (!isLocal) {
                BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
                if (roomInfo == null) {
                    return;

                }
                if (!roomInfo.isStreamExist(userId, streamId)) {
                    LogUtil.w("BRTC-Impl", "processAVTrackChanged, user: " + userId + ", stream: " + streamId + ", type: " + streamType + " not exist");
                    return;
                }
            }
            boolean isMuteVideo = streamInfo.isMutedVideo();
            boolean isMuteAudio = streamInfo.isMutedAudio();
            if (type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED || type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED) {
                boolean isTrackAdded = type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED;
                LogUtil.i("BRTC-StreamObserver", ((isLocal) ? "local" : userId + ", " + streamId) + " video track changed to " +(isTrackAdded ? "added" : "removed") + ", mute:" + isMuteVideo + ", sourceEnabled:" + collection.isVideoEnable());
                // When a track arrives or goes, the slot's stored mute state is applied again, so
                // a mute set before the track existed still holds. Remote streams in auto receive
                // mode use the track-level switch.
                try {
                    if (!isLocal && isAutoRecvMode()) {
                        collection.getStream().enableVideoTrack(!isMuteVideo);
                    } else {
                        collection.getStream().enableVideo(!isMuteVideo);
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                if (!isLocal) {
                    boolean hasVideo = collection.hasVideo() && collection.isVideoEnable();
                    LogUtil.i("BRTC-StreamObserver", userId + ", " + streamId + ", src.has.v:" + collection.hasVideo() +", src.v.enable:" + collection.isVideoEnable());
                    if (isScreenShare) {
                        streamInfo.onUserSubStreamAvailable(userId, hasVideo, getEventHandler());

                    } else {
                        streamInfo.onUserVideoAvailable(userId, hasVideo, getEventHandler());
                    }
                }
            }
            if (type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED || type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED) {
                boolean isTrackAdded = type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED;
                LogUtil.i("BRTC-StreamObserver", ((isLocal) ? "local" : userId + ", " + streamId) + " audio track changed to " +(isTrackAdded ? "added" : "removed") + ", mute:" + isMuteAudio + ", sourceEnabled:" + collection.isAudioEnable());
                try {
                    if (!isLocal && isAutoRecvMode()) {
                        collection.getStream().enableAudioTrack(!isMuteAudio);
                    } else {
                        collection.getStream().enableAudio(!isMuteAudio);
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                // Screen share streams report no audio availability. Their video goes through the
                // sub stream callback instead.
                if (!isLocal && !isScreenShare) {
                    boolean hasAudio = collection.hasAudio() && collection.isAudioEnable();
                    LogUtil.i("BRTC-StreamObserver", "src.has.a: " + collection.hasAudio() +", src.a.enable: " + collection.isAudioEnable());
                    streamInfo.onUserAudioAvailable(userId, hasAudio, getEventHandler());
                }
            }
        }

        // Shared entry for all four track callbacks. If the property snapshot cannot be built, the
        // event is dropped. It is also dropped when the worker thread is gone.
        private void avTrackChanged(VloudStream stream, MEDIATRACK_EVENT_TYPE type) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            } catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing avTrackChanged callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Proocess avTrackChanged but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processAVTrackChanged(finalCollection, type));
        }

        /**
         * 当收到云端透传的音频/视频流状态时回调
         *
         * @param stream               视频/音频流所属流
         */

        @Override
        public void onStreamAVStateChange(VloudStream stream, boolean hadAudio, boolean hasVideo) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamAVStateChange callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-StreamObserver", "Process onStreamAVStateChange but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamAVStateChange(finalCollection, hadAudio, hasVideo));
        }

        private void processStreamAVStateChange(StreamPropertyCollection collection, boolean hadAudio, boolean hasVideo) {
            checkIsOnJavaWorkThread();

            String userId = collection.getUserId();
            boolean isScreenShare = collection.isScreenShare();
            if (!inRoom || userId.isEmpty()) {
                return;
            }
            try {
                LogUtil.i("BRTC-StreamObserver", userId + "StreamUpdate, src.has.a:" + collection.hasAudio() +", src.a.enable:" + hadAudio + ", src.has.v:" + collection.hasVideo() +", src.v.enable:" + hasVideo);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

            // The local stream is only logged. Availability callbacks are sent for remote users
            // only.
            if (userId.equals(localUserId)) {
                return;
            }
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                LogUtil.w("BRTC-Impl", "Receive stream av state change but not found its info");
                return;
            }
            if (isScreenShare) {
                streamInfo.onUserSubStreamAvailable(userId, hasVideo, getEventHandler());
            } else {
                streamInfo.onUserVideoAvailable(userId, hasVideo, getEventHandler());
                streamInfo.onUserAudioAvailable(userId, hadAudio, getEventHandler());
            }
        }
        /**
         * 当收到云端透传的流的连接状态时会调
         *
         * @param stream               视频/音频流
         * @param connectionState      视频/音频流的连接状态
         */
        @Override
        public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState connectionState) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamConnectionChange callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-StreamObserver", "Process onStreamConnectionChange but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> {
                processStreamConnectionChange(finalCollection, connectionState);
            });
        }

        private void processStreamConnectionChange(StreamPropertyCollection collection, VloudStreamImp.ConnectionState connectionState) {
            checkIsOnJavaWorkThread();
            // Here only a null user id is rejected. An empty id still goes through to the lookup.
            if (!inRoom || collection.getUserId() == null) {
                return;
            }
            // INITED is the fallback for any state without a case below.
            InternalConstant.BRTCStreamState state = InternalConstant.BRTCStreamState.INITED;
            switch (connectionState) {
                case INITED:
                    state = InternalConstant.BRTCStreamState.INITED;
                    break;
                case CONNECTING:
                    state = InternalConstant.BRTCStreamState.CONNECTING;
                    break;
                case FAILED:
                    state = InternalConstant.BRTCStreamState.FAILED;
                    break;
                case DISCONNECTED:
                    state = InternalConstant.BRTCStreamState.DISCONNECTED;
                    break;
                case CONNECTED:
                    state = InternalConstant.BRTCStreamState.CONNECTED;
                    break;
                case CLOSED:
                    state = InternalConstant.BRTCStreamState.CLOSED;
                    break;
            }
            LogUtil.i("BRTC-StreamObserver", collection.getUserId() + ", " + collection.getStreamId()+ " connection state changed to: " + connectionState);

            String userId = collection.getUserId();
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, collection.isScreenShare() ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo != null ) {
                streamInfo.setStreamState(state);
                // CONNECTING marks the slot as subscribed and CLOSED clears the mark. Other states
                // leave it as it was. The unpublish cleanup, the participant leave cleanup and the
                // stream swap above read this mark.
                if (state == InternalConstant.BRTCStreamState.CONNECTING) {
                    streamInfo.setSendSubscribe(true);
                } else if (state == InternalConstant.BRTCStreamState.CLOSED) {
                    streamInfo.setSendSubscribe(false);
                }
            }
        }

        /**
         * 流状态回调
         *  @param stream               视频/音频流
         * @param state                视频/音频流当前的状态
         */
        @Override
        public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {
            if (stream != null) {
                LogUtil.i("BRTC-StreamObserver", "(" + stream.getUserId() + ") stream state changed to: " + state);
                ((VloudStreamImp) stream).setStreamState(state);
            }
        }

        /**
         * 当收到云端透传的用户流的统计数据时回调
         *
         * @param stream              视频/音频流
         * @param report              流的统计数据
         */
        @Override
        public void onStreamReport(VloudStream stream, VloudStatsReport report) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamReport callback");
                return;
            }

            // Unlike the other callbacks, only a null handler is checked here.
            if (!inRoom || handler == null) {
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> {
                calculateStatistics(finalCollection, report);
            });
        }

        /**
         * 当收到云端透传的用户流的音频状态时回调
         *
         * @param stream             音频流
         * @param report             音频状态
         */
        @Override
        public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {
            String userId = stream.getUserId();
            // When volume reporting is disabled the report is dropped before it reaches
            // uidToVolumeState.
            if (!inRoom || !enableAudioVolume || handler == null) {
                return;
            }
            handler.post(() -> {
                processStreamAudioReport(userId, report);
            });
        }

        private void processStreamAudioReport(String userId, VloudStatsReport report) {
            checkIsOnJavaWorkThread();
            // Every report updates the stored level, rounded to the nearest integer. For example,
            // audioLevel 0.376 gives 37.6 + 0.5 = 38.1, stored as 38.
            uidToVolumeState.put(userId, (int)(report.audioLevel * 100 + 0.5));

            long currentTimeMs = System.currentTimeMillis();
            // Only the callback is throttled. Levels keep updating between emissions, and an
            // interval of 0 emits on every report.
            if (currentTimeMs - reportVolumeTs < audioVolumeIntervalMs) {
                return;
            }
            reportVolumeTs = currentTimeMs;

            int maxVolume = 0;
            ArrayList<BRTCDef.BRTCVolumeInfo> volumes = new ArrayList<>();
            // The list holds the last known level of every user still in the map, not only the
            // reporter. An empty map gives an empty list and a maximum of 0.
            for (Map.Entry entry : uidToVolumeState.entrySet()) {
                if (maxVolume < (int)entry.getValue()) {
                    maxVolume = (int)entry.getValue();
                }
                BRTCDef.BRTCVolumeInfo brtcVolumeInfo = new BRTCDef.BRTCVolumeInfo((String) entry.getKey(), (int) entry.getValue());
                volumes.add(brtcVolumeInfo);
            }
            // 各用户音量及其中的最大音量
            getEventHandler().onUserVoiceVolume(volumes, maxVolume);
        }

        /**
         * 当云端透传的流传输发生异常时回调
         *
         * @param s                  流对象
         * @param i                  错误码
         * @param s1                 错误描述信息
         */
        @Override
        public void onStreamFailed(VloudStream s, int i, String s1) {
            LogUtil.e("BRTC-StreamObserver", "!!!!! " + s.getUserId() + " failed, code: "+ i + ", message: " + s1);
        }

        /**
         * 当收到云端透传的sei时触发
         *
         * @param s                  sei所属的流
         * @param bytes              sei内容
         */
        @Override
        public void onRecvSEIMsg(VloudStream s, byte[] bytes) {
           getEventHandler().onRecvSEIMsg(s.getUserId(), bytes);
        }

        /**
         * 当视频发生降级切换时触发
         *
         * @param s                  发生切换的流
         * @param b                  是否降级
         */
        @Override
        public void onVideoSwitch(VloudStream s, boolean b) {
            // Runs on the callback thread and checks only inRoom.
            String userId = s.getUserId();
            boolean local = s.isLocal();
            if (!inRoom) {
                return;
            }
            if (local) {
                getEventHandler().onLocalVideoFallback(b);
            } else {
                getEventHandler().onRemoteVideoFallback(userId, b);
            }
        }

        /**
         * 收到首帧视频时触发
         *
         * @param s                  当前远端视频所属流对象
         * @param startTime          开始时间
         * @param width              视频宽
         * @param height             视频高
         */
        @Override
        public void onFirstVideoFrame(VloudStream s, long startTime , int width, int height) {
            LogUtil.i("BRTC-StreamObserver", s.getStreamId() + " onFirstVideoFrame(" + width + "x" +height + ")");
        }

        /**
         * 收到首帧音频时触发
         *
         * @param s                  当前远端音频所属流对象
         * @param startTime          开始时间
         */
        @Override
        public void onFirstAudioFrame(VloudStream s, long startTime) {
            LogUtil.i("BRTC-StreamObserver", "onFirstAudioFrame(" + s.getStreamId() + ", " + startTime + "), current playout volume: " + getAudioPlayoutVolume());
            Logging.report(Logging.Severity.LS_INFO, "VloudRTC", s.getStreamId() + " first audio frame, current playout vol:" + getAudioPlayoutVolume());
            getEventHandler().onFirstAudioFrame(s.getUserId());
        }

        /**
         * 本地首帧视频发送成功后触发
         *
         * @param streamType         流类型
         */
        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            LogUtil.i("BRTC-StreamObserver", "onSendFirstLocalVideoFrame, streamType:" + streamType);
            getEventHandler().onSendFirstLocalVideoFrame(streamType);
        }

        /**
         * 本地首帧音频发送成功后触发
         */
        @Override
        public void onSendFirstLocalAudioFrame() {
            // The event is dropped when the worker thread is gone. Otherwise the capture volume is
            // read on that thread.
            if (handler == null || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> processSendFirstLocalAudioFrame());
        }

        private void processSendFirstLocalAudioFrame() {
            checkIsOnJavaWorkThread();

            if (null == localStreams) {
                LogUtil.w("BRTC-Impl", "localStreams is null");
                return;
            }
            // Only the Big local stream is read for the capture volume. Without it, no first audio
            // frame event is sent.
            VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream != null) {
                try {
                    int recordVolume = stream.getRecordVolume();
                    LogUtil.i("BRTC-StreamObserver", "onSendFirstLocalAudioFrame, current capture volume: " + recordVolume);
                    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", " first local audio frame sent, current capture vol:" + recordVolume);
                    getEventHandler().onSendFirstLocalAudioFrame();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onSendFirstLocalVideoFrame() {}
    };

    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener = new CameraCaptureWrapper.CameraDeviceEventListener() {
        @Override
        public void onCameraError(String errDesc) {
            LogUtil.e("BRTC-Impl", "Camera error: " + errDesc);
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.postDelayed(() -> {
                    // Up to 10 delayed preview resets run after a camera error.
                    // onFirstFrameAvailable sets the count back to 0, so the limit applies to
                    // consecutive failures without a good frame.
                    if (cameraErrorRecoveryCount < 10) {
                        cameraErrorRecoveryCount++;
                        resetPreview();
                    }
                }, 2000L);
            }
            // The error is reported at once, whether or not a reset is scheduled.
            reportError(-1301, errDesc);
        }

        @Override
        public void onCameraDisconnected() {
            LogUtil.w("BRTC-Impl", "Camera disconnected");
            reportError(-1325);
        }

        @Override
        public void onCameraClosed() {
            LogUtil.w("BRTC-Impl", "Camera closed");
        }

        @Override
        public void onCameraFreezed(String errDesc) {
            LogUtil.w("BRTC-Impl", "Camera frozen:" + errDesc);
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.postDelayed(() -> {
                    if (cameraFreezedRetryCount < 10) {
                        // Without local streams no reset happens and the retry is not counted.
                        if (localStreams == null) return;
                        cameraFreezedRetryCount++;
                        resetPreview();
                    }
                }, 2000L);
            }
            // This goes straight to the event handler rather than through reportError.
            getEventHandler().onError(-1324, errDesc, null);
        }

        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(() -> {
                    // Stored on the worker thread, where the mirror update reads it.
                    VloudRTC.this.isFrontCamera = isFrontCamera;
                    if (localStreams != null) {
                        // The mirror mode is kept. Only the second argument changes: 0x10 | 0x01
                        // for the front camera and 0x01 otherwise.
                        localStreams.getMainBRTCVloudStream().setMirrorMode(localStreams.getMainBRTCVloudStream().getMirrorMode(), VloudRTC.this.isFrontCamera ? 0x10 | 0x01 : 0x01);
                    }
                });
            }
        }

        @Override
        public void onCameraSwitchError(String errDesc) {
            LogUtil.e("BRTC-Impl", "Camera switch error: " + errDesc);
            reportError(-1316, errDesc);
        }

        @Override
        public void onFirstFrameAvailable() {
            LogUtil.i("BRTC-Impl", "The first camera frame available");
            cameraErrorRecoveryCount = 0;
            cameraFreezedRetryCount = 0;
        }
    };

    private final String nativeTagBlacklist[] = {
            "turn_port",
            "p2p_transport",
            "dtls_srtp_transport",
            "channel",
            "basic_port_allocator",
            "acm_receiver",
            "remote_ntp_time_estimator",
            "audio_device_buffer",
            "video_render_frames",
            "render_delay_buffer"
    };

    /**
     * This is the last rounded audio level per user. It is written on the worker thread and read
     * when building volume callbacks.
     */
    private final ConcurrentHashMap<String, Integer> uidToVolumeState = new ConcurrentHashMap<>();

    private final BRTCStatistics statistics = new BRTCStatistics();

}
