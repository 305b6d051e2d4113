/*
 * Declares the player contract that the live SDK codes against. Concrete subclasses supply every
 * control and query method. The protected fields let a subclass keep the SDK's PlayerListener and
 * the IMediaPlayer callbacks it works with. No playback figure is held here; each one comes from
 * the subclass.
 */
package com.bokecc.sdk.mobile.live.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A media player as the live SDK drives it (IjkPlayer is the one it has): source, surface,
 * play/pause/seek, and the playback figures it reports.
 */
public abstract class PlayerBase {
    /**
     * The SDK's listener of a player: its state changes, and how long loading and seeking took (ms).
     */
    public interface PlayerListener {
        void onPrepared();

        void onInfo(int what, int extra);

        void onBufferUpdate(int percent);

        void onVideoSizeChanged(int width, int height);

        /**
         * Unlike the other callbacks, it hands over the IMediaPlayer itself, so the listener can
         * query that player directly.
         */
        void onSeekComplete(IMediaPlayer player);

        void onCompletion();

        /**
         * Only the what code is passed here; there is no extra value as onInfo has.
         */
        void onError(int what);

        void onLoadAudioCost(long ms);

        void onLoadVideoCost(long ms);

        void onSeekCost(long ms);
    }

    /**
     * Nothing here assigns this field, so it starts out null; a subclass that reports through it
     * has to allow for that.
     */
    protected PlayerListener baseListener;
    /**
     * These are the IMediaPlayer-level callbacks a subclass may keep. Like baseListener they start
     * out null. Because they are protected, only subclasses and classes in this package can set
     * them.
     */
    protected IMediaPlayer.OnPreparedListener preparedCallback;
    protected IMediaPlayer.OnInfoListener infoCallback;
    protected IMediaPlayer.OnBufferingUpdateListener bufferingCallback;
    protected IMediaPlayer.OnVideoSizeChangedListener videoSizeCallback;
    protected IMediaPlayer.OnCompletionListener completionCallback;

    public abstract void init(boolean lowLatency);

    public abstract void setMediaCodecEnabled(boolean enabled);

    public abstract int getBufferPercent();

    public abstract long getCurrentPosition();

    public abstract float getDropFrameRate();

    public abstract long getDuration();

    public abstract long getTcpSpeed();

    public abstract long getVideoCachedBytes();

    public abstract long getAudioCachedDuration();

    public abstract float getVideoDecodeFramesPerSecond();

    public abstract int getVideoHeight();

    public abstract float getVideoOutputFramesPerSecond();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void reset();

    public abstract void applyOptions();

    public abstract void start();

    public abstract void stop();

    public abstract void setDataSource(String path);

    public abstract void setLooping(boolean looping);

    public abstract void setSpeed(float speed);

    public abstract void setCacheSeconds(int cacheSeconds);

    public abstract void seekTo(long msec);

    public abstract long getBitRate();

    public abstract long getAudioCachedDurationMs();

    public abstract void setLoadStartTime(long loadStartTime);

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder sh);

    public abstract void setVolume(float left, float right);

    public abstract void setLogEnabled(boolean enabled);

    public abstract long getAudioCachedBytes();

    public abstract float getSpeed(float speed);
}
