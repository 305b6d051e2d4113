/*
 * Implements BLive as one shared instance that runs a room session in one of two modes: pure
 * WebRTC, where joining and listener events go straight to the BRTC engine, or SDK mode, where a
 * BLiveContext task queue performs the join with timed retries. sharedInstance creates the object
 * once but re-runs init on every call, which replaces the context and re-subscribes to room-server
 * events (conflicting login, room release, kick-out) that record an exit reason and call exitRoom.
 * exitRoom leaves the RTC room when needed, and release stops the queue, notifies the listener and
 * tears down the context and reporter. Most media methods forward directly to brtc, and three of
 * them first check the anchor role. setPureWebrtc has to be called before setListener and
 * enterRoom, because both branch on it.
 */
package com.baijiayun.blive.context

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.baijiayun.blive.context.BLiveDef.BLiveExitReason
import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.network.ReportManager
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.BLiveRtmpEventObserver
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue
import com.baijiayun.blive.utils.SDKTaskQueue.TaskQueueState
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jaltavia.sdk.BRTC
import org.jaltavia.sdk.BRTCBeautyManager
import org.jaltavia.sdk.BRTCDef
import org.jaltavia.sdk.BRTCDeviceManager
import org.jaltavia.sdk.BRTCListener
import org.jaltavia.sdk.BRTCLogListener
import org.jaltavia.sdk.BRTCVideoView

/**
 * BLive
 *
 *
 * 具体实现类
 *
 */
class BLiveImpl : BLive() {
    /**
     * Join queue built by the current context in enterRoom; it is null before the first enterRoom
     * and again after release.
     */
    private var launchQueue: SDKTaskQueue? = null
    /**
     * Count of consecutive failed join tasks. The same number is also the delay in seconds before
     * the next retry.
     */
    private var reconnectTimer: Int = 0
    /**
     * Wall-clock start of the join in milliseconds, used to compute joinConsume and the elapsed
     * time passed to onEnterBLiveRoom.
     */
    private var enterRoomTime: Long = 0
    private var disposableOfConflict: Disposable? = null
    private var subscriptionOfPauseTimer: Disposable? = null
    /**
     * Stores the name of a BLiveExitReason constant, not the constant itself. exitRoom and release
     * turn it back into a constant with valueOf, so every assignment must use .name. init resets
     * it for each new session.
     */
    private var exitReason: String = BLiveExitReason.SdkCloseSocket.name
    private var isPureWebrtc: Boolean = false
    private var disposableOfReleaseRoomReason: Disposable? = null
    private var disposableOfKickOut: Disposable? = null

    /**
     * True in pure WebRTC mode or when the stored params say anchor. Before enterRoom sets
     * liveParams, the safe call yields null, so a non-pure instance counts as not an anchor.
     */
    private val isAnchor: Boolean
        get() {
            return isPureWebrtc || sdkContext.liveParams?.type == BLiveDef.BLiveRoleType.BLiveRoleAnchor
        }
    /**
     * Assigned in init, so any member that touches brtc or context before sharedInstance has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var brtc: BRTC
    private lateinit var sdkContext: BLiveContext
    private var bLiveListener: BLiveListener? = null
    private lateinit var context: Context

    /**
     * Prepares a fresh session. It disposes the previous room-server subscriptions and destroys
     * the old context before creating new ones, so events from an earlier room cannot trigger
     * exitRoom on the new session.
     */
    private fun init(context: Context) {
        disposableOfConflict?.dispose()
        disposableOfReleaseRoomReason?.dispose()
        disposableOfKickOut?.dispose()
        // On the first call there is no context yet, so the isInitialized check keeps destroy from
        // touching an unassigned lateinit.
        if (::sdkContext.isInitialized) sdkContext.destroy()
        exitReason = BLiveExitReason.SdkCloseSocket.name
        this.context = context
        brtc = BRTC.sharedInstance(context)
        sdkContext = BLiveContextImpl(context)
        // Each of the three subscriptions sets exitReason before calling exitRoom, so release
        // reports that reason and passes its type to onExitBLiveRoom. All three are delivered on
        // the Android main thread.
        disposableOfConflict = sdkContext.roomServer
                .subjectOfConflictLogin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveExitReason.ReJoined.name
                    // Only a conflicting login also raises onError (code -12) before the exit.
                    bLiveListener?.onError(-12, "登陆冲突", null)
                    exitRoom()
                }
        disposableOfReleaseRoomReason = sdkContext.roomServer
                .subjectOfReleaseRoom
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveExitReason.RoomClose.name
                    exitRoom()
                }
        disposableOfKickOut = sdkContext.roomServer
                .subjectOfKickOut
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    exitReason = BLiveExitReason.Evicted.name
                    exitRoom()
                }
    }

    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.isPureWebrtc = pureWebrtc
    }

    override fun isPureWebrtc(): Boolean = this.isPureWebrtc

    override fun setRtmpEngineObserver(observer: BLiveRtmpEventObserver) {
        BLiveRtmpEngine.getInstance(context).setRtmpEngineObserver(observer)
    }

    /**
     * Routes the listener to brtc in pure mode, otherwise to the context. The choice is made only
     * at call time, so changing the mode afterwards does not move an already registered listener.
     */
    override fun setListener(bLiveListener: BLiveListener?) {
        this.bLiveListener = bLiveListener
        if (isPureWebrtc) {
            brtc.setListener(bLiveListener)
        } else {
            sdkContext.setBLiveListener(bLiveListener)
        }
    }

    /**
     * Stores params before branching so isAnchor can see the role. In pure mode it always enters
     * BRTC as anchor and returns without timing, retries or reporting.
     */
    override fun enterRoom(params: BLiveDef.BLiveParams) {
        // A single JSON object is shared by every report in this join. Later failures and the
        // final success overwrite joinConsume and reconnect instead of adding new entries.
        var enterOptions = JsonObject()
        enterOptions.addProperty("version", BLive.getSDKVersion())
        enterOptions.addProperty("roleType", params.type.type)
        sdkContext.liveParams = params
        if (isPureWebrtc) {
            val brtcParams = BRTCDef.BRTCParams(params.appId, params.roomId, params.userId, params.sig, BRTCDef.BRTCRoleType.BRTCRoleAnchor)
            brtc.enterRoom(brtcParams)
            return
        }
        enterRoomTime = System.currentTimeMillis()
        reconnectTimer = 0
        launchQueue = sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {
            override fun onTaskQueueShouldStart(taskQueue: SDKTaskQueue) {
            }

            // On success it stops the queue, passes the elapsed milliseconds to onEnterBLiveRoom,
            // and reports status 1 with code 200.
            override fun onTaskQueueFinished(taskQueue: SDKTaskQueue) {
                val enterEndTime = System.currentTimeMillis()
                taskQueue.stop()
                BLiveLogger.d("BLive enter success")
                bLiveListener?.onEnterBLiveRoom(enterEndTime - enterRoomTime)
                enterOptions.addProperty("joinConsume", enterEndTime - enterRoomTime)
                ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 1, enterRoomTime, enterEndTime, "", 200, enterOptions,2)
            }

            // Called for each task, and returning true pauses the queue. Example of three failures
            // in a row: reconnectTimer becomes 1 and the retry runs after 1 s, then 2 and 2 s,
            // then 3 and 3 s. A fourth failure makes it 4, so the queue stops and onEnterBLiveRoom
            // receives the error code instead of a duration. Any successful task resets the count
            // to 0.
            override fun areYouNeedPauseTheTaskQueue(taskQueue: SDKTaskQueue, currentTaskItem: SDKTaskQueue.TaskItem<*>): Boolean {
                if (currentTaskItem.error != null) {
                    reconnectTimer++
                    val enterEndTime = System.currentTimeMillis()
                    enterOptions.addProperty("joinConsume", enterEndTime - enterRoomTime)
                    enterOptions.addProperty("reconnect", reconnectTimer)
                    // Each failed task is reported with status 0 and the task's error code,
                    // whether or not a retry follows.
                    ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", enterRoomTime, 0, enterRoomTime, enterEndTime, "", currentTaskItem.error.getCode(), enterOptions,2)
                    // Errors accepted by isDirectQuitError skip the retries and go straight to the
                    // give-up branch, even on the first failure.
                    if (reconnectTimer <= 3 && !isDirectQuitError(currentTaskItem.error)) {
                        // Only the latest retry timer is kept. release disposes it, so a pending
                        // retry does not fire after launchQueue has been cleared.
                        subscriptionOfPauseTimer = Observable.timer(reconnectTimer.toLong(), TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    launchQueue!!.retry()
                                }
                    } else {
                        subscriptionOfPauseTimer?.dispose()
                        bLiveListener?.onEnterBLiveRoom(currentTaskItem.error.getCode().toLong())
                        taskQueue.stop()
                        return true
                    }
                } else {
                    reconnectTimer = 0
                }
                // Any error pauses the queue, whether a retry is scheduled or not. Success returns
                // false so the queue moves on.
                return currentTaskItem.error != null
            }
        })
        launchQueue?.start()
    }

    // Errors that end the join at once instead of being retried
    private fun isDirectQuitError(error: BLiveError): Boolean {
        return error.getCode() == -41
                || error.getCode() == -65
                || error.getCode() == -24
                || error.getCode() == -23
    }

    /**
     * In SDK mode it calls brtc.exitRoom only when the context reports that it joined the WebRTC
     * room. In pure mode it always calls it. Both paths end in release.
     */
    override fun exitRoom() {
        var json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        ReportManager.getInstance().reportRetrofit("apiAction", "exitRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        // valueOf throws IllegalArgumentException if exitReason is not an exact constant name.
        json.addProperty("reason", BLiveExitReason.valueOf(exitReason).name)
        if (!isPureWebrtc) {
            if (sdkContext.isJoinWebRTCRoom) {
                ReportManager.getInstance().reportRetrofit("sdkAction", "exitRtcRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
                brtc.exitRoom()
            }
        } else {
            brtc.exitRoom()
        }
        release()
    }

    /**
     * Ends the session in this order: report the exit, stop and clear the queue, dispose the
     * conflict subscription and any pending retry, notify the listener, then destroy the context
     * and the reporter. destroySharedInstance also calls it directly without exitRoom.
     */
    private fun release() {
        var json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("reason", BLiveExitReason.valueOf(exitReason).name)
        ReportManager.getInstance().reportRetrofit("sdkAction", "exitRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        // The queue is stopped only if it left the Initial state. When launchQueue is null, the
        // comparison is true, but the safe call makes stop a no-op.
        if (launchQueue?.state != TaskQueueState.Initial) {
            launchQueue?.stop()
        }
        launchQueue = null
        disposableOfConflict?.dispose()
        subscriptionOfPauseTimer?.dispose()
        // The listener receives the numeric type of the recorded reason, not its name.
        bLiveListener?.onExitBLiveRoom(BLiveExitReason.valueOf(exitReason).type)
        sdkContext.destroy()
        ReportManager.destory()
    }

    /**
     * Updates the reporter's role first, so the switchRole report and later reports carry the new
     * role, then asks the room server to switch.
     */
    override fun switchRole(role: BLiveDef.BLiveRoleType) {
        ReportManager.getInstance().switchRole(role.type)
        var json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("roleType", role.type)
        ReportManager.getInstance().reportRetrofit("apiAction", "switchRole", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.roomServer.switchRole(role)
    }


    /**
     * Reports the task id and layout mode before the context starts the mix. The report is sent
     * whether or not the mix starts.
     */
    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {
        var json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("taskId", mixLayoutBean.mixStreamId)
        json.addProperty("mode", mixLayoutBean.mode.layout)
        ReportManager.getInstance().reportRetrofit("apiAction", "startMixTranscode", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.startMixTranscode(mixLayoutBean)
    }

    override fun stopMixTranscode(mixStreamId: String) {
        var json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("taskId", mixStreamId)
        ReportManager.getInstance().reportRetrofit("apiAction", "stopMixTranscode", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.stopMixTranscode(mixStreamId)
    }

    override fun playMixStream(view: BLiveView, mixStreamId: String, url: String, videoOn: Boolean, audioOn: Boolean) {
        sdkContext.playMixStream(view, mixStreamId, url, videoOn, audioOn)
    }

    /**
     * Same as the four-argument overload with an empty URL. What the context does with an empty
     * URL is decided by the context.
     */
    override fun playMixStream(view: BLiveView, mixStreamId: String, videoOn: Boolean, audioOn: Boolean) {
        playMixStream(view, mixStreamId, "", videoOn, audioOn)
    }

    override fun stopMixStream(mixStreamId: String, url: String) {
        sdkContext.stopMixStream(mixStreamId, url)
    }

    /**
     * Same as the URL overload with an empty URL.
     */
    override fun stopMixStream(mixStreamId: String) {
        stopMixStream(mixStreamId, "")
    }

    override fun startLocalAudio(quality: BRTCDef.BRTCAudioQuality) {
        brtc.startLocalAudio(quality)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    /**
     * Non-anchors get error -72 and brtc is not called. A null return means the mute was applied.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalAudio(mute)
        return null
    }

    override fun muteRemoteAudio(userId: String, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun setRemoteAudioVolume(userId: String, volume: Int) {
        brtc.setRemoteAudioVolume(userId, volume)
    }

    override fun setVideoEncoderParam(param: BRTCDef.BRTCVideoEncParam) {
        brtc.setVideoEncoderParam(param)
    }

    override fun startLocalPreview(frontCamera: Boolean, view: BRTCVideoView) {
        brtc.startLocalPreview(frontCamera, view)
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    /**
     * Uses the same anchor check as muteLocalAudio: non-anchors get -72 and no view starts.
     */
    override fun startRemoteView(userId: String, type: BRTCDef.BRTCVideoStreamType, view: BRTCVideoView): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.startRemoteView(userId, type, view)
        return null
    }

    override fun setLocalRenderParams(renderParams: BRTCDef.BRTCRenderParams) {
        brtc.setLocalRenderParams(renderParams)
    }

    override fun setRemoteRenderParams(userId: String, type: BRTCDef.BRTCVideoStreamType, renderParams: BRTCDef.BRTCRenderParams) {
        brtc.setRemoteRenderParams(userId, type, renderParams)
    }

    /**
     * The parameters arrive as canvas then type, but brtc takes type then canvas, so the order is
     * swapped here on purpose.
     */
    override fun updateRemoteView(userId: String, canvas: BRTCVideoView, type: BRTCDef.BRTCVideoStreamType) {
        brtc.updateRemoteView(userId, type, canvas)
    }

    override fun stopRemoteView(userId: String, type: BRTCDef.BRTCVideoStreamType) {
        brtc.stopRemoteView(userId, type)
    }

    /**
     * Non-anchors get -72 and local video is left unchanged.
     */
    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        if (!isAnchor) {
            return BLiveError.getNewError(-72)
        }
        brtc.muteLocalVideo(mute)
        return null
    }

    override fun muteRemoteVideoStream(userId: String, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, mute)
    }

    override fun muteRemoteVideoStream(userId: String, type: BRTCDef.BRTCVideoStreamType, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, type, mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Returns brtc's integer result unchanged.
     */
    override fun enableEncSmallVideoStream(enable: Boolean, smallVideoEncParam: BRTCDef.BRTCVideoEncParam): Int {
        return brtc.enableEncSmallVideoStream(enable, smallVideoEncParam)
    }

    override fun setRemoteVideoStreamType(userId: String, type: BRTCDef.BRTCVideoStreamType): Int {
        return brtc.setRemoteVideoStreamType(userId, type)
    }

    override fun setNetworkQosParam(param: BRTCDef.BRTCNetworkQosParam) {
        brtc.setNetworkQosParam(param)
    }

    override fun snapShotVideo(userId: String, type: BRTCDef.BRTCVideoStreamType, listener: BRTCListener.BRTCSnapShotListener) {
        brtc.snapShotVideo(userId, type, listener)
    }

    override fun setAudioRoute(route: Int) {
        brtc.setAudioRoute(route)
    }

    override fun setSystemVolumeType(type: BRTCDef.BRTCSystemVolumeType) {
        brtc.setSystemVolumeType(type)
    }

    override fun enableAudioVolumeEvaluation(intervalMs: Int) {
        brtc.enableAudioVolumeEvaluation(intervalMs)
    }

    override fun getAudioCaptureVolume(): Int {
        return brtc.audioCaptureVolume
    }

    override fun setAudioCaptureVolume(volume: Int) {
        brtc.audioCaptureVolume = volume
    }

    override fun getAudioPlayoutVolume(): Int {
        return brtc.audioPlayoutVolume
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        brtc.audioPlayoutVolume = volume
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        brtc.setConsoleEnabled(enabled)
    }

    override fun setLogLevel(level: BRTCDef.BRTCLogLevel) {
        brtc.setLogLevel(level)
    }

    override fun setLogDirPath(path: String) {
        brtc.setLogDirPath(path)
    }

    override fun setLogListener(logListener: BRTCLogListener) {
        brtc.setLogListener(logListener)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderRotation(rotation: BRTCDef.BRTCVideoRotation) {
        brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap, fps: Int) {
        brtc.setVideoMuteImage(image, fps)
    }

    override fun startScreenCapture(streamType: Int, view: BRTCVideoView, encParams: BRTCDef.BRTCVideoEncParam, shareParams: BRTCDef.BRTCScreenShareParams) {
        brtc.startScreenCapture(streamType, view, encParams, shareParams)
    }

    override fun startScreenCapture(encParams: BRTCDef.BRTCVideoEncParam, shareParams: BRTCDef.BRTCScreenShareParams) {
        brtc.startScreenCapture(encParams, shareParams)
    }

    override fun stopScreenCapture() {
        brtc.stopScreenCapture()
    }

    override fun pauseScreenCapture() {
        brtc.pauseScreenCapture()
    }

    override fun resumeScreenCapture() {
        brtc.resumeScreenCapture()
    }

    override fun callExperimentalAPI(jsonStr: String) {
        brtc.callExperimentalAPI(jsonStr)
    }

    override fun sendSEIMsg(data: ByteArray, repeatCount: Int): Boolean {
        return brtc.sendSEIMsg(data, repeatCount)
    }

    override fun sendCustomCmdMsg(cmdID: Int, data: ByteArray, reliable: Boolean, ordered: Boolean): Boolean {
        return brtc.sendCustomCmdMsg(cmdID, data, reliable, ordered)
    }

    override fun getBeautyManager(): BRTCBeautyManager {
        return brtc.beautyManager
    }

    override fun setWatermark(image: Bitmap, streamType: Int, x: Float, y: Float, width: Float) {
        brtc.setWatermark(image, streamType, x, y, width)
    }

    override fun getDeviceManager(): BRTCDeviceManager {
        return brtc.deviceManager
    }

    override fun setLocalVideoProcessListener(pixelFormat: Int, bufferType: Int, listener: BRTCListener.BRTCVideoFrameListener): Int {
        return brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setGSensorMode(mode: BRTCDef.BRTCGSensorMode) {
        brtc.setGSensorMode(mode)
    }

    override fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean) {
        brtc.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
    }

    override fun setAudioFrameListener(listener: BRTCListener.BRTCAudioFrameListener?) {
        brtc.setAudioFrameListener(listener)
    }

    companion object {
        private const val TAG = "BLive"
        /**
         * The single process-wide instance, shared by sharedInstance and destroySharedInstance.
         */
        private var bLive: BLiveImpl? = null

        /**
         * Synchronized, so concurrent first calls create only one instance. Every call runs init
         * again, so calling it during a live session destroys that session's context and resets
         * exitReason.
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive {
            if (bLive == null) {
                bLive = BLiveImpl()
                Log.i(TAG, "init a new blive instance")
            }
            bLive!!.init(context)
            return this.bLive!!
        }

        /**
         * Releases the session without calling exitRoom, clears the instance, and destroys the
         * BRTC singleton last. If no instance exists, only the BRTC singleton is destroyed.
         */
        fun destroySharedInstance() {
            bLive?.release()
            bLive = null
            BRTC.destroySharedInstance()
        }
    }
}
