/*
 * Keeps a single process-wide custom audio object. create builds a VloudCustomAudioImp from a
 * native id and stores it, and destroy hands the stored instance to native code and clears it.
 * Both return early when the native library is not loaded, and create then returns null.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.NativeLibrary;

public abstract class VloudCustomAudio {
    private static final Object lock = new Object();
    /**
     * Shared by create and destroy and changed only under lock. A second create replaces the
     * stored reference.
     */
    static VloudCustomAudio vloudCustomAudio;

    public static VloudCustomAudio create() {
        if (!NativeLibrary.isLoaded()) {
            return null;
        }
        synchronized (lock) {
            long customAudioId = nativeCreate();
            vloudCustomAudio = new VloudCustomAudioImp(customAudioId);
            return vloudCustomAudio;
        }
    }

    public abstract int setAudioFrameCallback(VloudCustomAudioImp.AudioFrameCallback callback);

    public static void destroy() {
        if (!NativeLibrary.isLoaded()) {
            return;
        }
        synchronized (lock) {
            nativeDestroy(vloudCustomAudio);
            vloudCustomAudio = null;
        }
    }

    abstract long getNativeVloudCustomAudio();

    private static native long nativeCreate();

    private static native void nativeDestroy(VloudCustomAudio vloudCustomAudio);
}
