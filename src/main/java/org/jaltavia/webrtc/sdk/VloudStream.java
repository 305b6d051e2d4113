package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;

import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoSink;

import java.io.IOException;
import java.util.Map;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

/**
 * Stream class is the input and output source of Vloud data, and the acquisition and publishing operations of
 * audio and video are performed on the Stream.
 *
 */
public abstract class VloudStream {

  public interface VloudStreamSnapshotListener {

    void onResult(Bitmap bitmap);
  }

  public enum EncRotationMode {
    KVIDEOROTATION_0,
    KVIDEOROTATION_90,
    KVIDEOROTATION_180,
    KVIDEOROTATION_270,
  }

  public enum EncMirrorMode {
    NO_MIRROR,
    HORIZON_MIRROR,
    VERTICAL_MIRROR,
    HORIZON_VERTICAL_MIRROR,
  }

  /**
   * Create a stream for streaming, you should specify the stream's info.
   *
   * @param config Stream's config
   * @param roomId Room id in vloud
   * @param pubId  Access point id
   */
  public static VloudStream create(VloudStreamConfig config, String roomId, String pubId) {
    // Every stream, local or remote, is created as a VloudStreamImp.
    return new VloudStreamImp(config, roomId, pubId);
  }

  /**
   * Gets the ID of the stream.
   */
  public abstract String getStreamId();

  /**
   * Gets the ID of the room in vloud.
   */
  public abstract String getRoomId();

  /**
   * Get id of the owner.
   */
  public abstract String getUserId();

  /**
   * Get current stream's config info.
   */
  public abstract VloudStreamConfig getConfig();

  /**
   * Set current stream's config info.
   */
  public abstract void setConfig(VloudStreamConfig config);

  /**
   * Get current stream's relational map.
   */
  public abstract Map<String, String> getRelationalMap();

  /**
   * Whether the stream is local stream.
   */
  public abstract boolean isLocal();

  /**
   * Whether the stream contains an audio stream.
   */
  public abstract boolean hasAudio();

  /**
   * Whether the stream contains a video stream.
   */
  public abstract boolean hasVideo();

  /**
   * Whether the stream is screen sharing stream.
   */
  public abstract boolean isScreenShare();

  /**
   * 为流设置视频渲染输出端   */ public abstract void addRender(VideoSink remoteRender);

  /**
   * Removes the video rendering output.
   */
  public abstract void removeRender(VideoSink remoteRender);

  /**
   * Sets the audio sink callback.
   */
  public abstract void addSink(AudioSink audioSink);

  /**
   * Removes the audio sink callback.
   */
  public abstract void removeSink(AudioSink audioSink);

  /**
   * Sets the volume for playing remote audio.
   *
   * @param volume Volume level. Value range: [0,1]. 0 indicates that the volume is 0, that is,
   *               silent, and 1 indicates that the volume is the original volume.
   */
  public abstract void setVolume(double volume);

  /**
   * Sets the recording volume level, where the volume range is [0,9].
   *
   * @param volume Volume level. Value range: [0,9]. 0 indicates that the volume is 0, that is, silent.
   * @note Only local streams are valid.
   */
  public abstract void setRecordVolume(int volume);

  /**
   * Gets the recording volume level.
   */
  public abstract int getRecordVolume();

  /**
   * Sets the local video encoder's mirror mode.
   * <p>
   * Used to set the mirror mode of the encoder. The user can change the encoded mirror mode
   * through this method to control the mirror display of the remote screen.
   *
   * @param mode The value of {@link VloudStream.EncMirrorMode}. The default value is
   *             NO_MIRROR.
   * @note Only takes effect when the stream is a local stream and is published.
   */
  public abstract void setVideoEncoderMirror(EncMirrorMode mode);

  /**
   * Sets the local video encoder rotation mode.
   * <p>
   * Sets the encoder rotation mode. The user can change the encoded rotation mode through this
   * method to control the rotation display of the remote screen.
   *
   * @param mode The value of {@link EncRotationMode}. The default value is
   *             KVIDEOROTATION_0.
   * @note Only takes effect when the stream is a local stream and is published.
   */
  public abstract void setVideoEncoderRotation(EncRotationMode mode);

  /**
   * A video capturer must be set with setVideoCapture before this call.
   */
  public abstract void publish();

  /**
   * Presumably the same as unPublish(true); the shown code does not say which way the server is
   * notified.
   */
  public abstract void unPublish();

  /**
   * @param notifyServer true:"unpublish" message is sent to notify the server.
   *                     false:"unpublish" message is not sent to the server.
   */
  public abstract void unPublish(boolean notifyServer);

  /**
   * Subscribes to the streaming media. After Subscribe successfully, you will receive data published by others in the room.
   */
  public abstract void subscribe();

  /**
   * Unsubscribe to the streaming media.
   */
  public abstract void unSubscribe();

  /**
   * Sets the video data capture object and the frame rate at the data source.
   * <p>
   * Must be called before {@link VloudStream#preview()} or
   * {@link #publish()}.
   *
   */
  public abstract void setVideoCapture(VideoCapturer videoCapturer, int frameRate);

  /**
   * 重新订阅或切换订阅指定码率流
   *
   * @param streamType 指定订阅码率：0-大；1-中；2-小。
   * @note 仅远端流有效。   @note 只能单独调用本接口，切换订阅指定码率流。请勿在同一方法调用 {@link VloudStream#replaceVideoTrack(boolean)} 和本接口。
   */
  public abstract void toggleVideoStream(int streamType);

  /**
   * Removes a logo added by addImageLogo or addTextLogo under the same uid.
   */
  public abstract void removeLogo(String uid);

  /**
   * 添加图片logo
   *
   * @param uid       logo的ID
   * @param bitmap    logo图像
   * @param x         坐标
   * @param y         坐标
   * @param positionX 百分比位置
   * @param positionY 百分比位置
   * @param scale     0.0-1.0的缩放比例
   * @note 仅本地流有效。
   */
  public abstract void addImageLogo(String uid, Bitmap bitmap, int x, int y, int positionX, int positionY,
                                    double scale);

  /**
   * 添加图片logo
   *
   * @param uid    logo的ID
   * @param bitmap logo图像
   * @param x      坐标
   * @param y      坐标
   * @param scale  0.0-1.0的缩放比例
   * @note 仅本地流有效。
   */
  public abstract void addImageLogo(String uid, Bitmap bitmap, int x, int y, double scale);

  /**
   * 添加文字Logo
   *
   * @param uid   logo的ID
   * @param text  Logo文字内容
   * @param color 字体颜色
   * @param x     坐标
   * @param y     坐标
   * @param scale 缩放比例
   * @param size  字体大小
   * @param alpha 透明度
   * @throws IOException Logo file parse exception
   * @note 仅本地流有效。
   */
  public abstract void addTextLogo(String uid, String text, String color, int x, int y,
                                   int scale, int size, double alpha) throws IOException;

  /**
   * Not to be called in the same method as toggleVideoStream.
   */
  public abstract void replaceVideoTrack(boolean isScreenShare);

  public abstract void replaceAudioTrack(boolean isScreenShare);

  /**
   * Enable or disable video, only for local stream
   *
   * @param enable Enable or disable video sending.
   */
  public abstract void enableVideoTrack(boolean enable);

  /**
   * Enable or disable audio, only for local stream
   *
   * @param enable Enable or disable audio sending.
   */
  public abstract void enableAudioTrack(boolean enable);

  public abstract void enableVideo(boolean enable);

  public abstract void enableAudio(boolean enable);

  /**
   * 请求I帧
   */
  public abstract void requestKeyframe();

  /**
   * Requires setVideoCapture to have been called first.
   */
  public abstract void preview();

  public abstract void unPreview();

  /**
   * 停止流推流流bridge任务
   *
   * @note 需要调用 startBridge 接口发起 bridge 任务
   */
  public abstract void stopBridge();

  /**
   * Releases the stream; no call should be made on it afterwards.
   */
  public abstract void release();

  public abstract void dispose();

  /**
   * A single observer slot is kept, and unregisterObserver takes no argument.
   */
  public abstract void registerObserver(VloudStreamObserver observer);

  public abstract void registerDefaultObserver();

  public abstract void unregisterObserver();

  public abstract void setVideoMuteImage(Bitmap bitmap, int loop);

  /**
   * Package-private handle to the native stream object, used inside the SDK.
   */
  abstract long getNativeVloudStream();

  /**
   * 发送SEI消息
   *
   * @note 1. 开启bridge任务才能发送SEI消息。   @note 2. 调用前需先调用 startBridge 接口，设置 bridgeMode 参数为 BRIDGE 或者 BRIDGE_AND_RECORD。
   */
  public abstract boolean sendSEIMsg(byte[] seiMessage, int repeatCount);

  /**
   * Start a external video frame listener for local stream
   *
   * @param listener video frame listener
   */
  public abstract void setLocalVideoFrameListener(IVideoFrameListener listener);

  /**
   * The Bitmap result is delivered through the listener callback rather than returned.
   */
  public abstract void takeSnapshot(VloudStreamSnapshotListener listener);

  public abstract void startLocalAudio(int timeInMs);

  public abstract boolean isAudioEnable();

  public abstract boolean isVideoEnable();

  /**
   * 启动bridge任务，推流和录制可同时进行
   *
   * @note 1. 需要调用 unPublish 接口结束 bridge 任务。   @note 2. 不能和 startGetAudioLevel 同时使用。
   * @bridgeUrl 推流流bridge目标地址，必须为合法的rtmp stream 地址
   * @bridgeMode 可选 0-推流和录制都开启，1-推流开启录制关闭，2-推流关闭录制和开启
   * @templateId 录制模板id
   */
  public abstract void startBridge(String bridgeUrl, int bridgeMode, int templateId);

  /**
   * Same as the three-argument form but without a recording template id.
   */
  public abstract void startBridge(String bridgeUrl, int bridgeMode);

  /**
   * 获取推流流地址
   *
   * @note 只有本地流，且启动了bridge功能才会有结果
   */
  public abstract String getBridgeUrl();

  /**
   * 启动获取音量任务
   *
   * @param intervalMs 获取时间间隔
   * @note 1. 需要调用 stopGetAudioLevel 接口才能停止获取。   @note 2. 不能和 startBridge 同时使用。
   */
  public abstract void startGetAudioLevel(int intervalMs);

  /**
   * 停止获取音量
   */
  public abstract void stopGetAudioLevel();

  /**
   * 开启上报流质量任务
   *
   * @note 需要在AV房间才有作用，在pubsub房不会有回调
   */
  public abstract void startReportStatus();

  /**
   * 停止上报流质量
   */
  public abstract void stopReportStatus();


  /**
   * Start a proxy video source render to speed up the start-up time of the proxy stream
   *
   * @param videoSoruceId proxy video source id
   */
  public abstract void initializeProxyVideoSink(String videoSoruceId);
}
