/*
 * Wraps a native client handle and forwards each public VloudClient call to a matching native
 * method, so the Java side holds almost no logic of its own. The constructor takes the handle, a
 * holder of native observer handles and a DefaultVloudClientObserver, and refuses a zero handle.
 * Requests such as joinRoom, getUserList and getMessageList return void, and ClientObserver has
 * matching callbacks such as onRoomJoined, onUserList and onMessageList that carry the nested
 * value types defined at the end. dispose clears four callbacks, drops the observer and zeroes the
 * handle, so calls that use either field must come before it.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.audio.WebRtcAudioControl;

import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

public class VloudClientImp extends VloudClient {

    /**
     * Handle to the native client. The constructor guarantees it is non-zero, and only dispose
     * sets it back to 0. Other classes in the package read it through getNativeVloudClient.
     */
    private long nativeClient;
    /**
     * Holds the native observer handles that getNativeObserver returns. dispose does not clear it,
     * so it stays set for the life of this object.
     */
    private NativeObserverHold observerHold;
    /**
     * Target that setObserver delegates to. dispose sets it to null, and after that setObserver
     * would throw a NullPointerException.
     */
    private DefaultVloudClientObserver observer;

    VloudClientImp(long nativeClient, NativeObserverHold observerHolder, DefaultVloudClientObserver observer) {
        // A zero handle fails fast here, so every constructed instance starts with a non-zero
        // native handle.
        if (nativeClient == 0) {
            throw new RuntimeException("Failed to construct VloudClientImpl with empty native client!");
        }
        this.nativeClient = nativeClient;
        this.observerHold = observerHolder;
        this.observer = observer;
    }

    /**
     * Connection callbacks. VloudClientObserver implements each of them with an empty body.
     */
    interface ConnectObserver {

        void onConnect();

        void onConnectFailed(int code,String reason);

        void onConnectLost();

        void onReConnectFailed();

        void onDisConnect();

        void onTryToReConnect();

        void onReConnect();
    }

    /**
     * Room, user, message, stream and error callbacks. Several have a deprecated overload beside a
     * newer form that packs its data into one object such as MessageInfo, UsersPageInfo or
     * RoomState, and VloudClientObserver implements both forms as no-ops.
     */
    interface ClientObserver {
        // join room
        void onRoomJoined(String roomId, VloudRoomInfo info);
        // leave room
        void onLeaveRoom(String roomId);
        // get roomInfo
        void onRoomSynced(String roomId, VloudRoomInfo info);
        /**
         * on stream published
         */
        void onStreamPublished(VloudStream stream);
        /**
         * on stream unpublished
         */
        void onStreamUnpublished(VloudStream stream);
        /**
         * on stream disconnect
         */
        void onStreamDisconnect(VloudStream stream);
        /**
         * 新用户加入回调
         */
        void onParticipantJoin(String roomId, VloudUser user);

        void onMessage(String roomId, MessageInfo messageInfo);

        @Deprecated
        void onMessage(String roomId, VloudUser user, String message);

        void onCustomMessage(String roomId, MessageInfo messageInfo);

        void onMessageList(String roomId, MessageListInfo messageListInfo);
        /**
         * 用户离开回调
         */
        void onParticipantLeft(String roomId, VloudUser user);

        /**
         * get User List
         */
        @Deprecated
        void onUserList(String roomId,VloudUser[] users, int total);

        void onUserList(String roomId,UsersPageInfo info);

        void onUserRejoined(String roomId, UserRejoinedInfo info);

        void onUpdateUser(String roomId, VloudUser targetUser, UpdateUserInfo updateUserInfo);

        void onQueryUser(String roomId, VloudUser[] users);
        /**
         * 用户被踢下线回调
         */
        void onEvicted(String roomId, VloudUser user);

        void onChangeMaster(String roomId,String userId);

        void onRoomClosed(String roomId);
        /**
         * 其他故障回调
         */
        void onFailed(int errcode, String errmsg, int serverCode, String serverMsg);

        void OnRoomError(String roomid);

        void OnStreamError(String streamid);

        void onClientStateChanged(int state, String reason);

        void onTokenExpire(String token);

        void onTokenWillExpire(String token, int secondsToLive);

        /**
         * stats callback
         */
        @Deprecated
        void onUpdateStats(String roomId,String uid, String msid, boolean isConnected, boolean hasDataChannel, boolean isSubStream);

        void onUpdateStats(String roomId,RoomState state);
    }

    /**
     * Returns the holder's own array, not a copy, so changes the caller makes to its elements are
     * seen through the holder.
     */
    Long[] getNativeObserver() {
        return observerHold.nativeObservers;
    }
    /**
     * Exposes the handle so other classes in the package can use it. Returns 0 once dispose has
     * run.
     */
    long getNativeVloudClient() {
        return nativeClient;
    }

    /**
     * pull meeting user
     */
    @Override
    public void pullUsers(int days){
        nativePullUsers(days);
    }


    /**
     * Dispose.
     */
    @Override
    public void dispose() {
        // Clears the record and track callbacks before the observer and handle are dropped below.
        setRecordStateCallback(null);
        setRecordErrorCallback(null);
        setTrackErrorCallback(null);
        setTrackStateCallback(null);

        // After these two lines getNativeVloudClient returns 0 and setObserver can no longer be
        // used.
        observer = null;
        nativeClient = 0;
    }

    @Override
    public void setObserver(VloudClientObserver observer) {
        // Does not replace the DefaultVloudClientObserver given at construction. The application
        // observer is handed to it instead, so the default observer stays in place.
        this.observer.setObserver(observer);
    }

    @Override
    public void refreshToken(String token) {
        nativeRefreshToken(token);
    }

    @Override
    public void setReconnectConfig(VloudConnectConfig config) {
        nativeSetConnectConfig(config);
    }

    @Override
    public VloudUser getUser(String userid) {
        return nativeGetUser(userid);
    }

    @Override
    public void joinRoom(JoinConfig config, String token) {
        // request timeout in ms
        int timeout = 8000;
        // Example: joinRoom(config, token) passes requestTimeoutMs 8000 to the native call. The
        // caller has no way to change this timeout.
        nativeJoinRoom(config, timeout, token);
    }

    @Override
    public void updateRoom(RoomState state) {
        nativeUpdateRoomState(state);
    }

    @Override
    public void updateUser(String uid, UpdateUserInfo info) {
        nativeUpdateUser(uid,info);
    }

    @Override
    public void changeMaster(String uid) {
        nativeChangeMaster(uid);
    }


    @Override
    public void getUserList(int page, int size) {
        nativeGetUserList(page, size);
    }

    @Override
    public void queryUser(String[] userIds) {
        nativeQueryUser(userIds);
    }


    @Override
    public void getMessageList(int startSeq, int endSeq) {
        nativeGetMessageList(startSeq, endSeq);
    }

    /**
     * 踢除用户
     */
    @Override
    public void evictUser(String uid) {
        nativeEvictUser(uid);
    }

    @Override
    public void statisticsStatus(boolean enable, int type, int intervalTime) {
        int timeout = 5000;
        // The caller chooses enable, type and interval, while the timeout argument is always 5000.
        nativeStatisticsStatus(enable, type, intervalTime, timeout);
    }

    @Override
    public void reConnect(String token, int retryCount) {
        nativeReConnect(token, retryCount);
    }

    @Override
    public void dataChannelSendMessage(String data) {
        nativeDataChannelSendMessage(data);
    }

    @Override
    public void sendMessage(int cmdid, String to, String msg) {
        nativeSendMessage(cmdid, to, msg);
    }

    @Override
    public void sendCustomMessage(String to, String msg) {
        nativeSendCustomMessage(to, msg);
    }

    @Override
    public void setComments(String comments) {
        nativeSetComments(comments);
    }

    @Override
    public void appToggleBackground(boolean inBackground) {
        nativeAppToggleBackground(inBackground);
    }

    @Override
    public void addStream(VloudStream stream){
        // A null stream is ignored rather than dereferenced. Only the stream's native handle is
        // passed on, not the Java object.
        if (stream != null){
            nativeAddStream(stream.getNativeVloudStream());
        }
    }

    @Override
    public void removeStream(VloudStream stream){
        // The stream must not be null, since its native handle is read before the native call.
        nativeRemoveStream(stream.getNativeVloudStream());
    }

    @Override
    public void leaveRoom(){
        nativeLeaveRoom();
    }

    @Override
    public void releaseRoom() {
        nativeReleaseRoom();
    }

    @Override
    public  void CreatePresence(boolean atomic,String name){
        nativeCreatePresence(atomic,name);
    }

    @Override
    public  void PubPresence(VloudPresence vloudPresence,String userId){
        // Each presence method passes the presence's native handle rather than the object, so
        // vloudPresence must be non-null in every one of them.
        nativePubPresence(vloudPresence.getNativePresence(),userId);
    }

    @Override
    public void UpdatePresence(VloudPresence vloudPresence,Boolean enablePut,String userId,String streamId){
        nativeUpdatePresence(vloudPresence.getNativePresence(),enablePut,userId,streamId);
    }

    @Override
    public void GetPresenceInfo(VloudPresence vloudPresence){
        nativeGetPresenceInfo(vloudPresence.getNativePresence());
    }

    @Override
    public void GetPresencePubs(VloudPresence vloudPresence,long page,long pageSize){
        nativeGetPresencePubs(vloudPresence.getNativePresence(),page,pageSize);
    }

    @Override
    public  void RequestPresence(VloudPresence vloudPresence){
        nativeRequestPresence(vloudPresence.getNativePresence());
    }

    @Override
    public  void ReleasePresence(VloudPresence vloudPresence){
        nativeReleasePresence(vloudPresence.getNativePresence());
    }

    @Override
    public void AddDevice(VloudDevice vloudDevice){
        // Unlike streams and presences, the device is passed as a Java object, not as a handle.
        nativeAddDevice(vloudDevice);
    }

    @Override
    public void SetMusicObserver(int musicId, VloudMusicObserver musicObserver){
        nativeSetMusicObserver(musicId, musicObserver);
    }

    @Override
    public boolean StartPlayMusic(VloudMusicParam musicParam){
        // Unpacks id, path and publish from the parameter object, so musicParam must be non-null.
        // The boolean result comes straight from the native call.
        return nativeStartPlayMusic(musicParam.id, musicParam.path, musicParam.publish);
    }

    @Override
    public void StopPlayMusic(int musicId){
        nativeStopPlayMusic(musicId);
    }

    @Override
    public void PausePlayMusic(int musicId){
        nativePausePlayMusic(musicId);
    }

    @Override
    public void ResumePlayMusic(int musicId){
        nativeResumePlayMusic(musicId);
    }

    @Override
    public void SetAllMusicVolume(int volume){
        nativeSetAllMusicVolume(volume);
    }

    @Override
    public void SetMusicPublishVolume(int musicId, int volume){
        nativeSetMusicPublishVolume(musicId, volume);
    }

    @Override
    public void SetMusicPlayoutVolume(int musicId, int volume){
        nativeSetMusicPlayoutVolume(musicId, volume);
    }

    @Override
    public void SetMusicPitch(int musicId, float pitch){
        nativeSetMusicPitch(musicId, pitch);
    }

    @Override
    public void SetMusicSpeedRate(int musicId, float speedRate){
        nativeSetMusicSpeedRate(musicId, speedRate);
    }

    @Override
    public long GetMusicCurrentPosInMS(int musicId){
        return nativeGetMusicCurrentPosInMS(musicId);
    }

    @Override
    public long GetMusicDurationInMS(String path){
        // Keyed by file path, unlike the other music calls, which take the music id used with
        // StartPlayMusic.
        return nativeGetMusicDurationInMS(path);
    }

    @Override
    public void SeekMusicToPosInMS(int musicId, int posInMs){
        // The position is given as an int in milliseconds, while the position and duration getters
        // above return long.
        nativeSeekMusicToPosInMS(musicId, posInMs);
    }

    @Override
    public void EnableVoiceEarMonitor(boolean enable){
        nativeEnableVoiceEarMonitor(enable);
    }

    @Override
    public void SetVoiceEarMonitorVolume(int volume){
        nativeSetVoiceEarMonitorVolume(volume);
    }

    // native api
    private native void nativeSetConnectConfig(VloudConnectConfig config);

    private native void nativeRefreshToken(String token);

    private native void nativePullUsers(int days);

    private native VloudUser nativeGetUser(String userid);

    private native void nativeJoinRoom(JoinConfig joinConfig, int requestTimeoutMs, String token);

    private native void nativeUpdateRoomState(RoomState state);

    private native void nativeUpdateUser(String uid, UpdateUserInfo info);

    private native void nativeChangeMaster(String uid);

    private native void nativeGetUserList(int page, int size);

    private native void nativeQueryUser(String[] userIds);

    private native void nativeGetMessageList(int start, int end);

    private native void nativeEvictUser(String uid);

    private native void nativeStatisticsStatus(boolean enable, int type, int intervalTime, int timeout);

    private native void nativeReConnect(String token, int retryCount);

    private native void nativeDataChannelSendMessage(String data);

    private native void nativeSendMessage(int cmdid, String remoteUid, String data);

    private native void nativeSendCustomMessage(String roomId, String data);

    private native void nativeSetComments(String comments);

    private native void nativeAppToggleBackground(boolean inBackground);

    private native void nativeAddStream(long stream);

    private native void nativeUpdateRoom(Boolean vision, Boolean audio, String attr);

    private native void nativeRemoveStream(long stream);

    private native void nativeLeaveRoom();

    private native void nativeReleaseRoom();

    private native void nativeSharedRoom(String attr);

    private native void nativeUnSharedRoom(String attr);

    private native void nativeCreatePresence(boolean atomic, String name);

    private native void nativePubPresence(long vloudPresence, String name);

    private native void nativeUpdatePresence(long vloudPresence, Boolean enablePut, String userId, String streamId);

    private native void nativeGetPresenceInfo(long vloudPresence);

    private native void nativeGetPresencePubs(long vloudPresence, long page, long pageSize);

    private native void nativeRequestPresence(long vloudPresence);

    private native void nativeReleasePresence(long vloudPresence);

    private native void nativeAddStreamToRoom(String name, long stream);

    private native void nativeAddDevice(VloudDevice device);

    // music api
    public interface MusicPlayObserver{
        void onStart(int musicId, int errCode);
        void onComplete(int musicId, int errCode);
        void onPlayProgress(int musicId, long curMs, long totalMs);
    }
    private native void nativeSetMusicObserver(int musicId, VloudMusicObserver observer);

    private native boolean nativeStartPlayMusic(int musicId, String path, boolean publish);

    private native void nativeStopPlayMusic(int musicId);

    private native void nativePausePlayMusic(int musicId);

    private native void nativeResumePlayMusic(int musicId);

    private native void nativeSetAllMusicVolume(int volume);

    private native void nativeSetMusicPublishVolume(int musicId, int volume);

    private native void nativeSetMusicPlayoutVolume(int musicId, int volume);

    private native void nativeSetMusicPitch(int musicId, float pitch);

    private native void nativeSetMusicSpeedRate(int musicId, float speedRate);

    private native long nativeGetMusicCurrentPosInMS(int musicId);

    private native long nativeGetMusicDurationInMS(String path);

    private native void nativeSeekMusicToPosInMS(int musicId, int posInMs);

    private native void nativeEnableVoiceEarMonitor(boolean enable);

    private native void nativeSetVoiceEarMonitorVolume(int volume);
    /**
     * 修改libwebrtc的AudioTrack的usage属性
     */
    @Override
    public void setSystemVolumeType(int attributeType){
        // Static call into the audio library, not tied to this client's native handle.
        // attributeType is passed through unchanged.
        WebRtcAudioControl.setAudioTrackUsageAttribute(attributeType);
    }

    /**
     * Page of users delivered by onUserList. Its constructor is private, so application code can
     * read these objects but cannot build them.
     */
    public static class UsersPageInfo {
        public int total;
        public int pageSize;
        public int index;
        public VloudUser[] users;

        private UsersPageInfo(int total, int pageSize, int index, VloudUser[] users) {
            this.total = total;
            this.pageSize = pageSize;
            this.index = index;
            this.users = users;
        }
    }

    /**
     * Batch of messages delivered by onMessageList. getMessageList takes the same startSeq and
     * endSeq pair.
     */
    public static class MessageListInfo {
        public int startSeq;
        public int endSeq;
        public MessageInfo[] list;

        private MessageListInfo(int startSeq, int endSeq, MessageInfo[] list) {
            this.startSeq = startSeq;
            this.endSeq = endSeq;
            this.list = list;
        }
    }


    /**
     * One message, passed to onMessage and onCustomMessage and held in MessageListInfo.list. The
     * private constructor assigns every field, replacing the initial privateMsg and seq values.
     */
    public static class MessageInfo {
        public String roomId;
        public String userId;
        public String to;
        public int cmdid;
        public String msg;
        public boolean privateMsg = false;
        public int seq = -1;

        private MessageInfo(String roomId, String userId, String to, int cmdid, String msg, boolean privateMsg, int seq) {
            this.roomId = roomId;
            this.userId = userId;
            this.to = to;
            this.cmdid = cmdid;
            this.msg = msg;
            this.privateMsg = privateMsg;
            this.seq = seq;
        }
    }

    /**
     * Payload of onUserRejoined: the user id and an info string.
     */
    public static class UserRejoinedInfo {
        public String userId;
        public String info;

        private UserRejoinedInfo(String userId, String info) {
            this.userId = userId;
            this.info = info;
        }
    }
}
