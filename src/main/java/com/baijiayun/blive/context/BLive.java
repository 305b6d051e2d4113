package com.baijiayun.blive.context;

import android.content.Context;
import android.graphics.Bitmap;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.player.BLiveRtmpEventObserver;
import com.baijiayun.blive.player.BLiveView;

import org.jaltavia.sdk.BRTCBeautyManager;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCDeviceManager;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCLogListener;
import org.jaltavia.sdk.BRTCVideoView;

/**
 * Public entry point of the SDK; one shared instance is built by BLiveImpl and every feature is
 * reached through these abstract methods.
 */
public abstract class BLive {
    // **********************************************************
    //                  1. 初始化/反初始化SDK
    // **********************************************************

    /**
     * 初始化单例方法
     *
     * 请用此方法创建 {@link BLive} 实例，并妥善保存，目前仅支持单例模式
     */
    public static BLive sharedInstance(Context context) {
        // Returns the shared instance, so callers should keep the result rather than expect a
        // fresh object per call.
        return BLiveImpl.Companion.sharedInstance(context);
    }

    /**
     * 销毁单例方法
     *
     * 外部销毁单例对象时使用
     */
    public static void destroySharedInstance() { BLiveImpl.Companion.destroySharedInstance(); }

    /**
     * 获取SDK版本信息
     *
     * @return sdk版本号
     */
    public static String getSDKVersion(){
        // Fixed version string; ReportManager sends it as the "version" field of every report, so
        // changing it changes reported data.
        return "2.2.0";
    }


    // **********************************************************
    //                    2. 信令接口
    // **********************************************************

    /**
     * 设置监听器
     *
     * @param listener 监听器，用于接收各种事件回调
     */
    public abstract void setListener(BLiveListener listener);

    /**
     * 设置日志输出等级
     *
     * @param level 日志等级
     */
    public abstract void setLogLevel(BRTCDef.BRTCLogLevel level);

    /**
     * 设置是否开启控制台日志打印
     *
     * @param enabled 是否开启
     */
    public abstract void setConsoleEnabled(boolean enabled);

    /**
     * 设置日志存储路径
     *
     * @param path 日志存储路径
     */
    public abstract void setLogDirPath(String path);

    /**
     * 设置日志输出回调
     *
     * 用来返回log指定信息，可以用来输出到第三方的日志系统
     *
     * @param listener 日志输出回调
     */
    public abstract void setLogListener(BRTCLogListener listener);

    /**
     * 设置 RTMP 引擎事件观察者
     *
     * @param rtmpObserver 事件观察者
     */
    public abstract void setRtmpEngineObserver(BLiveRtmpEventObserver rtmpObserver);

    /**
     * 切换身份
     *
     * @param role 目标身份，参考 {@link BLiveDef.BLiveRoleType}
     */
    public abstract void switchRole(final BLiveDef.BLiveRoleType role);

    /**
     * 进入房间
     *
     * 调用此方法后，启动与服务器的连接
     */
    public abstract void enterRoom(BLiveDef.BLiveParams params);

    /**
     * 退出房间
     *
     * 该函数会停止音视频，离开音视频房间
     */
    public abstract void exitRoom();

    /**
     * 获取美颜管理器
     *
     * @return BRTCBeautyManager 美颜管理器
     */
    public abstract BRTCBeautyManager getBeautyManager();

    /**
     * 获取视频设备管理类
     *
     * @return BRTCDeviceManager
     */
    public abstract BRTCDeviceManager getDeviceManager();

    // **********************************************************
    //                 3. 音视频相关的功能接口
    // **********************************************************

    /**
     * 开始采集本地的音频
     *
     * 本接口会启动麦克风的采集，并将音频数据传输给房间里的其他用户
     *
     * @param quality 设置音频质量
     */
    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);


    /**
     * 结束本地的音频采集
     */
    public abstract void stopLocalAudio();

    /**
     * 暂停/恢复推送本地音频流
     *
     * @param mute true 静音
     *             false 取消静音
     *
     * @note
     * - {@link BLive#muteLocalAudio(boolean) 音频暂停、恢复推送接口}与 {@link BLive#startLocalAudio(BRTCDef.BRTCAudioQuality) 开关麦克风接口}的区别是：
     *   前者暂停/恢复推送音频流，后者开关麦克风需要经历启动或停止底层音频设备的过程。
     *
     */
    public abstract BLiveError muteLocalAudio(boolean mute);

    /**
     * 暂停/恢复推送本地视频流
     *
     * @param mute true 暂停
     *             false 恢复
     *
     * @note
     * - {@link BLive#muteLocalVideo(boolean) 视频暂停、恢复推送接口} 和 {@link BLive#startLocalPreview(boolean, BRTCVideoView) 开关摄像头接口}的区别是：
     *   前者暂停/恢复推送视频流，后者开关摄像头需要经历启动或停止底层视频设备的过程。
     *
     */
    public abstract BLiveError muteLocalVideo(boolean mute);

    /**
     * 开启本地视频的预览画面
     *
     * @param isFrontCamera true：前置摄像头；false：后置摄像头。
     * @param videoView 承载视频画面的控件
     */
    public abstract void startLocalPreview(boolean isFrontCamera, BRTCVideoView videoView);

    /**
     * 停止本地视频采集及预览
     */
    public abstract void stopLocalPreview();

    /**
     * 设置视频编码器相关参数
     *
     * @param params 参考 {@link BRTCDef.BRTCVideoEncParam}
     */
    public abstract void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam params);

    /**
     * 设置视频编码器输出的画面方向
     *
     * 该设置不影响本地预览画面的方向，但会影响远端用户观看到的画面方向
     *
     * @param rotation 视频画面顺时针的旋转角度
     */
    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);

    /**
     * 设置视频编码器输出的画面镜像模式
     *
     * @param mirror  是否开启
     */
    public abstract void setVideoEncoderMirror(boolean mirror);

    /**
     * 设置本地画面的渲染参数
     *
     * @param params 视频帧渲染参数，参考 {@link BRTCDef.BRTCRenderParams}
     */
    public abstract void setLocalRenderParams(BRTCDef.BRTCRenderParams params);

    /**
     * 设置本地视频帧回调，用于自定义美颜
     *
     * @param pixelFormat 希望回调的视频格式
     * @param bufferType 希望回调的视频容器格式
     * @param listener 相关回调接口
     * @return 返回数值 = 0 表示成功，返回数值 < 0 则表示出现错误。
     */
    public abstract int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener);

    /**
     * 设置远端画面的渲染参数
     *
     * @param userId 用户 ID
     * @param streamType 指定要设置哪个流的渲染参数
     * @param params 视频帧渲染参数，参考 {@link BRTCDef.BRTCRenderParams}
     */
    public abstract void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCRenderParams params);

    /**
     * 设置音频路由
     *
     * 设置 Android 手机的音频输出到扬声器还是听筒
     *
     * @param route 音频路由，即声音由哪里输出（扬声器、听筒）
     */
    public abstract void setAudioRoute(int route);

    /**
     * 设置底层 SDK 的重力感应模式
     *
     * @param mode 参考 {@link BRTCDef.BRTCGSensorMode}
     */
    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);

    /**
     * 开启大小画面双路编码传输模式
     *
     * @param enable 是否打开小流编码功能
     * @param smallVideoEncParam 小流的相关参数，详见 {@link BRTCDef.BRTCVideoEncParam}
     */
    public abstract int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam smallVideoEncParam);

    /**
     * 选定观看指定 userId 的大画面或小画面
     *
     * 该函数在开启双路编码传输模式（enableEncSmallVideoStream）的情况下才有效
     *
     * @param userId        用户 ID
     * @param streamType    大画面或者小画面
     * @return 返回数值 = 0 表示成功，返回数值 < 0 则表示出现错误。
     */
    public abstract int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 截图
     *
     * 调用该方法后 SDK 会截取 userId 对应那路流的一帧画面，并通过回调返回。
     *
     * @param userId 用户 ID
     * @param streamType 要截取的是主流画面还是辅助流画面
     * @param listener 截图完成的回调
     */
    public abstract void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener listener);

    /**
     * 启动远端视频（渲染到指定 view 上）
     *
     * @param userId 对方的用户标识
     * @param streamType 要观看 userId 的视频流类型
     * @param videoView 视频画面所在的 view
     * @return 错误信息
     */
    public abstract BLiveError startRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCVideoView videoView);

    /**
     * 更新远端视频（渲染到指定的 view 上）
     *
     * @param userId 对方的用户标识
     * @param videoView 视频画面所在的 view
     * @param streamType 要观看 userId 的视频流的类型
     */
    public abstract void updateRemoteView(String userId, BRTCVideoView videoView, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 停止显示远端视频画面
     *
     * @param userId 对方的用户标识
     * @param streamType 要停止观看 userId 的视频流的类型
     */
    public abstract void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType streamType);

    /**
     * 暂停或继续订阅所有远端视频流
     *
     * @param mute 是否屏蔽所有远端视频流
     */
    public abstract void muteAllRemoteVideoStreams(boolean mute);

    /**
     * 暂停或继续订阅指定用户的远端视频流
     *
     * @param userId 对方的用户标识
     * @param mute 是否停止订阅远端视频流
     */
    @Deprecated
    public abstract void muteRemoteVideoStream(String userId, boolean mute);

    /**
     * 暂停或继续订阅指定用户指定类型的远端视频流
     *
     * @param userId 对方的用户标识
     * @param streamType 视频流类型
     * @param mute 是否停止订阅远端视频流
     * @note 该函数需要在 {@link BLive#startRemoteView} 之后调用才能生效。
     */
    public abstract void muteRemoteVideoStream(String userId, BRTCDef.BRTCVideoStreamType streamType, boolean mute);

    /**
     * 设置 SDK 是否自动订阅远端流
     *
     * @param autoRecvAudio true 自动订阅所有音频流, false 不会自动订阅音频流
     * @param autoRecvVideo true 自动订阅所有视频流, false 不会自动订阅视频流
     */
    public abstract void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo);

    /**
     * 关闭远端声音的播放
     *
     * @param mute 是否屏蔽所有远端用户的声音
     */
    public abstract void muteAllRemoteAudio(boolean mute);

    /**
     * 关闭远端某用户的声音的播放
     *
     * @param userId 需要屏蔽的用户的用户标识
     * @param mute 指定是否要屏蔽掉 userId 的声音
     */
    public abstract void muteRemoteAudio(String userId, boolean mute);

    /**
     * 设置某个远端用户的播放音量
     *
     * @param userId 需要调节的用户 ID
     * @param volume 音量大小
     */
    public abstract void setRemoteAudioVolume(String userId, int volume);

    /**
     * 设置本地采集的音量大小
     *
     * @param volume 音量大小
     */
    public abstract void setAudioCaptureVolume(int volume);

    /**
     * 获取本地采集的音量大小
     */
    public abstract int getAudioCaptureVolume();

    /**
     * 设置本地播放的音量大小
     *
     * @param volume 音量大小
     */
    public abstract void setAudioPlayoutVolume(int volume);

    /**
     * 获取本地播放的音量大小
     */
    public abstract int getAudioPlayoutVolume();

    /**
     * 启用 SDK 的音量大小回调
     *
     * @param interval 设置 SDK 计算音量大小提示信息的间隔，单位是毫秒。
     */
    public abstract void enableAudioVolumeEvaluation(int interval);

    /**
     * 修改系统音量类型
     *
     * @param volumeType 系统的通话音量或者媒体音量
     */
    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType volumeType);

    /**
     * 设置网络流控相关参数
     *
     * @param qosParam 相关参数
     */
    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam);

    /**
     * 开始混流转码
     *
     * @param params 混流参数，参考 {@link BLiveDef.MixStreamParams}
     */
    public abstract void startMixTranscode(BLiveDef.MixStreamParams params);

    /**
     * 停止混流转码
     *
     * @param taskId 混流任务 ID
     */
    public abstract void stopMixTranscode(String taskId);

    /**
     * Stops a mix stream that was played for the given user under the task ID.
     */
    public abstract void stopMixStream(String taskId, String userId);

    /**
     * Plays the mixed output of a task into a BLiveView for a given user, with video and audio
     * mute applied from the start.
     */
    public abstract void playMixStream(BLiveView bLiveView, String taskId,  String userId, boolean videoMute, boolean audioMute);

    /**
     * Stops a mix stream by task ID alone, without a user.
     */
    public abstract void stopMixStream(String taskId);

    /**
     * Plays a task's mixed output into a BLiveView without naming a user; the mute flags apply
     * from the start.
     */
    public abstract void playMixStream(BLiveView bLiveView, String taskId, boolean videoMute, boolean audioMute);

    // **********************************************************
    //                4. 自定义数据收发相关接口
    // **********************************************************

    /**
     * 发送SEI消息
     *
     * @param data 要发送的数据
     * @param repeatCount 重发次数
     */
    public abstract boolean sendSEIMsg(byte[] data, int repeatCount);

    /**
     * 发送自定义消息
     *
     * @param cmdID 消息Id
     * @param data  消息数据
     * @param reliable 是否可靠发送
     * @param ordered  是否要求把消息有序地送达接收端
     */
    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered);

    // **********************************************************
    //                   5. 屏幕分享相关接口
    // **********************************************************
    /**
     * 开始屏幕分享
     *
     * @param streamId 设置辅流streamId
     * @param videoView 辅流view
     * @param encParams 视频编码参数，详见 {@link BRTCDef.BRTCVideoEncParam}。
     * @param shareParams 屏幕分享参数，详见 {@link BRTCDef.BRTCScreenShareParams}。
     */
    public abstract void startScreenCapture(int streamId, BRTCVideoView videoView, BRTCDef.BRTCVideoEncParam encParams, BRTCDef.BRTCScreenShareParams shareParams);

    /**
     * 开始屏幕分享
     *
     * @param encParams 视频编码参数，详见 {@link BRTCDef.BRTCVideoEncParam}。
     * @param shareParams 屏幕分享参数，详见 {@link BRTCDef.BRTCScreenShareParams}。
     */
    @Deprecated
    public abstract void startScreenCapture(BRTCDef.BRTCVideoEncParam encParams, BRTCDef.BRTCScreenShareParams shareParams);

    /**
     * 停止屏幕分享
     */
    public abstract void stopScreenCapture();

    /**
     * 暂停屏幕分享
     */
    public abstract void pauseScreenCapture();

    /**
     * 恢复屏幕分享
     */
    public abstract void resumeScreenCapture();

    /**
     * 设置水印
     *
     * @param bmp 水印图片
     * @param streamType 视频流类型
     * @param x 水印的左上角的x坐标
     * @param y 水印左上角的y坐标
     * @param width 水印的宽度比例
     */
    public abstract void setWatermark(Bitmap bmp, int streamType, float x, float y, float width);

    /**
     * 设置音频数据的回调
     *
     * @param listener 音频数据回调
     */
    public abstract void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener);

    /**
     * 实验性接口调用
     *
     */
    public abstract void callExperimentalAPI(final String jsonStringParamsType);

    /**
     * Reports whether the pure WebRTC mode flag is set.
     */
    public abstract boolean isPureWebrtc();

    /**
     * Sets the pure WebRTC mode flag read by isPureWebrtc.
     */
    public abstract void setPureWebrtc(boolean pureWebrtc);

    /**
     * Sets the image shown in place of video while video is muted, sent at the given frame rate.
     */
    public abstract void setVideoMuteImage (Bitmap image, int fps);

}
