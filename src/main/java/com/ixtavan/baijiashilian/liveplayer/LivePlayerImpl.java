/*
 * Wraps one native RTCPlayer that is shared by every instance. It pulls remote audio and video
 * into views, publishes local camera and microphone, and manages Android audio routing around
 * them. Static configuration from setParameter sets buffer times and capture presets, and
 * attachVideo turns these into camera and encoder settings. Capturer callbacks push encoded
 * packets or raw frames into the native player. Native messages come back through the handler
 * installed in the constructor and go to a LivePlayerListener, some of them throttled. The
 * expected order is: construct, configure and set views, call playAV, publishAV, attachAudio and
 * attachVideo, then call release, which tears down the shared native player for all instances.
 */
package com.ixtavan.baijiashilian.liveplayer;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.camera.CameraEnumerationAndroid;
import com.ixtavan.baijiashilian.liveplayer.camera.CameraEnumerationAndroid.CaptureFormat;
import com.ixtavan.baijiashilian.liveplayer.camera.CameraGLSurfaceView;
import com.ixtavan.baijiashilian.liveplayer.camera.CameraGLTextureView;
import com.ixtavan.baijiashilian.liveplayer.render.LivePlayerVideoView;
import com.ixtavan.baijiashilian.liveplayer.tools.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.tools.FileLog;
import com.ixtavan.baijiashilian.liveplayer.tools.RtcPhoneListener;
import com.ixtavan.baijiashilian.liveplayer.tools.ThresholdInfo;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native player, buffer times, presets and throttle timestamps are static, so two live
 * instances act on the same native state, and releasing one destroys the player the other still
 * uses.
 */
public class LivePlayerImpl implements LivePlayer {
    private final static int API_31 = 31;
    private final static String TAG = "bjyavsdk-liveplayer";
    private final static int REQUEST_RECORD_AUDIO = 0;
    private final static int REQUEST_CAMERA = 1;

    public final static int kLinkTypeTCP = 0;
    public final static int kLinkTypeUDP = 1;

    /**
     * Levels 1 to 4 select the presets in setCaptureInfo, and _min and _max bound the clamp
     * applied in setCaptureVideoDefinition.
     */
    public final static int kCaptureVideoDefinition_min = 1;
    public final static int kCaptureVideoDefinition_240p = 1;   // default 320*240, 15fps, 200kbps
    public final static int kCaptureVideoDefinition_480p = 2;   // default 640*480, 15fps, 400kbps
    public final static int kCaptureVideoDefinition_720p = 3;   // default 1280*720, 25fps, 1000kbps
    public final static int kCaptureVideoDefinition_1080p = 4;  // default 1920*1080, 25fps, 2000kbps
    public final static int kCaptureVideoDefinition_max = 4;

    /**
     * Created lazily in the constructor under a lock on RTCPlayer.class and set to null by
     * release, so the next construction builds a fresh native player.
     */
    private static volatile RTCPlayer rtcPlayer = null;

    /**
     * Default pull buffer in milliseconds. setParameter replaces it with the TCP buffer, playAV
     * uses it for rtmp URLs, and publishAV pushes it to the native player.
     */
    private static long curBufferTime = 2000;
    private static long tcpBufferTime = 0;
    /**
     * Buffer in milliseconds for pulls whose URL is not rtmp; it stays 0 until setParameter
     * supplies buffer_udp_default.
     */
    private static long udpBufferTime = 0;
    private static float tcp_delay = 0;
    /**
     * Holds the AudioManager stream constant chosen by setAudioMode; resetStreamVolume touches
     * this stream before the music and voice-call loop.
     */
    private static int mAudioMode = 0;
    /**
     * Beauty filtering needs API 18 or later; setBeautyLevel returns before storing the level
     * otherwise.
     */
    public final static boolean sSupportHardwareFilter = (android.os.Build.VERSION.SDK_INT >= 18 ? true : false);

    private Context context = null;
    private FileLog fileLog = null;
    private LivePlayerListener livePlayerListener = null;

    private View videoView = null;
    // phone state listener.
    private RtcPhoneListener rtcPhoneListener = null;
    private RtcPhoneListener.PhoneStateListener rtcPhoneStateListener = null;

    /**
     * Selected level plus the width, height, frame rate and kbps derived from it by setCaptureInfo
     * or the reduced-rate branch; the initial values match the 240p defaults.
     */
    private int captureVideoDefinition = kCaptureVideoDefinition_240p;
    private int captureVideoWidth = 320;
    private int captureVideoHeight = 240;
    private int captureVideoMaxFps = 15;
    private int captureVideoKbps = 200;
    /**
     * Passed as the last argument of every setVideoCaptureCapability call; nothing in this class
     * changes it.
     */
    private int caputreVideoKeyFrameInterval = 1;

    //high/std/720p/1080p definition config params.
    private static int stdCaptureVideoWidth = 0;
    /**
     * Each preset is filled by setParameter from the 4_3 section; if any of its four fields is 0,
     * setCaptureInfo ignores the preset and uses built-in numbers for that level.
     */
    private static int stdCaptureVideoHeight = 0;
    private static int stdCaptureVideoFps = 0;
    private static int stdCaptureVideoBitrate = 0;

    private static int highCaptureVideoWidth = 0;
    private static int highCaptureVideoHeight = 0;
    private static int highCaptureVideoFps = 0;
    private static int highCaptureVideoBitrate = 0;

    private static int _720pCaptureVideoWidth = 0;
    private static int _720pCaptureVideoHeight = 0;
    private static int _720pCaptureVideoFps = 0;
    private static int _720pCaptureVideoBitrate = 0;

    private static int superCaptureVideoWidth = 0;
    private static int superCaptureVideoHeight = 0;
    private static int superCaptureVideoFps = 0;
    private static int superCaptureVideoBitrate = 0;

    /**
     * Holds either a CameraGLSurfaceView or a CameraGLTextureView, which is why the beauty code
     * can cast with a single instanceof test.
     */
    private View localPreview = null;
    /**
     * Updated by onCameraOpening and used when querying the camera's supported formats.
     */
    private int curCameraId = 0;
    /**
     * Counts restarts after camera service death; capped at 10 in onCameraError and reset by
     * detachVideo.
     */
    private int retryCameraCount = 0;
    /**
     * Set only when onPause actually detached a running capture, so onResume reattaches only what
     * it stopped.
     */
    private boolean pauseOnCapturing = false;
    /**
     * Id returned by pushMediaStart; 0 means publishAVClose has nothing to stop.
     */
    private int publishStreamId = 0;
    private String streamHasVideo = "";
    private boolean publishing = false;
    /**
     * These capture flags keep start and stop idempotent and decide which teardown steps release
     * performs.
     */
    private boolean isAudioCapturing = false;
    private boolean isVideoCapturing = false;
    /**
     * Last speech level forwarded to the listener; repeats of the same level are suppressed.
     */
    private int lastSpeechLevel = 0;
    private int beautyLevel = 0;
    private AudioManager mAudioManager;
    /**
     * Audio mode found at construction, before any change, restored by release.
     */
    private int oldMode = 0;
    private boolean isFlashLightOpen = false;
    /**
     * Maps pull stream id to its render view. Only ViEAndroidSurfaceView or ViEAndroidTextureView
     * views enter it, because playAV rejects any other view whenever the stream carries video.
     */
    private Map<Integer, View> viewMap = null;
    /**
     * Stored values passed to the capturer on each attachVideoInternal.
     */
    private int portraitMode = 0;
    private int landscapeMode = 0;
    /**
     * When true, attachVideoInternal captures at 320x240, 10 fps, 100 kbps instead of the selected
     * preset; it changes only through switchVideoRate.
     */
    private boolean isReduceRate = false;
    /**
     * Sent with every encoded packet and given to the capturer at attach time.
     */
    private boolean isSendBlackFrame = false;
    private String publishUrl;
    /**
     * Maps remote user id to requested display type, kept so playAV can reapply it when that
     * user's stream starts.
     */
    private HashMap<Integer, Integer> mRemoteDisplayModeMap = null;
    private boolean mHwCodecSupported;

    private WeakReference<View> pullView = null;

    /**
     * Playout scales: 0.3 while audio is captured, 0.5 after capture stops, and 0.7 of each
     * stream's maximum in resetStreamVolume.
     */
    private final double DEFAULT_OUTPUT_VOLUME_SCALE = 0.7;
    private final double PUBLISH_OUTPUT_VOLUME_SCALE = 0.3;
    private final double UNPUBLISH_OUTPUT_VOLUME_SCALE = 0.5;

    /**
     * Shared by all instances; setThresholdParameters overwrites all five values before handing
     * the object to RTCPlayer.
     */
    private static ThresholdInfo thresholdInfo = new ThresholdInfo(5, 3, 5, 30, 20);
    private VideoCapturerAndroid videoCapturer;

    /**
     * Time of the last forwarded notification for each throttled message type. Each is updated
     * only when a notification is actually forwarded, and being static, throttling spans all
     * instances.
     */
    private static long mLastTimeofMsgDownserverDisconnect = 0L;
    private static long mLastTimeofMsgUpserverDisconnect = 0L;
    private static long mLastTimeofMsgAVConnectFail = 0L;
    /**
     * Counts setBeautyLevel calls; only the call that finds it at 6 turns logging on.
     */
    private static int mEnableLog = 0;
    // minimum interval in milliseconds between repeated notifications of the same failure.
    private final static long kMsgUITime = 1000;

    public boolean isHwCodecSupported() {
        return mHwCodecSupported;
    }

    static {
        // Runs at class initialisation, so the native library is loaded before the constructor
        // creates any RTCPlayer.
        System.loadLibrary("mediaplayer_live");
    }

    //set audio data listener
    private WebRtcAudioRecord.AudioDataLisenter audioDataLisenter = new WebRtcAudioRecord.AudioDataLisenter() {
        // Relays the recorder status: an error becomes onOpenAudioRecordFailed(false), otherwise
        // onOpenAudioRecordSuccess. It is dropped when no listener is set, installed by the
        // constructor and removed by release.
        @Override
        public void onAudioDataError(boolean hasError) {
            if (livePlayerListener != null) {
                if(hasError) {
                    livePlayerListener.onOpenAudioRecordFailed(false);
                }
                else {
                    livePlayerListener.onOpenAudioRecordSuccess();
                }
            }
        }
    };

    /**
     * Reroutes audio on headset-plug broadcasts. A wired headset turns the speaker off. A2DP or
     * SCO starts SCO after a delay. Otherwise the speaker turns on in communication mode. It runs
     * again whenever setAudioMode re-registers it.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (mAudioManager .isWiredHeadsetOn()) {
                FileLog.d(LivePlayerImpl.class, TAG, "onReceive: wiredHead on, speaker off.");
                mAudioManager.setSpeakerphoneOn(false);
                // Wired route uses AEC parameters (4, 2, 5); the speaker branch below uses (4, 4,
                // 5), matching the choice made in the constructor.
                setAecParameters(4, 2, 5);
            } else if (mAudioManager.isBluetoothA2dpOn() || mAudioManager.isBluetoothScoOn()) {
                Log.d(TAG, "onReceive: bluetooth is on");
                // The Handler binds to the looper of the thread running onReceive, and the SCO
                // setup runs 2500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAudioManager.startBluetoothSco();
                        mAudioManager.setBluetoothScoOn(true);
                        mAudioManager.setSpeakerphoneOn(false);
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        Log.d(TAG, "onReceive: bluetooth setMode");
                    }
                }, 2500);
            }
            else {
                FileLog.d(LivePlayerImpl.class, TAG, "onReceive: bluetooth off, speaker on.");
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                mAudioManager.setSpeakerphoneOn(true);
                setAecParameters(4, 4, 5);
            }
        }
    };

    /**
     * Handles Bluetooth connection state changes. When connected with SCO or A2DP on, SCO restarts
     * after 1000 ms. When disconnected, SCO turns off and the speaker turns on. Connecting and
     * disconnecting states are ignored.
     */
    private BroadcastReceiver bluetoothPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null) {
                Log.d(TAG, "onReceive: bluetooth callback");
                try {
                    // Blocks the receiving thread for one second before the state is read; an
                    // interrupt is only printed and handling continues.
                    Thread.sleep(1000);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                if (intent.getAction() == BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
                    FileLog.d(LivePlayerImpl.class, TAG, "onReceive: bluetooth state changed to " + state);

                    switch (state) {
                        case BluetoothAdapter.STATE_CONNECTED:
                            if(mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAudioManager.stopBluetoothSco();
                                        mAudioManager.startBluetoothSco();
                                        mAudioManager.setBluetoothScoOn(true);
                                        mAudioManager.setSpeakerphoneOn(false);
                                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                        FileLog.d(LivePlayerImpl.class, TAG, "BroadcastReceiver, bluetooth connected, set audio mode to ROUTE_BLUETOOTH");
                                    }
                                }, 1000);
                            }
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTED:
                            mAudioManager.setBluetoothScoOn(false);
                            mAudioManager.setSpeakerphoneOn(true);
                            break;
                        case BluetoothAdapter.STATE_CONNECTING:
                            break;
                        case BluetoothAdapter.STATE_DISCONNECTING:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Keeps the native display window in step with view size changes. The work is posted to the
     * main looper and the stream id is looked up when it runs, so a view closed in the meantime
     * yields -1 and is skipped.
     */
    private LivePlayerVideoView.VideoViewRenderListener videoViewRenderListener = new LivePlayerVideoView.VideoViewRenderListener() {
        @Override
        public void onViewSizeChanged(final View view, final int width, final int height) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if(rtcPlayer != null) {
                        int stream = getStreamIDByView(view);
                        if(stream != -1) {
                            rtcPlayer.playSetVideoDisplayWindow(stream, view, 0, 0, width, height);
                        }
                    }

                }
            });
        }
    };

    /**
     * Pushes each encoded packet to the native player. The length is taken from the buffer's limit
     * and sent with the current black-frame flag; packets are dropped once the shared player is
     * null.
     */
    private VideoCapturerAndroid.OnFrameEncodeCompleteCallback onFrameEncodeCompleteCallback = new VideoCapturerAndroid.OnFrameEncodeCompleteCallback() {
        public void onFrameEncodeComplete(ByteBuffer data, long timeStamp, int keyType, int index) {
            if (rtcPlayer == null) {
                return;
            }
            rtcPlayer.onRecvVideoCapturedPacket(data, data.limit(), timeStamp, keyType, index, isSendBlackFrame);
        }
    };

    private VideoCapturerAndroid.OnFrameCapturedCallback onFrameCapturedCallback = new VideoCapturerAndroid.OnFrameCapturedCallback() {
        // Raw frames go to the native player with the array length as size; the keyType argument
        // is not passed on.
        public void onFrameCaptured(byte[] data, long timeStamp, int keyType, int index) {
            if (rtcPlayer == null) {
                return;
            }
            rtcPlayer.onRecvVideoCapturedFrame(data, data.length, timeStamp, index);
        }
    };

    /**
     * Portrait output keeps the configured height and derives a 3:4 width with integer division:
     * height 480 gives 480 * 3 / 4 = 360, so 360x480.
     */
    private VideoCapturerAndroid.OnPortraitVideoSizeCallback onPortraitVideoSizeCallback = new VideoCapturerAndroid.OnPortraitVideoSizeCallback() {
        @Override
        public void onPortraitVideoSize() {
            rtcPlayer.setVideoCaptureCapability(captureVideoHeight * 3 / 4, captureVideoHeight, captureVideoMaxFps, captureVideoKbps * 1000, caputreVideoKeyFrameInterval);
        }

        @Override
        public void onResetCaptureFormat(CaptureFormat format) {
            // Adopts the format the camera actually offered. Native capture is stopped and started
            // again after the capability changes, so the new size applies on that restart.
            int width = format.width;
            int height = format.height;
            FileLog.d(LivePlayerImpl.class, TAG, "set capability width=" + width + ", height=" + height);
            rtcPlayer.setVideoCaptureCapability(format.width, format.height, captureVideoMaxFps, captureVideoKbps * 1000, caputreVideoKeyFrameInterval);
            rtcPlayer.captureVideoStop();
            rtcPlayer.captureVideoStart();
        }
    };

    private VideoCapturerAndroid.OnLandscapeVideoSizeCallback onLandscapeVideoSizeCallback = new VideoCapturerAndroid.OnLandscapeVideoSizeCallback() {
        @Override
        public void onLandscapeVideoSize() {
            // Landscape output keeps the configured width and derives a 4:3 height: width 640
            // gives 640 * 3 / 4 = 480.
            rtcPlayer.setVideoCaptureCapability(captureVideoWidth, captureVideoWidth * 3 / 4, captureVideoMaxFps, captureVideoKbps * 1000, caputreVideoKeyFrameInterval);
        }
    };

    /**
     * Camera lifecycle events from the capturer. Open success or failure goes to the listener,
     * onCameraOpening records the camera id used for format queries, and error 100 triggers
     * bounded restarts.
     */
    private VideoCapturerAndroid.CameraEventsHandler cameraEventsHandler = new VideoCapturerAndroid.CameraEventsHandler() {
        @Override
        public void onCameraOpenSuccess() {
            FileLog.d(LivePlayerImpl.class, TAG, "onCameraOpenSuccess.");
            if (livePlayerListener != null)
                livePlayerListener.onOpenCameraSuccess();
        }
        // Called when the camera fails to open.
        @Override
        public void onCameraOpenFailed() {
            FileLog.e(LivePlayerImpl.class, TAG, "onCameraOpenFailed.");
            if (livePlayerListener != null)
                livePlayerListener.onOpenCameraFailed(false);
        }
        @Override
        public void onFirstFrameAvailable() {}
        @Override
        public void onCameraError(int error, String errorMsg) {
            FileLog.e(LivePlayerImpl.class, TAG, "onCameraError : " + errorMsg);

            // 100: camera service died.
            if (100 == error && isVideoCapturing) {
                // Post-increment lets counts 0 through 9 pass, so at most 10 restarts happen until
                // detachVideo resets the counter. Each restart reuses the current capture settings
                // and beauty level.
                if (retryCameraCount++ < 10) {
                    FileLog.d(LivePlayerImpl.class, TAG, "Camera service died, try to restart camera service.");
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        FileLog.d(LivePlayerImpl.class, TAG, e.getLocalizedMessage());
                    }
                    videoCapturer.startCapture(captureVideoWidth, captureVideoHeight, captureVideoMaxFps, captureVideoKbps * 1000, beautyLevel, context);
                }
            }
        }
        @Override
        public void onCameraClosed() {}
        @Override
        public void onCameraOpening(int cameraId) {
            curCameraId = cameraId;
        }
    };

    /**
     * Sets the music and voice-call streams to 70% of their maximum, truncated: for a maximum of
     * 15, 15 * 0.7 = 10.5 becomes 10.
     */
    private void resetStreamVolume() {
        mAudioManager.setStreamVolume(mAudioMode, -1, 0);
        int[] volumeToModes = new int[]{AudioManager.STREAM_MUSIC, AudioManager.STREAM_VOICE_CALL};
        for (int volumeToMode : volumeToModes)
        {
            int maxVolume = mAudioManager.getStreamMaxVolume(volumeToMode);
            int volume = (int) ((float) maxVolume * DEFAULT_OUTPUT_VOLUME_SCALE);
            FileLog.i(LivePlayerImpl.class, TAG, "reset stream (mode:" + volumeToMode + ") volume to " + volume +" of "+maxVolume);
            mAudioManager.setStreamVolume(volumeToMode, volume, 0);
        }

    }

    /**
     * Re-enables SCO routing only when A2DP is on; otherwise it just logs and leaves routing as it
     * is.
     */
    public void setAudioDevice() {
        if (mAudioManager != null) {
            if (mAudioManager.isBluetoothA2dpOn()) {
                FileLog.d(LivePlayerImpl.class, TAG, "bluetooth is on again.");
                mAudioManager.startBluetoothSco();
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setSpeakerphoneOn(false);
            } else {
                FileLog.d(LivePlayerImpl.class, TAG, "bluetooth is off in fact.");
            }
        }
    }
    // set playout volume scale, clamped to [0, 10].
    public void setOutputVolumeScale(String func, float scale) {
        // For example -0.5 becomes 0 and 12.5 becomes 10. Without a native player the value is
        // dropped, not kept for later.
        if(scale < 0.0f) {
            scale = 0.0f;
        }
        if(scale > 10.0f) {
            scale = 10.0f;
        }
        if (rtcPlayer != null) {

            FileLog.v(LivePlayerImpl.class, TAG, "[" + func + "] set output volume scale to: " + scale);
            rtcPlayer.setOutputVolumeScale(scale);
        }
    }

    /**
     * Type 0 selects voice-call playout and 1 music; other values still reach WebRtcAudioTrack but
     * leave mAudioMode unchanged. Receivers are unregistered first, so re-registering does not add
     * a second registration.
     */
    @Override
    public void setAudioMode(int type) {
        FileLog.d(LivePlayerImpl.class, TAG, "setAudioMode to " + (type == 0 ? "VOICE_CALL" : "MUSIC"));

        WebRtcAudioTrack.setAudioPlayMode(type);

        if(type == 0) {
            mAudioMode = AudioManager.STREAM_VOICE_CALL;
        } else if(type == 1) {
            mAudioMode = AudioManager.STREAM_MUSIC;
        }
        unregisterHeadsetPlugReceiver();
        registerHeadsetPlugReceiver();
    }
    /**
     * Stops playback in the audio track; release calls it.
     */
    private void setStopPlayout() {
        WebRtcAudioTrack.setStopPlay();
    }
    @Deprecated
    public void setCropCaptureFrame(boolean crop) {}
    public static void setUpstreamSupportUdp(boolean supportUdp) {}
    public static void setAudioCodec(int type) {
        RTCPlayer.setAudioCodec(type);
    }
    /**
     * Reads configuration into static state. buffer_tcp_default in seconds becomes milliseconds,
     * e.g. "1.5" gives 1500 ms for both curBufferTime and tcpBufferTime. Then it sets the audio
     * codec and the four 4_3 presets. A missing key makes the org.json getter throw JSONException,
     * which is swallowed, so fields parsed before it keep their new values and later ones keep old
     * values.
     */
    public static void setParameter(JSONObject jsonObject) {
        try {
            JSONObject avOutObj = null;
            JSONObject avOutObj2 = jsonObject.getJSONObject("av");
            if (avOutObj2 != null) {
                float tcpDelay = Float.parseFloat(avOutObj2.getString("buffer_tcp_default")) * 1000.0f;
                tcpBufferTime = (long) tcpDelay;
                curBufferTime = tcpBufferTime;
                tcp_delay = tcpDelay;

                // The UDP buffer is computed the same way; playAV uses it for URLs that are not
                // rtmp.
                udpBufferTime = (long) (Float.parseFloat(avOutObj2.getString("buffer_udp_default")) * 1000.0f);
            }
            setAudioCodec(jsonObject.getInt("live_audio_codec"));
            avOutObj = jsonObject.getJSONObject("live_definition");
            if (avOutObj == null) {
                return;
            }
            avOutObj = avOutObj.getJSONObject("4_3");
            if (avOutObj == null) {
                return;
            }
            JSONObject innerObject = null;
            innerObject = avOutObj.getJSONObject("std");
            if (innerObject != null) {
                stdCaptureVideoWidth = innerObject.getInt("width");
                stdCaptureVideoHeight = innerObject.getInt("height");
                stdCaptureVideoFps = innerObject.getInt("frame_per_second");
                stdCaptureVideoBitrate = innerObject.getInt("bitrate");
                // Bitrate floors: std is raised to at least 200 kbps and high to at least 300;
                // 720p and 1080p take the value as given.
                if(stdCaptureVideoBitrate < 200)
                    stdCaptureVideoBitrate = 200;
            }
            innerObject = avOutObj.getJSONObject("high");
            if (innerObject != null) {
                highCaptureVideoWidth = innerObject.getInt("width");
                highCaptureVideoHeight = innerObject.getInt("height");
                highCaptureVideoFps = innerObject.getInt("frame_per_second");
                highCaptureVideoBitrate = innerObject.getInt("bitrate");
                if(highCaptureVideoBitrate < 300)
                    highCaptureVideoBitrate = 300;
            }
            innerObject = avOutObj.getJSONObject("720p");
            if (innerObject != null) {
                _720pCaptureVideoWidth = innerObject.getInt("width");
                _720pCaptureVideoHeight = innerObject.getInt("height");
                _720pCaptureVideoFps = innerObject.getInt("frame_per_second");
                _720pCaptureVideoBitrate = innerObject.getInt("bitrate");
            }
            innerObject = avOutObj.getJSONObject("1080p");
            if (innerObject != null) {
                superCaptureVideoWidth = innerObject.getInt("width");
                superCaptureVideoHeight = innerObject.getInt("height");
                superCaptureVideoFps = innerObject.getInt("frame_per_second");
                superCaptureVideoBitrate = innerObject.getInt("bitrate");
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Builds an instance. It sets up the shared native player and its message handler, the
     * recorder callback, audio mode and route, stream volumes, the hardware codec flag, broadcast
     * receivers and the phone-state listener. The context is kept for receivers, permission checks
     * and capture.
     */
    public LivePlayerImpl(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        fileLog = FileLog.getInstance();
        FileLog.start(context);
        // create rtcPlayer.
        if (rtcPlayer == null) {
            // Double-checked locking on the volatile static lets only one thread create the
            // player; create(context) still runs for every instance.
            synchronized (RTCPlayer.class) {
                if (rtcPlayer == null) rtcPlayer = new RTCPlayer(context);
            }
        }
        if(rtcPlayer != null) {
            rtcPlayer.create(context);
            // Native messages carry a type code, two integers and an optional payload; for most
            // types arg1 is the stream id. Each handled type becomes one listener call.
            rtcPlayer.setOnMessageHandler(new RTCPlayer.OnMessageHandler() {
                @Override
                public void onMessage(int type, int arg1, int arg2, byte[] obj) {
                    switch (type) {
                        case 100: // kRTCMsgAVConnectSuccess
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", " + arg2 + " kRTCMsgAVConnectSuccess.");
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVConnectSuccess(arg1);
                            }
                            break;

                        case 101: // kRTCMsgAVConnectFail
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", " + arg2 + " kRTCMsgAVConnectFail.");
                            // Forwarded at most once per kMsgUITime: a failure at 0 ms is sent,
                            // one at 600 ms is dropped without moving the timestamp, and one at
                            // 1200 ms is sent.
                            if (livePlayerListener != null &&
                                    (System.currentTimeMillis() - mLastTimeofMsgAVConnectFail) > kMsgUITime) {
                                livePlayerListener.onAVConnectFailed(arg1);
                                mLastTimeofMsgAVConnectFail = System.currentTimeMillis();
                            }
                            break;

                        case 200: // kRTCMsgAVPlaySuccess
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", type=" + arg2 + ", kRTCMsgAVPlaySuccess.");
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVPlaySuccess(arg1);
                            }
                            break;
                        case 201: // kRTCMsgAVPlayFail
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", " + arg2 + " kRTCMsgAVPlayFail.");
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVPlayFailed(arg1);
                            }
                            break;
                        case 202: // kRTCMsgAVPlayLag
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + " kRTCMsgAVPlayLag.");
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVPlayLag(arg1, arg2);
                            }
                            break;
                        case 203: // kRTCMsgAVPlaySwitch
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + " kRTCMsgAVPlaySwitch.");
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVPlaySwitch(arg1);
                            }
                            break;
                        case 20: // speech level
                            // notify the user only when the speech level changed.
                            if (lastSpeechLevel != arg1) {
                                // lastSpeechLevel only advances when a listener exists, so a
                                // listener set later still receives the current level.
                                if (livePlayerListener != null) {
                                    livePlayerListener.onAVSpeechLevelReport(arg1);
                                    lastSpeechLevel = arg1;
                                }
                            }
                            break;
                        case 110: // audio data
                            if (livePlayerListener != null) {
                                livePlayerListener.onAVAudioData(obj);
                            }
                            break;
                        case 301: // kRTCMsgOpenAudioRecordFailed
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + " kRTCMsgOpenAudioRecordFailed.");
                            if (livePlayerListener != null) {
                                // Passes true, as attachAudio does for missing permission below
                                // API 23, whereas the recorder error callback passes false.
                                livePlayerListener.onOpenAudioRecordFailed(true);
                            }
                            break;
                        case 302: // kRTCMsgOpenCameraFailed
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + " kRTCMsgOpenCameraFailed.");
                            if (livePlayerListener != null)
                                livePlayerListener.onOpenCameraFailed(false);
                            break;

                        case 401: // kRTCMsgSwitchVideoRate
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + " kRTCMsgSwitchVideoRate.");
                            // arg2 of 0 means reduce; switchVideoRate restarts capture only when
                            // this differs from the current state.
                            boolean isReduce = (arg2 == 0 ? true : false);
                            switchVideoRate(isReduce);
                            break;
                        case 500: // kRTCMsgUpserverDisconnect
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", " + arg2 + " kRTCMsgUpserverDisconnect.");
                            if (livePlayerListener != null &&
                                    (System.currentTimeMillis() - mLastTimeofMsgUpserverDisconnect) > kMsgUITime) {
                                livePlayerListener.onUpserverDisconnect(arg1);
                                mLastTimeofMsgUpserverDisconnect = System.currentTimeMillis();
                            }
                            break;
                        case 501: // kRTCMsgDownserverDisconnect
                            FileLog.d(LivePlayerImpl.class, TAG, "onMessage: streamId=" + arg1 + ", " + arg2 + " kRTCMsgDownserverDisconnect.");
                            if (livePlayerListener != null &&
                                (System.currentTimeMillis() - mLastTimeofMsgDownserverDisconnect) > kMsgUITime) {
                                livePlayerListener.onDownserverDisconnect(arg1);
                                mLastTimeofMsgDownserverDisconnect = System.currentTimeMillis();
                            }
                            break;
                        case 400: // kRTCMsgStreamVideoSizeChanged
                            if (livePlayerListener != null) {
                                // w and h are only logged; the listener call queries both sizes
                                // again.
                                int w = getStreamVideoWidth(arg1);
                                int h = getStreamVideoHeight(arg1);
                                FileLog.d(LivePlayerImpl.class, TAG, "onMessage: kRTCMsgStreamVideoSizeChanged streamId="+arg1+ "-"+w+"*"+h);
                                livePlayerListener.onStreamVideoSizeChanged(arg1, getStreamVideoWidth(arg1), getStreamVideoHeight(arg1));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Installed per instance and cleared in release.
        WebRtcAudioRecord.setAudioDataLisenter(audioDataLisenter);
        // Read before any mode change so release restores the pre-construction mode.
        oldMode = mAudioManager.getMode();
        FileLog.d(LivePlayerImpl.class, TAG, "Current audio manager mode:"+oldMode);
        // Every device model except one specific model string switches to communication mode here.
        if(!android.os.Build.MODEL.equals("MI 5")){
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        setAudioSource(MediaRecorder.AudioSource.MIC);
        resetStreamVolume();

        FileLog.d(LivePlayerImpl.class, TAG, "AVSDK version number:1.1.267");
        String boardName = BuildInfo.getBoard();
        String cpuAbi = BuildInfo.getCPUABI();
        int sdkVersion = BuildInfo.getSdkVersion();
        String release = BuildInfo.getBuildRelease();
        FileLog.d(LivePlayerImpl.class, TAG, "device Build.BOARD:"+boardName+
                "\nCPU ABI:"+cpuAbi+"\nsdk:"+sdkVersion+"\nRelease:"+release);

        // Hardware encoding is assumed only from API 18 with H.264 encoder support; the flag goes
        // to previews and the capturer.
        mHwCodecSupported = (android.os.Build.VERSION.SDK_INT >= 18)
                && MediaCodecVideoEncoder.isH264HwSupported();

        // if wired headset on, set Speaker phone off.
        if (mAudioManager.isWiredHeadsetOn()) {
            FileLog.d(LivePlayerImpl.class, TAG, "set speaker phone off.");
            mAudioManager.setSpeakerphoneOn(false);
            setAecParameters(4, 2, 5);
        } else {
            FileLog.d(LivePlayerImpl.class, TAG, "set speaker phone on.");
            mAudioManager.setSpeakerphoneOn(true);
            setAecParameters(4, 4, 5);
        }
        // On two specific board names the mode is overridden to MODE_NORMAL after the earlier
        // communication-mode setting.
        String[] models = new String[]{"cepheus", "sdm660"};
        for(String model : models) {
            if(BuildInfo.getBoard().equalsIgnoreCase(model)) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                break;
            }
        }
        //if bluetooth on, route audio through bluetooth SCO.
        if (mAudioManager.isBluetoothA2dpOn()) {
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.startBluetoothSco();
        }
        // Display modes and the view map start empty for each instance.
        mRemoteDisplayModeMap = new HashMap<Integer, Integer>();

        registerHeadsetPlugReceiver();

        viewMap = new HashMap<Integer, View>();
        initPhoneListener();

    }
    /**
     * Registers both receivers on the stored context; an IllegalArgumentException is only logged.
     * It pairs with unregisterHeadsetPlugReceiver, which setAudioMode and release call.
     */
    private void registerHeadsetPlugReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(headsetPlugReceiver, intentFilter);

            IntentFilter bluetoothFilter = new IntentFilter();
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            context.registerReceiver(bluetoothPlugReceiver, bluetoothFilter);

        }catch (IllegalArgumentException e) {
            FileLog.e(LivePlayerImpl.class, TAG, e.getLocalizedMessage());
        }
    }
    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and logged.
     */
    private void unregisterHeadsetPlugReceiver() {
        try {
            if (headsetPlugReceiver != null)
                context.unregisterReceiver(headsetPlugReceiver);
            if(bluetoothPlugReceiver != null)
                context.unregisterReceiver(bluetoothPlugReceiver);
        } catch (IllegalArgumentException e) {
            FileLog.e(LivePlayerImpl.class, TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Runs once per instance. The listener mutes playout while a call rings or is active, and on
     * hang-up unmutes it and turns the speaker back on unless a wired headset or A2DP is on. From
     * API 31 listening starts only if READ_PHONE_STATE is granted; without it no call-state events
     * arrive.
     */
    private void initPhoneListener() {
        if (rtcPhoneListener == null) {
            FileLog.d(LivePlayerImpl.class, TAG, "create phone state listener.");
            // set phone state listener.
            rtcPhoneStateListener = new RtcPhoneListener.PhoneStateListener() {
                @Override
                public void onPhoneStateChanged(RtcPhoneListener.PHONESTATE phoneState) {
                    String state = phoneState.name();
                    FileLog.d(LivePlayerImpl.class, TAG, "phone state changed:" + state);
                    // if phone hang up, unmute output.
                    if (phoneState == RtcPhoneListener.PHONESTATE.PHONE_STATE_HANGUP) {
                        FileLog.d(LivePlayerImpl.class, TAG, "phone hang up.");
                        setOutputMute(false);
                        // reset phone playout voice call output.
                        if (!mAudioManager.isWiredHeadsetOn() && !mAudioManager.isBluetoothA2dpOn()) {
                            mAudioManager.setSpeakerphoneOn(true);
                        } else {
                            mAudioManager.setSpeakerphoneOn(false);
                        }
                    }
                    // if phone ringing or offhook(talking), set output mute.
                    else {
                        FileLog.d(LivePlayerImpl.class, TAG, "phone is calling.");
                        setOutputMute(true);
                    }
                }
            };
            rtcPhoneListener = new RtcPhoneListener(context, rtcPhoneStateListener);
            if(Build.VERSION.SDK_INT >= API_31) {
                if(context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if(tManager != null) {
                        tManager.listen(rtcPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                }
            } else {
                TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if(tManager != null) {
                    tManager.listen(rtcPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    }

    @Override
    public void setLivePlayerListener(LivePlayerListener listener) {
        livePlayerListener = listener;
    }

    public void setMaxLogFileLength(long maxLength) {
        FileLog.setMaxLogFileLength(maxLength);
        return;
    }

    public void setMaxLogFileLong(long maxLength) {
        FileLog.setMaxLogFileLong(maxLength);
        return;
    }

    @Override
    public String getLogFilePath() {
        return FileLog.getLogFilePath();
    }

    /**
     * Keys are copied first because playAVClose removes entries from viewMap, and removing during
     * iteration of the key set would throw ConcurrentModificationException. Only streams with a
     * bound view are in viewMap, so audio-only pulls are not closed here.
     */
    public void closeAllPullStream() {
        FileLog.d(LivePlayerImpl.class, TAG, "Close all pull streams.");
        if (rtcPlayer == null) {
            return;
        }

        if (viewMap != null) {
            ArrayList<Integer> keys = new ArrayList<>();
            for (Integer key : viewMap.keySet()) {
                keys.add(key);
            }
            for (Integer key : keys) {
                playAVClose(key);
            }
        }
    }

    /**
     * Tears down in this order: stored display modes, recorder callback, playout, saved audio
     * mode, SCO, receivers and phone listener. Then it stops capture, publishing and pulls before
     * destroying the shared native player and nulling it for every instance. Logging stops last.
     */
    @Override
    public void release() {
        FileLog.d(LivePlayerImpl.class, TAG, "liveplayer release.");
        // The map is set to null only when it held entries; an empty map stays allocated.
        if(mRemoteDisplayModeMap != null && mRemoteDisplayModeMap.size() > 0) {
            mRemoteDisplayModeMap.clear();
            mRemoteDisplayModeMap = null;
        }
        WebRtcAudioRecord.setAudioDataLisenter(null);
        setStopPlayout();
        mAudioManager.setMode(oldMode);
        if(mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn()) {
            mAudioManager.stopBluetoothSco();
        }
        unregisterHeadsetPlugReceiver();
        if (rtcPhoneListener != null) {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null) {
                tManager.listen(rtcPhoneListener, PhoneStateListener.LISTEN_NONE);
            }
            rtcPhoneListener = null;
        }
        if (rtcPlayer != null) {
            // Capture, publish and pulls are stopped while rtcPlayer is still set, because each of
            // those methods returns early when it is null.
            if (isAudioCapturing) {
                detachAudio();
                isAudioCapturing = false;
            }

            if (isVideoCapturing) {
                detachVideo();
                isVideoCapturing = false;
            }

            if (publishing) {
                publishAVClose();
                publishing = false;
            }

            if (videoCapturer != null) {
                videoCapturer.release();
                videoCapturer = null;
            }
            closeAllPullStream();
            rtcPlayer.destroy();
            rtcPlayer = null;
        }

        if (fileLog != null) {
            FileLog.stop();
        }
    }

    /**
     * Only a running capture is detached and remembered; repeated onPause calls do nothing more.
     */
    public void onPause() {
        if (isVideoCapturing && pauseOnCapturing == false) {
            detachVideo();
            pauseOnCapturing = true;
        }
    }

    /**
     * Reattaching goes through attachVideo, so the camera permission is checked again.
     */
    public void onResume() {
        if (pauseOnCapturing == true) {
            attachVideo();
            pauseOnCapturing = false;
        }
    }

    /**
     * Linear search by view identity. It returns -1 for a null view or no match, and its cost
     * grows with the number of open pull streams.
     */
    private int getStreamIDByView(View view) {
        if(view != null && viewMap != null) {
            Iterator iter = viewMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if(view == (View)entry.getValue()) {
                    return (int)entry.getKey();
                }
            }
        }
        return -1;
    }

    /**
     * Default view used by the playAV and playAVStart overloads that take no view.
     */
    public void setVideoView(SurfaceView surfaceView) {
        FileLog.d(LivePlayerImpl.class, TAG, "setVideoView surfaceview.");
        videoView = surfaceView;
    }

    public void setVideoView(TextureView textureView) {
        FileLog.d(LivePlayerImpl.class, TAG, "setVideoView textureview.");
        videoView = textureView;
    }

    /**
     * A null preview is ignored and the previous one kept; the hardware codec flag is handed to
     * the view before it is stored.
     */
    @Override
    public void setLocalPreview(CameraGLSurfaceView previewView) {
        FileLog.d(LivePlayerImpl.class, TAG, "setLocalPreview.");

        if (previewView == null) {
            return;
        }
        FileLog.d(LivePlayerImpl.class, TAG, "setLocalPreview surfaceview.");
        previewView.setHwCodecSupported(mHwCodecSupported);
        localPreview = previewView;
    }

    @Override
    public void setLocalPreview(CameraGLTextureView previewView) {
        FileLog.d(LivePlayerImpl.class, TAG, "setLocalPreview.");
        if (previewView == null) {
            return;
        }
        FileLog.d(LivePlayerImpl.class, TAG, "setLocalPreview textureview.");
        previewView.setHwCodecSupported(mHwCodecSupported);
        localPreview = previewView;
    }

    // userId -- unique identifier of a user
    @Override
    public void setLocalUserId(int userId) {
        FileLog.d(LivePlayerImpl.class, TAG, "setLocalUserId, userId=" + userId);
        if (rtcPlayer != null) {
            rtcPlayer.setLocalUserId(userId);
        }
    }

    @Override
    public boolean isPublishing() {
        return publishing;
    }

    /**
     * Changes the default for later rtmp pulls and publishAV, and applies it to the native player
     * at once when one exists.
     */
    @Deprecated
    public void playSetBufferingTime(long msec)
    {
        curBufferTime = msec;
        if (rtcPlayer != null)
        {
            rtcPlayer.playSetBufferingTime(curBufferTime);
        }
    }

    @Deprecated
    public void playSetStreamBufferTime(long msec, int streamId) {
        if (rtcPlayer != null)
        {
            rtcPlayer.playSetStreamBufferTime(msec, streamId);
        }
    }

    public void playSetSwitchParams(int netScore, int framerate, int networkType, int localNetScore) {
        if (rtcPlayer != null) {
            rtcPlayer.playSetSwitchParams(netScore, framerate, networkType, localNetScore);
        }
    }

    /**
     * The type is stored even without a native player, so playAV can reapply it when that user's
     * stream starts; mRemoteDisplayModeMap is non-null until release nulls a non-empty map.
     */
    @Override
    public void playDisplayFullRect(int type, int userId) {
        FileLog.d(LivePlayerImpl.class,TAG, "playDisplayFullRect, remoteUserId=" + userId);
        mRemoteDisplayModeMap.put(userId, type);
        if(rtcPlayer != null) {
            // only mode 1 is passed through, every other mode maps to 0.
            int displayMode = type == 1 ? 1 : 0;
            rtcPlayer.playSetVideoDisplayMode(userId, displayMode);
        }
    }


    /**
     * Forwards to the full playAV with the current default buffer and stream key 0. The long
     * buffer is converted to int through its decimal string, so a value outside int range throws
     * NumberFormatException.
     */
    @Override
    @Deprecated
    public int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View videoView) {
        FileLog.d(LivePlayerImpl.class, TAG,
                "playAV, playUrl=" + url + " audioOnly=" + videoOnly + " remoteUserId=" + remoteUserId + " publishIp=" + publishIp + " publishPort="
                        + publishPort + " view=true.");
        return playAV(url, videoOnly, remoteUserId, publishIp, publishPort, videoView, Integer.parseInt(String.valueOf(curBufferTime)), 0);
    }

    /**
     * Same as above, but renders into the view given to setVideoView.
     */
    @Override
    @Deprecated
    public int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort) {
        FileLog.d(LivePlayerImpl.class, TAG,
                "playAV, playUrl=" + url + " audioOnly=" + videoOnly + " remoteUserId=" + remoteUserId + " publishIp=" + publishIp + " publishPort="
                        + publishPort + ".");
        return playAV(url, videoOnly, remoteUserId, publishIp, publishPort, videoView, Integer.parseInt(String.valueOf(curBufferTime)), 0);
    }

    /**
     * Like the deprecated overload, but with a caller-chosen stream key, which goes to
     * playMediaStart unchanged.
     */
    @Override
    public int playAVStart(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View videoView, int streamKey) {
        FileLog.d(LivePlayerImpl.class, TAG,
                "playAVStart, playUrl=" + url + " audioOnly=" + videoOnly + " remoteUserId=" + remoteUserId + " publishIp=" + publishIp + " publishPort="
                        + publishPort + " view=true offIndex=" + streamKey + ".");
        return playAV(url, videoOnly, remoteUserId, publishIp, publishPort, videoView, Integer.parseInt(String.valueOf(curBufferTime)), streamKey);
    }
    @Override
    public int playAVStart(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, int streamKey) {
        FileLog.d(LivePlayerImpl.class, TAG,
                "playAVStart, playUrl=" + url + " audioOnly=" + videoOnly + " remoteUserId=" + remoteUserId + " publishIp=" + publishIp + " publishPort="
                        + publishPort + " offIndex=" + streamKey + ".");
        return playAV(url, videoOnly, remoteUserId, publishIp, publishPort, videoView, Integer.parseInt(String.valueOf(curBufferTime)), streamKey);
    }
    /**
     * Starts one pull and returns the native stream id, positive on success. It returns 0 for a
     * missing player, an empty URL or a wrong view type when video is wanted, and -1 for a URL
     * that is not rtmp without publishIp. With videoOnly false the stream flag is 3 and the view
     * is bound; with true the flag is 1 and no view is bound.
     */
    @Override
    public int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View view, int bufferTime, int streamKey) {
            FileLog.i(LivePlayerImpl.class, TAG,
                    "playAV, playUrl=" + url + " audioOnly=" + videoOnly + " remoteUserId=" + remoteUserId + " publishIp=" + publishIp + " publishPort=" + publishPort
                            + " bufferTime=" + bufferTime);
        if (rtcPlayer == null || url == null || url.length() == 0) {
            FileLog.e(LivePlayerImpl.class, TAG, "Invalid parameters");
            return 0;
        }
        // A view is required only when videoOnly is false, and it must be one of the two
        // ViEAndroid types, which keeps viewMap limited to them.
        if (!(view instanceof ViEAndroidTextureView) && !(view instanceof ViEAndroidSurfaceView) && videoOnly == false) {
            FileLog.e(LivePlayerImpl.class, TAG, "Invalid view type pass to playAV, need ViEAndroidTextureView or ViEAndroidSurfaceView");
            return 0;
        }
        // A null publishIp becomes empty so the length check and the native call both receive a
        // string.
        if (publishIp == null) {
            publishIp = "";
        }
        int streamFlag;
        int renderType = -1;
        int playBufferTime;
        if (!videoOnly) {
            streamHasVideo = url;
            // audio and video
            streamFlag = 3;
            renderType = 0;
        } else {
            // audio only
            streamFlag = 1;
        }
        if(videoOnly == false)
        {
            // Render type 1 for ViEAndroidTextureView and 0 for ViEAndroidSurfaceView; it stays -1
            // when no video is wanted.
            renderType = view instanceof ViEAndroidTextureView ? 1 : 0;
        }
        // rtmp URLs use curBufferTime, e.g. 1500 after setParameter read "1.5". Any other URL uses
        // udpBufferTime and requires a publish address.
        if (url.startsWith("rtmp://"))
        {
            playBufferTime = (int) curBufferTime;
        }
        else
        {
            playBufferTime = Integer.parseInt(String.valueOf(udpBufferTime));
            if (publishIp.length() == 0) {
                FileLog.e(LivePlayerImpl.class, TAG, "Failed to playAV(RTP) with empty publishIp string!");
                return -1;
            }
        }
        int ret = rtcPlayer.playMediaStart(url, streamFlag, remoteUserId, publishIp, publishPort, playBufferTime, renderType, streamKey);
        FileLog.d(LivePlayerImpl.class, TAG,"playAV, remoteUserId:"+remoteUserId+ " streamId:"+ret + " bufferTime:"+playBufferTime+" play success.");
        if (ret > 0) {
            // bind the render view to the stream when it carries video.
            if ((streamFlag & 2) != 0) {
                if (view != null) {
                    if (view instanceof ViEAndroidSurfaceView) {
                        ((ViEAndroidSurfaceView) view).setVideoViewRenderListener(videoViewRenderListener);
                    } else if (view instanceof ViEAndroidTextureView) {
                        ((ViEAndroidTextureView) view).setVideoViewRenderListener(videoViewRenderListener);
                    }
                    viewMap.put(ret, view);
                    // The window starts at the view's current size, 0x0 if it is not laid out yet;
                    // videoViewRenderListener updates it when the size changes.
                    rtcPlayer.playSetVideoDisplayWindow(ret, view, 0, 0, view.getWidth(), view.getHeight());
                    // Reapplies a display mode requested earlier for this remote user, possibly
                    // before the stream existed.
                    if(mRemoteDisplayModeMap != null && mRemoteDisplayModeMap.size() > 0) {
                        if(mRemoteDisplayModeMap.containsKey(remoteUserId)) {
                            int type = mRemoteDisplayModeMap.get(remoteUserId);
                            playDisplayFullRect(type, remoteUserId);
                        }
                    }
                }
            }
            // reset output volume while pull stream.
            if (isAudioCapturing == false) {
                // if not capturing, reset volume to 1.0.
                setOutputVolumeScale("playAV", 1.0f);
            }
        }
        return ret;
    }

    /**
     * Stops a pulled stream and unbinds its view. Ids of 0 or below skip the native stop but still
     * clear any map entry. Non-surface views are cast to ViEAndroidTextureView, which holds
     * because playAV stores only those two types.
     */
    @Override
    public void playAVClose(int recvStreamId) {
        FileLog.d(LivePlayerImpl.class, TAG, "playAVClose, streamId = " + recvStreamId);
        if (rtcPlayer == null) {
            return;
        }
        if (recvStreamId > 0) {
            rtcPlayer.playMediaStop(recvStreamId);
        }
        View v= viewMap.get(recvStreamId);
        if(v != null) {
            if(v instanceof ViEAndroidSurfaceView) {
                ((ViEAndroidSurfaceView)v).setVideoViewRenderListener(null);
            }
            else {
                ((ViEAndroidTextureView)v).setVideoViewRenderListener(null);
            }

            viewMap.remove(recvStreamId);
        }

        FileLog.d(LivePlayerImpl.class, TAG, "playAVClose end.");
    }


    /**
     * Starts publishing and returns the id from pushMediaStart, or -1 without a native player.
     * With a null or empty url nothing starts and the previous id is returned, 0 if none. The
     * default buffer is pushed to the native player in every case except a missing player.
     */
    @Override
    public int publishAV(String url, int streamIdSpecified, String param) {
        FileLog.d(LivePlayerImpl.class, TAG, "publishAV, publishUrl = " + url + ".");
        if (rtcPlayer == null) {
            return -1;
        }
        if (url == null || url.isEmpty() == true) {
        }
        else {
            publishStreamId = rtcPlayer.pushMediaStart(url, streamIdSpecified, param);
            publishUrl = url;
            publishing = true;
        }
        // set buffer setting.
        if (rtcPlayer != null) {
            rtcPlayer.playSetBufferingTime(curBufferTime);
        }

        return publishStreamId;
    }

    /**
     * Stops only a positive publish id and resets it to 0; publishing becomes false either way.
     */
    @Override
    public void publishAVClose() {
        FileLog.d(LivePlayerImpl.class, TAG, "publishAVClose, streamid=" + publishStreamId + ".");
        if (rtcPlayer == null) {
            return;
        }
        publishUrl = null;
        if (publishStreamId > 0) {
            rtcPlayer.pushMediaStop(publishStreamId);
            publishStreamId = 0;
        }
        publishing = false;
    }

    @Override
    public boolean isAudioAttached() {
        return isAudioCapturing;
    }

    /**
     * Below API 23 a missing RECORD_AUDIO permission is reported as onOpenAudioRecordFailed(true);
     * from API 23 it is only logged and no callback fires. With the permission granted, capture
     * starts.
     */
    @Override
    public void attachAudio() {
        FileLog.d(LivePlayerImpl.class, TAG, "attachAudio.");
        if (rtcPlayer == null) {
            return;
        }
        if (!WebRtcAudioUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            FileLog.e(LivePlayerImpl.class, TAG, "RECORD_AUDIO permission is missing, try to request.");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FileLog.w(LivePlayerImpl.class, TAG, "Error: RECORD_AUDIO permission should be confirmed.");
            } else {
                if (livePlayerListener != null)
                    livePlayerListener.onOpenAudioRecordFailed(true);
                FileLog.e(LivePlayerImpl.class, TAG, "Error: no RECORD_AUDIO permission");
            }
        } else {
            FileLog.d(LivePlayerImpl.class, TAG, "RECORD_AUDIO permission already granted.");
            attachAudioInternal();
        }
    }
    /**
     * Repeated calls do nothing. After starting, the speech level baseline resets to 0 so the
     * first nonzero level is reported, and 200 ms later the playout scale drops to 0.3.
     */
    private void attachAudioInternal() {
        FileLog.d(LivePlayerImpl.class, TAG, "attachAudioInternal, attach audio.");
        // attach audio.
        if (isAudioCapturing) {
            FileLog.d(LivePlayerImpl.class, TAG, "audio is already capturing.");
            return;
        }
        rtcPlayer.captureAudioStart();
        isAudioCapturing = true;
        lastSpeechLevel = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOutputVolumeScale("attachAudioInternal", (float) PUBLISH_OUTPUT_VOLUME_SCALE);
            }
        }, 200);
    }

    @Override
    public void detachAudio() {
        // Repeated calls do nothing. After stopping, the baseline resets and the playout scale
        // rises to 0.5 after 200 ms.
        FileLog.d(LivePlayerImpl.class, TAG, "detachAudio, isAudioCapturing=" + isAudioCapturing);
        if (rtcPlayer == null || isAudioCapturing == false) {
            return;
        }
        rtcPlayer.captureAudioStop();
        FileLog.d(LivePlayerImpl.class, TAG, "detachAudio, capture audio stop.");
        isAudioCapturing = false;
        lastSpeechLevel = 0;
        // capture stopped, reset volume to 0.5.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOutputVolumeScale("detachAudio", (float) UNPUBLISH_OUTPUT_VOLUME_SCALE);
            }
        }, 200);
    }

    @Override
    public void muteAudio() {
        // Mute and unmute act only while audio capture is running; otherwise they are ignored.
        FileLog.d(LivePlayerImpl.class, TAG, "muteAudio.");
        if (rtcPlayer == null || isAudioCapturing == false) {
            return;
        }
        rtcPlayer.captureAudioMute();
    }

    @Override
    public void unmuteAudio() {
        FileLog.d(LivePlayerImpl.class, TAG, "unmuteAudio.");
        if (rtcPlayer == null || isAudioCapturing == false) {
            return;
        }
        rtcPlayer.captureAudioUnmute();
    }

    @Override
    public boolean isVideoAttached() {
        return isVideoCapturing;
    }

    /**
     * True only if the current camera lists exactly 320x240; a null or empty format list and any
     * exception give false.
     */
    private boolean supportBaseDefinition() {
        try {
            List<CaptureFormat> formats = CameraEnumerationAndroid.getSupportedFormats(curCameraId);
            if (null == formats || formats.size() < 1)
                return false;

            for (CaptureFormat format : formats) {
                int width = format.width;
                int height = format.height;
                FileLog.d(LivePlayerImpl.class, TAG, "support format width="+width + ", height="+height);
                if (format.width == 320 && format.height == 240)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same scan as supportBaseDefinition, for any requested size.
     */
    private boolean checkSupportDefinition(int width, int height) {
        try {
            List<CaptureFormat> formats = CameraEnumerationAndroid.getSupportedFormats(curCameraId);
            if (null == formats || formats.size() < 1)
                return false;

            for (CaptureFormat format : formats) {
                int w = format.width;
                int h = format.height;
                FileLog.d(LivePlayerImpl.class, TAG, "support format width="+w + ", height="+h);
                if (format.width == width && format.height == height)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getCaptureVideoDefinition() {
        return captureVideoDefinition;
    }

    /**
     * If the camera lacks 320x240 the request becomes level 3 (720p); then any level outside 1..4
     * becomes 1. Example: 7 on a camera with 320x240 ends as 1, while 2 on a camera without it
     * ends as 3. It takes effect on the next attachVideoInternal.
     */
    @Override
    public void setCaptureVideoDefinition(int definition) {
        if (supportBaseDefinition()) {
            FileLog.d(LivePlayerImpl.class, TAG, "camera support current definition.");
            captureVideoDefinition = definition;
        }
        else {
            FileLog.d(LivePlayerImpl.class, TAG, "camera not support current definition.");
            captureVideoDefinition = kCaptureVideoDefinition_720p;
        }
        if (captureVideoDefinition < kCaptureVideoDefinition_min || captureVideoDefinition > kCaptureVideoDefinition_max) {
            captureVideoDefinition = kCaptureVideoDefinition_min;
        }
    }

    @Override
    public void attachVideo() {
        // Permission handling mirrors attachAudio: below API 23 a missing CAMERA permission
        // reports onOpenCameraFailed(true), from API 23 it is only logged.
        FileLog.d(LivePlayerImpl.class, TAG, "attachVideo.");
        // check camera permission first.
        if (!WebRtcAudioUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            FileLog.e(LivePlayerImpl.class, TAG, "CAMERA permission is missing, try to request.");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FileLog.w(LivePlayerImpl.class, TAG, "Error: CAMERA permission should be confirmed.");
            } else {
                if (livePlayerListener != null)
                    livePlayerListener.onOpenCameraFailed(true);
                FileLog.d(LivePlayerImpl.class, TAG, "Error: no CAMERA permission");
            }
        } else {
            FileLog.d(LivePlayerImpl.class, TAG, "CAMERA permission already granted.");
            attachVideoInternal();
        }
    }

    /**
     * Turns the selected level into capture values: the parsed preset if all four of its fields
     * are nonzero, otherwise built-in defaults. Example: level 2 with no parsed preset gives
     * 640x480 at 15 fps and 400 kbps, later sent as 400000 bps. Unknown levels fall back to the
     * 240p defaults.
     */
    private void setCaptureInfo() {
        if(captureVideoDefinition == kCaptureVideoDefinition_240p) {
            if(stdCaptureVideoWidth != 0 && stdCaptureVideoHeight != 0 && stdCaptureVideoBitrate != 0 && stdCaptureVideoFps != 0) {
                captureVideoWidth = stdCaptureVideoWidth;
                captureVideoHeight = stdCaptureVideoHeight;
                captureVideoMaxFps = stdCaptureVideoFps;
                captureVideoKbps = stdCaptureVideoBitrate;
            }
            else {
                captureVideoWidth = 320;
                captureVideoHeight = 240;
                captureVideoMaxFps = 15;
                captureVideoKbps = 200;
            }
        }else if(captureVideoDefinition == kCaptureVideoDefinition_480p) {
            if(highCaptureVideoWidth != 0 && highCaptureVideoHeight != 0 && highCaptureVideoBitrate != 0 && highCaptureVideoFps != 0) {
                captureVideoWidth = highCaptureVideoWidth;
                captureVideoHeight = highCaptureVideoHeight;
                captureVideoMaxFps = highCaptureVideoFps;
                captureVideoKbps = highCaptureVideoBitrate;
            }
            else {
                captureVideoWidth = 640;
                captureVideoHeight = 480;
                captureVideoMaxFps = 15;
                captureVideoKbps = 400;
            }
        }
        else if(captureVideoDefinition == kCaptureVideoDefinition_720p) {
            if(_720pCaptureVideoWidth != 0 && _720pCaptureVideoHeight != 0 && _720pCaptureVideoBitrate != 0 && _720pCaptureVideoFps != 0) {
                captureVideoWidth = _720pCaptureVideoWidth;
                captureVideoHeight = _720pCaptureVideoHeight;
                captureVideoMaxFps = _720pCaptureVideoFps;
                captureVideoKbps = _720pCaptureVideoBitrate;
            }
            else {
                captureVideoWidth = 1280;
                captureVideoHeight = 720;
                captureVideoMaxFps = 25;
                captureVideoKbps = 1000;
            }
        }else if(captureVideoDefinition == kCaptureVideoDefinition_1080p) {
            if(superCaptureVideoWidth != 0 && superCaptureVideoHeight != 0 && superCaptureVideoBitrate != 0 && superCaptureVideoFps != 0) {
                captureVideoWidth = superCaptureVideoWidth;
                captureVideoHeight = superCaptureVideoHeight;
                captureVideoMaxFps = superCaptureVideoFps;
                captureVideoKbps = superCaptureVideoBitrate;
            }
            else {
                captureVideoWidth = 1920;
                captureVideoHeight = 1080;
                captureVideoMaxFps = 25;
                captureVideoKbps = 2000;
            }
        }
        else {
            captureVideoWidth = 320;
            captureVideoHeight = 240;
            captureVideoMaxFps = 15;
            captureVideoKbps = 200;
        }
    }

    /**
     * Starts capture with the current settings before returning the format the capturer reports;
     * null when the player or capturer is missing.
     */
    private CaptureFormat getCaptureFormat() {
        if (rtcPlayer != null && videoCapturer != null) {
            videoCapturer.startCapture(captureVideoWidth, captureVideoHeight, captureVideoMaxFps, captureVideoKbps * 1000, beautyLevel, context);
            return videoCapturer.getCaptureFormat();
        }
        return null;
    }

    /**
     * Builds the capturer lazily with all callbacks and derives capture values from reduced rate
     * or preset. It gives the native player the capability before the capturer starts, then starts
     * native capture. The beauty level is reapplied to the preview when above 0.
     */
    private void attachVideoInternal() {
        FileLog.d(LivePlayerImpl.class, TAG, "attachVideoInternal, isVideoCapturing=" + isVideoCapturing + ".");
        if (isVideoCapturing) {
            FileLog.d(LivePlayerImpl.class, TAG, "video is already capturing.");
            return;
        }
        if (rtcPlayer == null || isVideoCapturing) {
            return;
        }
        if(videoCapturer == null) {
            videoCapturer = new VideoCapturerAndroid(cameraEventsHandler);
            videoCapturer.setHwCodecSupported(mHwCodecSupported);
            videoCapturer.setOnFrameEncodeCompleteCallback(onFrameEncodeCompleteCallback);
            videoCapturer.setOnFrameCapturedCallback(onFrameCapturedCallback);
            videoCapturer.setOnPortraitVideoSizeCallback(onPortraitVideoSizeCallback);
            videoCapturer.setOnLandscapeVideoSizeCallback(onLandscapeVideoSizeCallback);
        }

        if(localPreview != null)  {
            videoCapturer.setLocalPreview(localPreview);
        }
        // Reduced rate overrides any preset with 320x240, 10 fps and 100 kbps, sent as 100000 bps.
        if(!isReduceRate) {
            FileLog.d(LivePlayerImpl.class, TAG, "attachVideoInternal, isReduceRate is false.");
            setCaptureInfo();
        }
        else {
            FileLog.d(LivePlayerImpl.class, TAG, "attachVideoInternal, isReduceRate is true.");
            captureVideoWidth = 320;
            captureVideoHeight = 240;
            captureVideoMaxFps = 10;
            captureVideoKbps = 100;
        }
        FileLog.d(LivePlayerImpl.class, TAG, "capture video width=" + captureVideoWidth + ", height=" + captureVideoHeight);
        // kbps is converted to bps by multiplying by 1000, e.g. 200 becomes 200000.
        rtcPlayer.setVideoCaptureCapability(captureVideoWidth, captureVideoHeight, captureVideoMaxFps, captureVideoKbps * 1000, caputreVideoKeyFrameInterval);
        videoCapturer.setPortraitMode(portraitMode);
        videoCapturer.setLandscapeMode(landscapeMode);
        videoCapturer.setSendBlackFrame(isSendBlackFrame);
        videoCapturer.startCapture(captureVideoWidth, captureVideoHeight, captureVideoMaxFps, captureVideoKbps * 1000, beautyLevel, context);
        rtcPlayer.captureVideoStart();
        isVideoCapturing = true;
        if(beautyLevel > 0) {
            if(localPreview != null) {
                if(localPreview instanceof CameraGLSurfaceView) {
                    ((CameraGLSurfaceView)localPreview).setBeautyLevel(beautyLevel);
                }else {
                    ((CameraGLTextureView)localPreview).setBeautyLevel(beautyLevel);
                }

            }
        }
    }

    @Override
    public void detachVideo() {
        // Stops the camera before native capture; an interrupt while stopping is logged and
        // teardown continues. It also resets the restart budget used by onCameraError.
        FileLog.d(LivePlayerImpl.class, TAG, "detachVideo, isVideoCapturing=" + isVideoCapturing);
        if (rtcPlayer == null || videoCapturer == null || isVideoCapturing == false) {
            return;
        }
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            AVLogger.e( TAG, e);
        }
        rtcPlayer.captureVideoStop();
        FileLog.d(LivePlayerImpl.class, TAG, "detachVideo, capture video stop.");
        isVideoCapturing = false;
        retryCameraCount = 0;
    }

    @Override
    public void switchCamera() {
        // Acts only while capture runs; the capturer switches without a completion handler.
        FileLog.d(LivePlayerImpl.class, TAG, "switchCamera.");
        if (rtcPlayer == null || videoCapturer == null || isVideoCapturing == false) {
            return;
        }
        videoCapturer.switchCamera(null);
    }

    @Override
    public LivePlayerInfo getStreamInfo(int streamId) {
        // Returns native statistics for a positive stream id, otherwise null.
        if (rtcPlayer == null) {
            return null;
        }
        LivePlayerInfo info = null;
        if(streamId > 0) {
            info = (LivePlayerInfo) rtcPlayer.getLivePlayInfo(streamId);
        }
        return info;
    }

    /**
     * Overwrites all five thresholds on the shared static object before passing it to RTCPlayer;
     * does nothing without a native player.
     */
    private void setThresholdParameters() {
        if (rtcPlayer != null) {
            thresholdInfo.setCameraStreamFps(11);
            thresholdInfo.setScreenStreamFps(12);
            thresholdInfo.setMediaFileStreamFps(13);
            thresholdInfo.setAudioAveLost(14);
            thresholdInfo.setVideoAveLost(15);
            RTCPlayer.setThresholdParams(thresholdInfo);
        }
    }

    private void enableAndroidLog(boolean enable) {
        if (rtcPlayer != null) {
            RTCPlayer.enableAndroidLog(enable ? 1 : 0);
        }
    }


    /**
     * Each call bumps mEnableLog. Only the call that finds it at 6, the seventh, turns SDK and
     * native logging on; every other call turns it off. On API 18 or later the level is stored and
     * applied to the preview if one exists, and attachVideoInternal reapplies it when capture
     * starts.
     */
    @Override
    public void setBeautyLevel(int value) {
        FileLog.i(LivePlayerImpl.class, TAG, "setBeautyLevel:"+value);
        if(mEnableLog++ == 6) {
            Log.d(TAG , "try enable log for debug...");
            AVLogger.setLogEnable(true);
            enableAndroidLog(true);
        } else {
            AVLogger.setLogEnable(false);
            enableAndroidLog(false);
        }


        if(sSupportHardwareFilter == false)
            return ;
        beautyLevel = value;
        if(localPreview != null) {
            if(localPreview instanceof CameraGLSurfaceView) {
                ((CameraGLSurfaceView)localPreview).setBeautyLevel(beautyLevel);
                FileLog.i(LivePlayerImpl.class, TAG, "surfaceView setBeautyLevel:"+value + " end.");
            }else {
                ((CameraGLTextureView)localPreview).setBeautyLevel(beautyLevel);
                FileLog.i(LivePlayerImpl.class, TAG, "textureView setBeautyLevel:"+value + " end.");
            }

        }

    }

    @Override
    public void setOutputMute(boolean mute) {
        // Sends 1 to mute and 0 to unmute; the phone-state listener calls it around calls.
        if (rtcPlayer == null) {
            return;
        }
        FileLog.d(LivePlayerImpl.class, TAG, "setOutputMute: " + mute);
        rtcPlayer.setOutputMute(mute ? 1 : 0);
    }

    public void setAudioEffects(boolean aec, boolean ns, boolean agc, boolean hf) {
        WebRtcAudioUtils.setEffects(aec, ns, agc, hf);
    }


    /**
     * An unchanged status returns at once. Otherwise the capturer is created if needed so the
     * flash setting can be stored. If it reports no flash mode, or video is not capturing, nothing
     * more happens; else capture restarts through detachVideo and attachVideo. The stored status
     * changes even when no flash mode is reported.
     */
    @Override
    public void setFlashLightStatus(boolean open) {
        //if same as last status, no need to change.
        if (isFlashLightOpen == open) {
            return;
        }
        isFlashLightOpen = open;
        // no capturer yet, create one so the flash mode can be set.
        if (videoCapturer == null) {
            videoCapturer = new VideoCapturerAndroid(cameraEventsHandler);
            videoCapturer.setHwCodecSupported(mHwCodecSupported);
            videoCapturer.setOnFrameEncodeCompleteCallback(onFrameEncodeCompleteCallback);
            videoCapturer.setOnFrameCapturedCallback(onFrameCapturedCallback);
            videoCapturer.setOnPortraitVideoSizeCallback(onPortraitVideoSizeCallback);
            videoCapturer.setOnLandscapeVideoSizeCallback(onLandscapeVideoSizeCallback);
        }
        videoCapturer.setFlashLight(open);
        if (videoCapturer.getFlashMode() == null) {
            return;
        }

        // capture is not started, nothing to restart.
        if (!isVideoAttached()) {
            return;
        }

        detachVideo();
        attachVideo();
    }

    /**
     * Configured capture size from the last setCaptureInfo or reduced-rate choice, not the size
     * the camera reported.
     */
    @Override
    public int getVideoWidth() {
        return captureVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return captureVideoHeight;
    }

    @Override
    public int getStreamVideoWidth(int streamId) {
        // Returns 0 when no native player exists; the kRTCMsgStreamVideoSizeChanged handler relies
        // on these getters.
        if (rtcPlayer != null ) {
            return rtcPlayer.getStreamVideoWidth(streamId);
        }
        return 0;
    }

    @Override
    public int getStreamVideoHeight(int streamId) {
        if (rtcPlayer != null ) {
            return rtcPlayer.getStreamVideoHeight(streamId);
        }
        return 0;
    }

    /**
     * Values go to the native AEC; this class uses (4, 2, 5) with a wired headset and (4, 4, 5) on
     * speaker.
     */
    public void setAecParameters(int drift, int add, int des) {
        if (rtcPlayer != null) {
            rtcPlayer.setAECParameters(drift, add, des);
        }
    }

    private void setAgcCompressdB(int add, int des, int flag) {
        if (rtcPlayer != null) {
            rtcPlayer.setAgcCompressdB(add, des, flag);
        }
    }

    @Override
    public void setVolumeLevel(float level) {
        FileLog.d(LivePlayerImpl.class, TAG, "setMicVolumePercent:" + level);
        if(rtcPlayer != null) {
            rtcPlayer.setVolumeLevel(level);
        }
    }

    @Override
    public void setAudioPcmEnable(boolean enable) {
        if (rtcPlayer != null) {
            rtcPlayer.setAudioPcmEnable(enable);
        }
    }

    /**
     * Does nothing when the state is unchanged. Otherwise capture stops, the flag flips, and
     * attachVideo starts again at the new rate, still subject to the camera permission check.
     */
    public void switchVideoRate(boolean isReduce) {
        FileLog.d(LivePlayerImpl.class, TAG, "switchVideoRate, isReduce=" + isReduce);
        if(isReduce == isReduceRate) {
            return;
        }
        detachVideo();
        isReduceRate = isReduce;
        attachVideo();
    }

    /**
     * Accepts source ids 0 through VOICE_COMMUNICATION (7) and ignores others, e.g. 9; the
     * constructor selects MIC.
     */
    public void setAudioSource(int type) {
        if(type >= 0 && type <= MediaRecorder.AudioSource.VOICE_COMMUNICATION ) {
            WebRtcAudioRecord.setAudioSource(type);
        }
    }

    public void setPortraitMode(int mode) {
        // Only stored; applied to the capturer on the next attachVideoInternal.
        portraitMode = mode;
    }

    public void setSendBlackFrame(boolean isBlackFrame) {
        // Read by the encoded-packet callback on every packet, so it applies there at once; the
        // capturer receives it on the next attach.
        isSendBlackFrame = isBlackFrame;
    }

    @Override
    public void setLocalDisplayMode(int displayMode) {
        // Ignored until a capturer exists, since attachVideoInternal or setFlashLightStatus
        // creates it.
        if(videoCapturer != null) {
            videoCapturer.setDisplayMode(displayMode);
        }
    }

    public void setStreamType(int streamId, int streamType) {
        if(rtcPlayer != null) {
            rtcPlayer.setStreamType(streamId, streamType);
        }
    }
}
