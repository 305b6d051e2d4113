/*
 * Wraps an IjkMediaPlayer behind the PlayerBase interface. init builds the native player, applies
 * decoding and buffering options chosen from the low-latency flag and cacheSeconds, and attaches
 * listener objects created in the constructor. Those listeners forward native events to the
 * inherited baseListener and, where set, to the matching per-event callback, and derive load and
 * seek timings from timestamps stored by setLoadStartTime and seekTo. Control calls and getters
 * pass through to the native player and do nothing, or return zero or false, until init has
 * created it. Settings kept in fields are replayed by reset, and release hands the player to a
 * background thread. Most methods first ask PatchProxy and run their own body only when the proxy
 * result is not supported.
 */
package com.bokecc.sdk.mobile.live.player.ijk;

import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.player.PlayerBase;
import com.bokecc.sdk.mobile.live.util.ThreadUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer extends PlayerBase {
    // Detaches the listeners and releases the native player off the calling thread.
    static class ReleaseThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The instance this thread frees; release in the outer class compares it with the current
         * player so the same instance is not given to a second thread.
         */
        private final IjkMediaPlayer player;

        ReleaseThread(IjkMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Listeners are set to null before release() is called on this thread; an exception at
            // any step is printed and ends the thread, skipping the steps after it.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1040, new Class[0], Void.TYPE).isSupported) {
                try {
                    this.player.setOnErrorListener(null);
                    this.player.setOnCompletionListener(null);
                    this.player.setOnInfoListener(null);
                    this.player.setOnBufferingUpdateListener(null);
                    this.player.setOnPreparedListener(null);
                    this.player.setOnVideoSizeChangedListener(null);
                    this.player.release();
                    ELog.i("IjiPlayer", "player ReleaseThread end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last percentage reported by the buffering listener; it stays 0 until the first update and
     * getBufferPercent returns it as stored.
     */
    private int bufferPercent;
    /**
     * Read only by applyOptions: in low-latency mode 0 selects the no-buffer option set and any
     * other value a bounded cache, so a change takes effect at the next init or reset.
     */
    private int cacheSeconds;
    /**
     * Decides the native log level chosen in configureListeners and setLogEnabled; true unless
     * setLogEnabled changes it.
     */
    private boolean logEnabled;
    /**
     * Saved by setLooping so reset can restore it on the freshly reset player.
     */
    private boolean looping;
    /**
     * Set once by init and read by applyOptions on every init and reset.
     */
    private boolean lowLatency;
    private boolean mediaCodecEnabled;
    /**
     * True once setMediaCodecEnabled has run against a live player, so reset replays
     * mediaCodecEnabled only after an explicit choice; otherwise the availability check in
     * applyOptions decides the codec.
     */
    private boolean mediaCodecSet;
    private IjkMediaPlayer player;
    /**
     * Most recent background release thread, kept so a repeated release of the same player can be
     * detected while that thread is alive.
     */
    private ReleaseThread releaseThread;
    /**
     * Created in init; release asks it to check the calling thread.
     */
    private ThreadUtils.ThreadChecker threadChecker;

    /**
     * Millisecond timestamps where -1 means nothing has been recorded, in which case the matching
     * cost callbacks are skipped.
     */
    private long loadStartTime;
    private long seekStartTime;

    /**
     * These handlers are built once in the constructor and reattached by configureListeners after
     * every reset, so the same objects serve each native session.
     */
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;

    public IjkPlayer() {
        this.logEnabled = true;
        this.loadStartTime = -1;
        this.seekStartTime = -1;
        // Forwards only the what code to baseListener and drops extra; returning true reports the
        // error to the native player as handled.
        this.errorListener = new IMediaPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, changeQuickRedirect, false, 1033, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (IjkPlayer.this.baseListener != null) {
                    IjkPlayer.this.baseListener.onError(what);
                }
                return true;
            }
        };
        this.completionListener = new IMediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (!PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 1034, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                    // baseListener is notified before completionCallback, which also receives the
                    // native player.
                    if (IjkPlayer.this.baseListener != null) {
                        IjkPlayer.this.baseListener.onCompletion();
                    }
                    if (IjkPlayer.this.completionCallback != null) {
                        IjkPlayer.this.completionCallback.onCompletion(mp);
                    }
                }
            }
        };
        this.infoListener = new IMediaPlayer.OnInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, changeQuickRedirect, false, 1035, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Info code 10002 produces an audio load cost and code 3 a video load cost, both
                // measured from loadStartTime: with loadStartTime 1000 and the clock at 1450 the
                // cost is 450 ms. The start is not cleared here, so each later event with the same
                // code measures from it until setLoadStartTime is called again.
                if (what == 10002 && IjkPlayer.this.loadStartTime != -1 && IjkPlayer.this.baseListener != null) {
                    IjkPlayer.this.baseListener.onLoadAudioCost(System.currentTimeMillis() - IjkPlayer.this.loadStartTime);
                }
                if (what == 3 && IjkPlayer.this.loadStartTime != -1 && IjkPlayer.this.baseListener != null) {
                    IjkPlayer.this.baseListener.onLoadVideoCost(System.currentTimeMillis() - IjkPlayer.this.loadStartTime);
                }
                // Every info event, including the two timed above, is then forwarded unchanged to
                // both receivers.
                if (IjkPlayer.this.baseListener != null) {
                    IjkPlayer.this.baseListener.onInfo(what, extra);
                }
                if (IjkPlayer.this.infoCallback != null) {
                    IjkPlayer.this.infoCallback.onInfo(mp, what, extra);
                }
                return true;
            }
        };
        this.bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                if (!PatchProxy.proxy(new Object[]{mp, Integer.valueOf(percent)}, this, changeQuickRedirect, false, 1036, new Class[]{IMediaPlayer.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    if (IjkPlayer.this.baseListener != null) {
                        IjkPlayer.this.baseListener.onBufferUpdate(percent);
                    }
                    if (IjkPlayer.this.bufferingCallback != null) {
                        IjkPlayer.this.bufferingCallback.onBufferingUpdate(mp, percent);
                    }
                    // Stored after the callbacks run, so a callback that calls getBufferPercent
                    // still sees the previous percentage.
                    IjkPlayer.this.bufferPercent = percent;
                }
            }
        };
        this.preparedListener = new IMediaPlayer.OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (!PatchProxy.proxy(new Object[]{iMediaPlayer}, this, changeQuickRedirect, false, 1037, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                    if (IjkPlayer.this.baseListener != null) {
                        IjkPlayer.this.baseListener.onPrepared();
                    }
                    if (IjkPlayer.this.preparedCallback != null) {
                        IjkPlayer.this.preparedCallback.onPrepared(iMediaPlayer);
                    }
                }
            }
        };
        this.seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (!PatchProxy.proxy(new Object[]{iMediaPlayer}, this, changeQuickRedirect, false, 1038, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                    // Seek cost uses the stamp from seekTo: a seek started at 5000 and completed
                    // at 5120 reports 120 ms. Without any earlier seekTo the stamp is -1 and only
                    // onSeekComplete fires.
                    if (!(IjkPlayer.this.baseListener == null || IjkPlayer.this.seekStartTime == -1)) {
                        IjkPlayer.this.baseListener.onSeekCost(System.currentTimeMillis() - IjkPlayer.this.seekStartTime);
                    }
                    if (IjkPlayer.this.baseListener != null) {
                        IjkPlayer.this.baseListener.onSeekComplete(iMediaPlayer);
                    }
                }
            }
        };
        this.videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                if (!PatchProxy.proxy(new Object[]{mp, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(sar_num), Integer.valueOf(sar_den)}, this, changeQuickRedirect, false, 1039, new Class[]{IMediaPlayer.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    // The size is read from the player rather than from the arguments;
                    // baseListener receives this size while videoSizeCallback gets the raw
                    // arguments, and nothing is reported while either dimension is 0.
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    if (!(videoWidth == 0 || videoHeight == 0)) {
                        if (IjkPlayer.this.baseListener != null) {
                            IjkPlayer.this.baseListener.onVideoSizeChanged(videoWidth, videoHeight);
                        }
                        if (IjkPlayer.this.videoSizeCallback != null) {
                            IjkPlayer.this.videoSizeCallback.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
                        }
                    }
                }
            }
        };
    }

    /**
     * Sets the log level and audio stream type and attaches the stored listeners to the current
     * player; it must run after the player exists and again after each reset. An exception partway
     * leaves later listeners unattached and is only printed.
     */
    private void configureListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1000, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    // native_setLogLevel is a static call, so the chosen level is not tied to this
                    // player instance.
                    IjkMediaPlayer.native_setLogLevel(this.logEnabled ? 4 : 6);
                    this.player.setAudioStreamType(3);
                    this.player.setOnErrorListener(this.errorListener);
                    this.player.setOnCompletionListener(this.completionListener);
                    this.player.setOnInfoListener(this.infoListener);
                    this.player.setOnBufferingUpdateListener(this.bufferingListener);
                    this.player.setOnPreparedListener(this.preparedListener);
                    this.player.setOnVideoSizeChangedListener(this.videoSizeListener);
                    // Every native invoke callback is accepted by returning true without reading
                    // its arguments; a new listener object is made on each configureListeners
                    // call.
                    this.player.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean onNativeInvoke(int what, Bundle args) {
                            return true;
                        }
                    });
                    this.player.setOnSeekCompleteListener(this.seekCompleteListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Availability is decided only by whether android.media.MediaCodecList can be loaded: a
     * ClassNotFoundException is printed and yields false, otherwise the class name is logged and
     * true is returned. No codec is queried.
     */
    private boolean isMediaCodecAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1002, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean available = false;
        try {
            Class aClass = Class.forName("android.media.MediaCodecList");
            Log.i("ijkplayer", "aClass.getName() = " + aClass.getName());
            available = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return available;
    }

    /**
     * Must run before other calls have any effect, since player methods skip their work while
     * player is null. applyOptions reads lowLatency and cacheSeconds here, so setCacheSeconds has
     * to come first, and listeners are attached only after the options.
     */
    @Override
    public void init(boolean lowLatency) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(lowLatency ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 999, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.lowLatency = lowLatency;
            this.threadChecker = new ThreadUtils.ThreadChecker();
            this.player = new IjkMediaPlayer();
            applyOptions();
            configureListeners();
        }
    }

    /**
     * Overrides the codec choice from applyOptions by writing all four mediacodec options to the
     * same flag. Calls made before init are dropped and not remembered, because both fields are
     * written only when a player exists.
     */
    @Override
    public void setMediaCodecEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.player != null) {
            this.mediaCodecEnabled = enabled;
            this.mediaCodecSet = true;
            this.player.setOption(4, "mediacodec", (long) (enabled ? 1 : 0));
            this.player.setOption(4, "mediacodec-auto-rotate", (long) (enabled ? 1 : 0));
            this.player.setOption(4, "mediacodec-handle-resolution-change", (long) (enabled ? 1 : 0));
            this.player.setOption(4, "mediacodec-hevc", (long) (enabled ? 1 : 0));
        }
    }

    /**
     * Returns the cached field with no PatchProxy check or native call, so it answers even when no
     * player exists.
     */
    @Override
    public int getBufferPercent() {
        return this.bufferPercent;
    }

    /**
     * Like the getters that follow, returns the native value when a player exists and 0 before
     * init.
     */
    @Override
    public long getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1011, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Float getters such as this one fall back to 0.0f when there is no player.
     */
    @Override
    public float getDropFrameRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1024, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return this.player != null ? this.player.getDropFrameRate() : 0.0f;
    }

    @Override
    public long getDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1012, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getDuration();
        }
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1021, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getTcpSpeed();
        }
        return 0;
    }

    @Override
    public long getVideoCachedBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1029, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getVideoCachedBytes();
        }
        return 0;
    }

    /**
     * Reads the same native getAudioCachedDuration value that getAudioCachedDurationMs reads
     * further down.
     */
    @Override
    public long getAudioCachedDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1026, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getAudioCachedDuration();
        }
        return 0;
    }

    @Override
    public float getVideoDecodeFramesPerSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1028, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return this.player != null ? this.player.getVideoDecodeFramesPerSecond() : 0.0f;
    }

    @Override
    public int getVideoHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1023, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.player != null) {
            return this.player.getVideoHeight();
        }
        return 0;
    }

    @Override
    public float getVideoOutputFramesPerSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1027, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return this.player != null ? this.player.getVideoOutputFramesPerSecond() : 0.0f;
    }

    @Override
    public int getVideoWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1022, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.player != null) {
            return this.player.getVideoWidth();
        }
        return 0;
    }

    /**
     * Reports false before init rather than querying a player.
     */
    @Override
    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1008, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.player != null) {
            return this.player.isPlaying();
        }
        return false;
    }

    /**
     * An IllegalStateException from the native call becomes onError(-1) on baseListener instead of
     * propagating; start, stop, prepareAsync and seekTo handle it the same way.
     */
    @Override
    public void pause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.pause();
                } catch (IllegalStateException e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    /**
     * Preparation completes asynchronously: the result arrives later through preparedListener,
     * which notifies baseListener and then preparedCallback.
     */
    @Override
    public void prepareAsync() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1006, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.prepareAsync();
                } catch (IllegalStateException e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1010, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                ELog.i("IjkPlayer", "release start");
                // The thread check runs before any release thread is created; a non-null player
                // here means init ran, so threadChecker has been set.
                this.threadChecker.checkIsOnValidThread();
                // A player is released only once. If the previous ReleaseThread is still alive
                // and holds this same player, this call only logs and returns, so the current
                // player is not handed to a second thread. The player field is not cleared, so
                // later calls still reach the released instance.
                if (this.releaseThread == null || !this.releaseThread.isAlive() || this.releaseThread.player != this.player) {
                    this.releaseThread = new ReleaseThread(this.player);
                    // The native release runs on the new thread, so this call returns without
                    // waiting for it.
                    this.releaseThread.start();
                    return;
                }
                ELog.i("IjkPlayer", "release ReleaseThread is Alive");
            }
        }
    }

    /**
     * After the native reset, settings are restored in a fixed order: applyOptions first, then the
     * explicit codec choice so it overrides the availability-based default, then looping and
     * listeners. A failure at any step is logged and the remaining steps are skipped.
     */
    @Override
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1007, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.reset();
                    applyOptions();
                    if (this.mediaCodecSet) {
                        setMediaCodecEnabled(this.mediaCodecEnabled);
                    }
                    this.player.setLooping(this.looping);
                    configureListeners();
                } catch (Exception e) {
                    ELog.e("IjkPlayer", "reset failed");
                }
            }
        }
    }

    /**
     * Writes options into the native player; called by init and by reset. An exception stops the
     * remaining options and is only printed.
     */
    @Override
    public void applyOptions() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1018, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    // The mediacodec option is set whenever the platform class loads; the rotate
                    // and resolution-change options are added only in low-latency mode.
                    if (isMediaCodecAvailable()) {
                        this.player.setOption(4, "mediacodec", 1);
                        if (this.lowLatency) {
                            this.player.setOption(4, "mediacodec-auto-rotate", 1);
                            this.player.setOption(4, "mediacodec-handle-resolution-change", 1);
                        }
                    }
                    this.player.setOption(4, "soundtouch", 1);
                    this.player.setOption(1, "dns_cache_clear", 1);
                    if (this.lowLatency) {
                        // cacheSeconds 0 selects the no-buffer set below; any other value,
                        // including a negative one, takes the bounded-cache branch.
                        if (this.cacheSeconds == 0) {
                            this.player.setOption(4, "overlay-format", 842225234);
                            this.player.setOption(4, "max-buffer-size", 1);
                            this.player.setOption(4, "sync-av-start", 0);
                            this.player.setOption(4, "start-on-prepared", 1);
                            this.player.setOption(1, "fflags", "nobuffer");
                            this.player.setOption(4, "infbuf", 1);
                            this.player.setOption(4, "framedrop", 8);
                            this.player.setOption(1, "flush_packets", 1);
                            this.player.setOption(4, "packet-buffering", 0);
                            this.player.setOption(1, "analyzeduration", 800000);
                        } else {
                            // Cache limit in milliseconds with a 3000 floor: cacheSeconds 2 gives
                            // max(2000, 3000) = 3000, cacheSeconds 5 gives 5000, and -1 gives
                            // max(-1000, 3000) = 3000.
                            this.player.setOption(4, "max_cached_duration", Math.max(this.cacheSeconds * 1000, 3000));
                            this.player.setOption(1, "analyzeduration", 2000000);
                        }
                    } else {
                        // Without low latency cacheSeconds is ignored and the seek-oriented option
                        // set is used.
                        this.player.setOption(4, "enable-accurate-seek", 1);
                        this.player.setOption(4, "reconnect", 3);
                        this.player.setOption(4, "max_cached_duration", 1);
                        this.player.setOption(1, "fflags", "fastseek");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1004, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.start();
                } catch (IllegalStateException e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    @Override
    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1005, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.stop();
                } catch (IllegalStateException e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    /**
     * Any exception here, not only IllegalStateException, is reported as onError(-1).
     */
    @Override
    public void setDataSource(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 1001, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.player.setDataSource(path);
                } catch (Exception e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    /**
     * The flag is stored only when a player exists, and reset reapplies it to the reset player.
     */
    @Override
    public void setLooping(boolean looping) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(looping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1016, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.player != null) {
            this.looping = looping;
            this.player.setLooping(looping);
        }
    }

    /**
     * Any exception from the call is printed and swallowed rather than reported to baseListener.
     */
    @Override
    public void setSpeed(float speed) {
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(speed)}, this, changeQuickRedirect, false, 1020, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            try {
                this.player.setSpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stored; it reaches the native player the next time applyOptions runs, in init or reset.
     */
    @Override
    public void setCacheSeconds(int cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }

    /**
     * The start time is stamped before the native call so onSeekCost covers the whole seek; each
     * call replaces the previous stamp.
     */
    @Override
    public void seekTo(long msec) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(msec)}, this, changeQuickRedirect, false, 1009, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (this.player != null) {
                try {
                    this.seekStartTime = System.currentTimeMillis();
                    this.player.seekTo(msec);
                } catch (IllegalStateException e) {
                    this.baseListener.onError(-1);
                }
            }
        }
    }

    @Override
    public long getBitRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1031, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getBitRate();
        }
        return 0;
    }

    /**
     * Returns the same native getAudioCachedDuration value as getAudioCachedDuration, passed
     * through without conversion.
     */
    @Override
    public long getAudioCachedDurationMs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1025, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getAudioCachedDuration();
        }
        return 0;
    }

    /**
     * Expects a System.currentTimeMillis value, since infoListener subtracts it from the current
     * clock; -1 turns the load-cost reports off.
     */
    @Override
    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    /**
     * Passed straight to the native player; ignored before init.
     */
    @Override
    public void setSurface(Surface surface) {
        if (!PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 1013, new Class[]{Surface.class}, Void.TYPE).isSupported) {
            if (this.player != null) {
                this.player.setSurface(surface);
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (!PatchProxy.proxy(new Object[]{sh}, this, changeQuickRedirect, false, 1014, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            if (this.player != null) {
                this.player.setDisplay(sh);
            }
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(left), Float.valueOf(right)}, this, changeQuickRedirect, false, 1015, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            if (this.player != null) {
                this.player.setVolume(left, right);
            }
        }
    }

    /**
     * Applies the level at once and stores the flag so configureListeners reuses it after reset; a
     * call before init changes neither.
     */
    @Override
    public void setLogEnabled(boolean enabled) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1019, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (this.player != null) {
                this.logEnabled = enabled;
                IjkMediaPlayer.native_setLogLevel(this.logEnabled ? 4 : 6);
            }
        }
    }

    @Override
    public long getAudioCachedBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1030, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (this.player != null) {
            return this.player.getAudioCachedBytes();
        }
        return 0;
    }

    /**
     * The argument is handed to the native getSpeed unchanged; 0.0f is returned when there is no
     * player.
     */
    @Override
    public float getSpeed(float speed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(speed)}, this, changeQuickRedirect, false, 1032, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return this.player != null ? this.player.getSpeed(speed) : 0.0f;
    }
}
