/*
 * Holds the process-wide WebRTC state that every client shares, and defines the abstract
 * per-client API. initGlobals loads the native library once. It then builds a single audio device
 * module from the static echo, noise, gain and audio-source switches, picks hardware or software
 * video codec factories, and passes all of them to native code. uninitGlobals destroys every
 * client still tracked in the static list, then releases the same pieces. create and destroy keep
 * that list in step with the native client objects. Audio, decoder-limit and field-trial settings
 * are read during initGlobals, so they must be set before it runs to take effect.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.os.Build;

import com.baijiayun.BuiltinAudioDecoderFactoryFactory;
import com.baijiayun.BuiltinAudioEncoderFactoryFactory;
import com.baijiayun.ContextUtils;
import com.baijiayun.DefaultVideoDecoderFactory;
import com.baijiayun.DefaultVideoEncoderFactory;
import com.baijiayun.EglBase;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.NativeLibrary;
import com.baijiayun.SoftwareVideoDecoderFactory;
import com.baijiayun.SoftwareVideoEncoderFactory;
import com.baijiayun.VideoDecoderFactory;
import com.baijiayun.VideoEncoderFactory;
import com.baijiayun.audio.AudioDeviceModule;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.webrtc.sdk.audio.AudioErrorHandler;
import org.jaltavia.webrtc.sdk.audio.AudioStateHandler;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudConnectConfig;
import org.jaltavia.webrtc.sdk.bean.VloudPresence;

/**
 * destroy removes an instance from the static list and disposes it, and uninitGlobals destroys any
 * instance still listed.
 */
public abstract class VloudClient {
    private static final String TAG = "VloudClient";
    /**
     * Guards the one-time native setup. It becomes true only after nativeInit and log setup have
     * finished, and becomes false again only at the end of uninitGlobals.
     */
    private static boolean initialized = false;
    /**
     * Holds every client returned by create that has not yet been destroyed. It is touched only
     * inside the synchronized create, destroy and uninitGlobals.
     */
    private static List<VloudClient> clients = new LinkedList<>();
    /**
     * Built lazily by getRootEglBase and stays null if both EGL attempts fail. The hardware codec
     * factories take their context from it.
     */
    private static EglBase rootEglBase;
    private static VloudBeautyManager beautyManager;

    /**
     * Created by initGlobals and released and nulled by uninitGlobals. Every audio helper below
     * checks it for null, so those helpers do nothing while it is absent.
     */
    private static AudioDeviceModule audioDeviceModule;

    /**
     * Set by initGlobals and cleared by uninitGlobals after VloudCustomAudio.destroy.
     */
    private static VloudCustomAudio customAudio;

    /**
     * These handlers exist from class load, and createADM passes these same objects to the
     * builder. Callbacks set through the setters below therefore reach the module whether they are
     * set before or after initGlobals.
     */
    private static AudioErrorHandler audioErrorHandler = new AudioErrorHandler();
    private static AudioStateHandler audioStateHandler = new AudioStateHandler();

    /**
     * Maps a decoder name to its maximum instance count. The entries are copied into the hardware
     * decoder factory only inside initGlobals, so entries added later take effect only on a later
     * initialization.
     */
    private static ConcurrentHashMap<String,Integer> videoDecoderMaxInstanceLimitInfo = new ConcurrentHashMap<>();

    // width * height limit passed to the hardware decoder factory
    private static int videoDecoderMixPixelLimit = 0;

    /**
     * Only passed through setVideoAdapter to VloudSDKConfig.
     */
    public enum VideoLowQualityType {
        DISABLED,
        FRAMERATE,
        RESOLUTION,
        BALANCED
    }

    /** Hardware audio processing switches used when creating the ADM. */
    private static boolean mAEC= false;
    /**
     * Like mAEC and mAGC, this is read only by createADM, so a change after initGlobals does not
     * reach the module that already exists.
     */
    private static boolean mNS = true;
    private static boolean mAGC = true;

    // 默认录音源为 7，以下机型改用录音源 1
    private static boolean mToggleAudioSource = false;
    /**
     * Compared with Build.MODEL once in initGlobals. A match forces mToggleAudioSource to true
     * even if setToggleAudioSource(false) was called. A true value set earlier stays true on any
     * model.
     */
    private static List<String> AUDIO_SOURCE_EXCEPTION_MODELS = new ArrayList(
        Arrays.asList(
            "SM-G9500",
            "SM-G9810",
            "SM-T720"
        ));

    /**
     * Chooses audio source 1 when mToggleAudioSource is set and 7 otherwise. Recorded samples go
     * to the local audio pipe, and both the record and track callbacks go to the shared error and
     * state handlers.
     */
    private static AudioDeviceModule createADM() {
        final JavaAudioDeviceModule.Builder builder = JavaAudioDeviceModule.builder()
                .setAudioSource(mToggleAudioSource?1:7)
                .setSamplesReadyCallback(VloudSDKConfig.getLocalAudioPipe())
                .setAudioRecordErrorCallback(audioErrorHandler)
                .setAudioTrackErrorCallback(audioErrorHandler)
                .setAudioTrackStateCallback(audioStateHandler)
                .setAudioRecordStateCallback(audioStateHandler);
        // The three hardware-effect flags are taken from the static switches at build time.
        builder.setUseHardwareAcousticEchoCanceler(mAEC);
        builder.setUseHardwareNoiseSuppressor(mNS);
        builder.setUseHardwareAutomaticGainControl(mAGC);
        return builder.createAudioDeviceModule();
    }

    /**
     * Returns silently with nothing set up when ctx is null or the native library fails to load.
     * After a successful setup, later calls only reach the log line below.
     */
    public static synchronized void initGlobals(Context ctx) {
        if (ctx == null || !initializeGlobal(ctx)) {
            return;
        }

        String fieldTrials = VloudSDKConfig.getFieldTrials();
        LogUtil.i(TAG, "initGlobals(" + initialized +
                "), use hardware accelerate: " + VloudSDKConfig.getVideoHwAcceleration() +
                ", hw aec: " + JavaAudioDeviceModule.isBuiltInAcousticEchoCancelerSupported() +
                ", hw ns: " + JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported() +
                ", field trials: " + fieldTrials +
                ", version: 2.2.3007");
        if (!initialized) {
            // This check must run before createADM, because createADM reads mToggleAudioSource.
            if(AUDIO_SOURCE_EXCEPTION_MODELS.contains(Build.MODEL)) {
                mToggleAudioSource = true;
            }

            customAudio = VloudCustomAudio.create();

            audioDeviceModule = createADM();

            VideoEncoderFactory encoderFactory;
            VideoDecoderFactory decoderFactory;
            LogUtil.d(TAG, VloudSDKConfig.getVideoHwAcceleration()?"EncodeDebug: HardWareEncode":"EncodeDebug: SoftWareEncode");
            if (VloudSDKConfig.getVideoHwAcceleration()) {
                // If getRootEglBase fails, the context here is null and both hardware factories
                // receive null.
                EglBase eglBase = getRootEglBase();
                EglBase.Context rootEglBaseContext = eglBase != null ? eglBase.getEglBaseContext() : null;
                encoderFactory = new DefaultVideoEncoderFactory(rootEglBaseContext, true, true);
                // videoDecoderMixPixelLimit is 0 unless setVideoDecoderWHLimit was called.
                decoderFactory = new DefaultVideoDecoderFactory(rootEglBaseContext, videoDecoderMixPixelLimit);
                // Applies each registered decoder limit. The cast holds because this branch has
                // just built a DefaultVideoDecoderFactory.
                for (Map.Entry<String, Integer> entry: videoDecoderMaxInstanceLimitInfo.entrySet()) {
                    ((DefaultVideoDecoderFactory)decoderFactory).setMaxHardwareDecoderLimit(entry.getKey(), entry.getValue());
                }
            } else {
                encoderFactory = new SoftwareVideoEncoderFactory();
                decoderFactory = new SoftwareVideoDecoderFactory();
            }
            // Field trials are handed to native code before nativeInit. Names added through
            // addFieldTrails after this call are not applied until the next initialization.
            nativeInitializeFieldTrials(fieldTrials);
            // Zero is passed for each of the last five native handles.
            VloudClient.nativeInit(
                    audioDeviceModule.getNativeAudioDeviceModulePointer(),
                    new BuiltinAudioEncoderFactoryFactory().createNativeAudioEncoderFactory(),
                    new BuiltinAudioDecoderFactoryFactory().createNativeAudioDecoderFactory(), encoderFactory,
                    decoderFactory, 0, 0, 0, 0, 0);
            VloudSDKConfig.initLog();
            // Set last, so an exception thrown earlier leaves the flag false.
            initialized = true;
        }
    }

    /**
     * Loads the native library and starts logging without creating the audio module or codec
     * factories. A failed load is ignored here.
     */
    public static synchronized void initClient(Context ctx) {
        if (ctx == null) {
            return;
        }
        initializeGlobal(ctx);
        VloudSDKConfig.initLog();
    }


    public static synchronized void uninitGlobals() {
        if (initialized) {
            LogUtil.i(TAG, "uninitGlobals, current clients count: " + clients.size());
            // destroy always removes the element it is given, so the list shrinks on every pass
            // and the loop ends. The lock is reentrant, so calling the synchronized destroy from
            // here does not block.
            while (!clients.isEmpty()) {
                destroy(clients.get(0));
            }
            VloudSDKConfig.getLocalAudioPipe().dispose();

            if(customAudio != null) {
                VloudCustomAudio.destroy();
                customAudio = null;
            }

            LogUtil.i(TAG, "close native");
            // The native side is closed before the audio module is released, because nativeInit
            // handed the native side that module's pointer.
            nativeClose();
            VloudSDKConfig.unInitLog();
            if (audioDeviceModule != null) {
                audioDeviceModule.release();
                audioDeviceModule = null;
            }

            initialized = false;
        }
    }

    /**
     * This method and the logging setters below it only forward to VloudSDKConfig.
     */
    public static void setLoggingLevel(final Logging.Severity severity) {
        VloudSDKConfig.setLoggingLevel(severity);
    }

    public static void setLoggingStoragePath(final String pathToStorage, final int filesizeLimitMB, final Logging.Severity severity) {
        VloudSDKConfig.setLoggingStoragePath(pathToStorage, filesizeLimitMB, severity);
    }

    public static void setLoggable(final Loggable loggable, Logging.Severity severity) {
        VloudSDKConfig.setLoggable(loggable, severity);
    }

    /**
     * Read by initGlobals only once, so the choice between hardware and software codecs is fixed
     * per initialization.
     */
    public static void setVideoHwAcceleration(boolean enable) {
        VloudSDKConfig.setVideoHwAcceleration(enable);
    }

    public static void setVideoAdapter(VideoLowQualityType type) {
        VloudSDKConfig.setVideoAdapter(type);
    }

    public static void setOpusEncodeRedundancy(float value) {
        VloudSDKConfig.setOpusEncodeRedundancy(value);
    }

    /**
     * This setter and the next two only change the flags that createADM reads. A module that
     * already exists keeps its settings.
     */
    public static void setAcousticEchoCanceler(boolean enable) {mAEC = enable;};

    public static void setNoiseSuppressor(boolean enable) {mNS = enable;}

    public static void setAutomaticGainControl(boolean enable) {mAGC = enable;}

    /**
     * The model check in initGlobals can still turn this to true.
     */
    public static void setToggleAudioSource(boolean enable) {
        mToggleAudioSource = enable;
    }

    public static void setVideoFallbackEnable(Boolean fallbackEnable) {
        VloudSDKConfig.setVideoFallbackEnable(fallbackEnable);
    }

    /**
     * Appends through VloudSDKConfig, and initGlobals reads the result with getFieldTrials.
     */
    public static void addFieldTrails(String key) {
        VloudSDKConfig.addFieldTrials(key);
    }

    /**
     * The speaker and microphone helpers below act on the single shared module, so they affect
     * every client at once.
     */
    public static void setSpeakerMute(boolean speakerMute) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(speakerMute);
        }
    }

    public static void setSpeakerPhoneOn(boolean speakerPhoneOn) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerPhoneOn(speakerPhoneOn);
        }
    }

    /**
     * Returns -1 when no module exists.
     */
    public static int getSpeakerVolume(boolean isSystem) {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getSpeakerVolume(isSystem);
        }
        return -1;
    }

    public static void setSpeakerVolume(int volume) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerVolume(volume);
        }
    }

    public static VloudCustomAudio getCustomAudio() {return  customAudio;}

    public static void setMicrophoneMute(boolean microphoneMute) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneMute(microphoneMute);
        }
    }

    public static void setMicrophoneVolume(int volume) {
        if (audioDeviceModule != null) {
            audioDeviceModule.setMicrophoneVolume(volume);
        }
    }

    /**
     * Returns 0 when no module exists, which cannot be told apart from a real volume of 0.
     */
    public static int getMicrophoneVolume() {
        if (audioDeviceModule != null) {
            return audioDeviceModule.getMicrophoneVolume();
        }
        return 0;
    }

    // start audio record
    public void startLocalAudio() {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRecordEnable(true);
        }
    }

    //stop audio record
    public void stopLocalAudio() {
        if (audioDeviceModule != null) {
            audioDeviceModule.setAudioRecordEnable(false);
        }
    }

    public static void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback) {
        audioErrorHandler.setRecordErrorCallback(recordErrorCallback);
    }

    public static void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback) {
        audioErrorHandler.setTrackErrorCallback(trackErrorCallback);
    }

    public static void setRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback recordStateCallback) {
        audioStateHandler.setAudioRecordStateCallback(recordStateCallback);
    }

    public static void setTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback trackStateCallback) {
        audioStateHandler.setAudioTrackStateCallback(trackStateCallback);
    }


    /**
     * The native side must return at least one element, because the last element is the native
     * client and the rest remain observers. For example, a length-4 array yields nativeObject from
     * index 3 and keeps indices 0 to 2. An empty array would make the new size -1 and throw.
     */
    public static synchronized VloudClient create(String serverUrl, VloudClientObserver observer) {
        NativeObserverHold observerHold = nativeCreate(serverUrl, observer);

        // the last element carries the native client object
        final Long[] newNativeObservers = new Long[observerHold.nativeObservers.length - 1];
        final long nativeObject = observerHold.nativeObservers[newNativeObservers.length];
        System.arraycopy(observerHold.nativeObservers, 0, newNativeObservers, 0, newNativeObservers.length);
        observerHold.nativeObservers = newNativeObservers;

        // The caller's observer is wrapped in DefaultVloudClientObserver before the client is
        // built.
        VloudClientImp vloudClient = new VloudClientImp(nativeObject, observerHold, new DefaultVloudClientObserver(observer));
        clients.add(vloudClient);
        LogUtil.i(TAG, "Create new VloudClient, native object:" + nativeObject + ", current VloudClient count:" + clients.size());
        return vloudClient;
    }

    /**
     * Only a client still in the list is destroyed natively and then disposed, so a repeated or
     * unknown client is ignored.
     */
    public static synchronized void destroy(VloudClient client) {
        if (clients.remove(client)) {
            nativeDestroy(client);
            client.dispose();
        }
    }

    /**
     * Compares the action case-insensitively with the two command strings and ignores any other
     * value. A null action throws NullPointerException.
     */
    public static synchronized void processLocalAudioDataDump(String action) {
        if (action.equalsIgnoreCase("startDumpLocalAudioData")) {
            VloudSDKConfig.getLocalAudioPipe().startDumpRawAudioData();
        }
        if (action.equalsIgnoreCase("stopDumpLocalAudioData")) {
            VloudSDKConfig.getLocalAudioPipe().stopDumpRawAudioData();
        }
    }

    /**
     * Tries EGL14 first and falls back to EGL10 if EGL14 threw or returned null. Success with
     * EGL10 clears the earlier error. If both attempts throw, only the last error is logged,
     * nothing is cached, and the next call tries again.
     */
    static synchronized EglBase getRootEglBase() {
        if (rootEglBase == null) {
            final int[] configAttributes = EglBase.CONFIG_PLAIN;
            EglBase tmpEglBase = null;
            RuntimeException e = null;
            try {
                tmpEglBase = EglBase.createEgl14(configAttributes, "VloudEglBase");
            } catch (RuntimeException re) {
                e = re;
            }
            if (tmpEglBase == null) {
                try {
                    tmpEglBase = EglBase.createEgl10(configAttributes);
                    e = null;
                } catch(RuntimeException re) {
                    e = re;
                }
            }

            if (e != null) {
                LogUtil.e(TAG, "Failed to create EglBase", e);
            } else {
                rootEglBase = tmpEglBase;
            }
        }

        return rootEglBase;
    }


    /**
     * Loads the library and Android globals only while the library is not loaded yet. Reports
     * whether loading succeeded, so callers can stop on failure.
     */
    private static boolean initializeGlobal(Context ctx) {
        if (!NativeLibrary.isLoaded()) {
            ContextUtils.initialize(ctx);
            NativeLibrary.initialize(new NativeLibrary.DefaultLoader(), "vloud_so");
            nativeInitializeAndroidGlobals();
        }
        return NativeLibrary.isLoaded();
    }

    /**
     * Created on first request. After destroyBeautyManager drops the reference, the next call
     * returns a new instance.
     */
    public static synchronized VloudBeautyManager getVloudBeautyManager () {
        if(beautyManager == null) {
            beautyManager = new VloudBeautyManager();
        }
        return beautyManager;
    };

    public static synchronized void destroyBeautyManager() {
        beautyManager = null;
    }

    /**
     * Only takes effect if it is called before initGlobals, since the map is read there.
     */
    public static void addVideoDecoderLimitInfo(String name, int num) {
        if(videoDecoderMaxInstanceLimitInfo != null) {
            videoDecoderMaxInstanceLimitInfo.put(name,num);
        }
    }

    /**
     * For example, 1280 by 720 stores 921600. The product is a plain int, so very large sizes
     * overflow.
     */
    public static void setVideoDecoderWHLimit(int width, int height) {
        videoDecoderMixPixelLimit = width * height;
    }

    private static native NativeObserverHold nativeCreate(String serverUrl, VloudClientObserver observer);

    /**
     * Receives the Java client object rather than a native handle.
     */
    private static native void nativeDestroy(VloudClient client);

    private static native void nativeInit(long nativeAudioDevice, long nativeAudioEncoderFactory, long nativeAudioDecoderFactory,
                                          VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory,
                                          long nativeJava8Camera, long nativeJava8Device, long nativeRedEncoder,
                                          long nativeRedDecoder, long nativeDefaultVideoEncoder);

    private static native void nativeClose();

    private static native void nativeInitializeFieldTrials(String fieldTrials);

    private static native void nativeInitializeAndroidGlobals();


    /**
     * The logging severity crosses into native code as an int.
     */
    static native void nativeInjectLoggable(JNILogging jniLogging, int severity);


    static native void nativeDeleteLoggable();

    /**
     * create always returns a VloudClientImp, so that class implements these abstract methods.
     */
    public abstract VloudUser getUser(String toString);

    public abstract void setComments(String comments);

    public abstract void setObserver(VloudClientObserver observer);

    public abstract void addStream(VloudStream vloudStream);

    public abstract void removeStream(VloudStream vloudStream);

    public abstract void setReconnectConfig(VloudConnectConfig connectConfig);

    public abstract void AddDevice(VloudDevice vloudDevice);

    /**
     * Called by destroy after nativeDestroy, so the native client is already gone by the time this
     * runs.
     */
    public abstract void dispose();

    public abstract void joinRoom(JoinConfig config, String vdsServerToken);

    public abstract void leaveRoom();

    public abstract void updateRoom(RoomState roomState);

    public abstract void setSystemVolumeType(int type);

    public abstract void releaseRoom();

    public abstract void queryUser(String[] ids);

    public abstract void pullUsers(int count);

    public abstract void sendMessage(int toType, String to, String data);

    public abstract void sendCustomMessage(String type, String data);

    public abstract void reConnect(String vdsServerToken, int connType);

    public abstract void refreshToken(String vdsServerToken);

    public abstract void appToggleBackground(boolean isBackground);

    public abstract void getUserList(int offset, int count);

    public abstract void getMessageList(int msgId, int count);

    public abstract void changeMaster(String userId);

    public abstract void updateUser(String role, UpdateUserInfo updateUserInfo);

    public abstract void evictUser(String role);

    public abstract void dataChannelSendMessage(String msg);

    public abstract void statisticsStatus(boolean enable, int audioLevelIntervalMs, int dataChannelIntervalMs);

    public abstract void EnableVoiceEarMonitor(boolean enable);

    public abstract void SetVoiceEarMonitorVolume(int volume);

    /**
     * This is the only music control that reports a result, as a boolean.
     */
    public abstract boolean StartPlayMusic(VloudMusicParam param);

    public abstract void SetAllMusicVolume(int volume);

    public abstract void StopPlayMusic(int musicID);

    public abstract void PausePlayMusic(int musicID);

    public abstract void ResumePlayMusic(int musicID);

    public abstract void SetMusicPublishVolume(int musicID, int volume);

    public abstract void SetMusicPlayoutVolume(int musicID, int volume);

    /**
     * Takes a file path instead of a music ID, so it can be called before the music plays.
     */
    public abstract long GetMusicDurationInMS(String path);

    public abstract long GetMusicCurrentPosInMS(int musicID);

    public abstract void SeekMusicToPosInMS(int musicID, int pos);

    public abstract void SetMusicPitch(int SongId, float pitch);

    public abstract void SetMusicSpeedRate(int SongId, float speedRate);

    public abstract void SetMusicObserver(int SongId, VloudMusicObserver observer);

    /**
     * 创建在线状态
     *
     * @param isPublic          是否公开
     * @param presenceId        自定义状态 presenceId
     */
    public abstract void CreatePresence(boolean isPublic, String presenceId);

    /**
     * 自定义状态更新及广播
     *
     * @param presence             在线状态对象
     * @param presencePublishDesc
     */
    public abstract void PubPresence(VloudPresence presence, String presencePublishDesc);

    /**
     * 获取自定义状态信息
     *
     * @param presence           在线状态对象
     */
    public abstract void GetPresenceInfo(VloudPresence presence);

    /**
     * 更新自定义状态属性
     *
     * @param presence         在线状态对象
     * @param isForce          是否强制更新
     * @param key              自定义状态属性的key
     * @param value            自定义状态属性的value
     */
    public abstract void UpdatePresence(VloudPresence presence, Boolean isForce, String key, String value);

    /**
     * 请求自定义状态的状态属性和属性内容
     *
     * @param presence        在线状态对象
     */
    public abstract void RequestPresence(VloudPresence presence);

    /**
     * 获取自定义状态的状态属性和属性内容
     *
     * @param presence   在线状态对象
     * @param pageNum    起始条目
     * @param pageSize   获取条目数
     */
    public abstract void GetPresencePubs(VloudPresence presence, long pageNum, long pageSize);

    /**
     * 释放自定义状态相关资源
     *
     * @param presence     在线状态对象
     */
    public abstract void ReleasePresence(VloudPresence presence);
}
