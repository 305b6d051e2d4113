/*
 * Plays a video in an IjkMediaPlayer drawn on a child SurfaceView, with a horizontal progress bar
 * laid over the bottom edge. Both playVideo paths first register the video with the local HTTP
 * server and then call play. play releases any earlier player, builds a new one and prepares it
 * asynchronously. Surface callbacks attach and detach the display, the activity's pause and resume
 * calls stop and restart playback, and every failure goes to the one error listener. A detach
 * counter lets the view drop an online lookup that answers after the view has left its window.
 */
package cn.cc.android.sdk.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.cc.android.sdk.SDKClient;
import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.callback.ResponseListener;
import cn.cc.android.sdk.httpserver.LocalHttpServer;
import cn.cc.android.sdk.impl.DownloadData;
import cn.cc.android.sdk.impl.TransCodingInformation;
import cn.cc.android.sdk.impl.Video;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Utils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The SDK's player view: a surface for the player and a progress bar. Online videos are looked up
 * through the VideoManager (the transcoding answer names the URL of each definition), downloaded
 * ones are read from their folder; either way the player is handed the address of the SDK's local
 * HTTP server, which fetches or reads the playlist and its segments and decrypts them.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String LOG_TAG = VideoView.class.getSimpleName();

    private final SurfaceView mSurfaceView;
    private final ProgressBar mProgressBar;
    private IjkMediaPlayer mMediaPlayer;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private int mPlayMode;
    private String mPlayingUrl;
    /**
     * Whether a prepared player starts by itself. play sets it from its caller, and
     * onActivityPause sets it to true when it pauses a playing player, so onActivityResume
     * restarts it.
     */
    private boolean mAutoStart;
    /**
     * True between onActivityPause and onActivityResume. A player that finishes preparing in that
     * time stays prepared, and onActivityResume starts it instead.
     */
    private boolean mPausedByActivity;
    /**
     * Raised on every detach. An online lookup compares it with the value it had at request time,
     * so a request made at 0 and answered after one detach (now 1) is dropped.
     */
    private int mDetachCount;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        // The view is the surface's callback, so the player gets the display when the surface is
        // created and loses it when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** 2: a downloaded video, 3: an online video in full screen. */
    public void setPlayMode(int mode) {
        mPlayMode = mode;
    }

    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /** Plays the online video id in the given definition; it starts as soon as it is prepared. */
    public void playVideo(VideoManager videoManager, final String id, String playerId, final String definition) {
        final int detachCount = mDetachCount;
        videoManager.json(id, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                // The view was detached after the request was made, and that detach already
                // released the player, so the answer is ignored.
                if (detachCount != mDetachCount) {
                    return;
                }
                TransCodingInformation information = Utils.parseTIFromJson(response);
                String url = information.getUrl(definition);
                // When there is no URL for the requested definition, the call goes through
                // onFailure, so the error listener hears MEDIA_ERROR_UNKNOWN with extra 0.
                if (TextUtils.isEmpty(url)) {
                    onFailure(new Throwable("no rendition of " + id));
                    return;
                }
                LocalHttpServer server = SDKClient.getLocalHttpServer();
                if (server == null) {
                    onFailure(new Throwable("the local server did not start"));
                    return;
                }
                server.setVideo(new Video(information));
                play(server.getLocalUrl(url), true);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e(LOG_TAG, "can't get the video's information", throwable);
                reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    /** Plays a downloaded video from its playlist in the download folder. */
    public void playVideo(DownloadData data, boolean autoStart) {
        // A downloaded video has no transcoding answer, so one is built from just the publisher
        // and entry ids, and the rendition is named through the offline setter.
        TransCodingInformation information = new TransCodingInformation();
        information.setPublisherId(data.getPublisherId());
        information.setEntryId(data.getVideoId());
        Video video = new Video(information);
        video.setRenditionIdForOffLine(data.getRenditionId());
        LocalHttpServer server = SDKClient.getLocalHttpServer();
        if (server == null) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        server.setVideo(video);
        play(server.getLocalUrl(data.getM3u8File().getAbsolutePath()), autoStart);
    }

    private void play(String url, boolean autoStart) {
        // Any earlier player is released first, so the view owns at most one player at a time.
        release();
        mPlayingUrl = url;
        mAutoStart = autoStart;
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mAutoStart && !mPausedByActivity) {
                    mp.start();
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return reportError(what, extra);
            }
        });
        if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "can't play " + url, e);
            // A data source that cannot be set is reported like any other failure, with
            // MEDIA_ERROR_UNKNOWN and extra 0.
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean reportError(int what, int extra) {
        // Returns false when no listener is set. The listener gets mMediaPlayer as it stands,
        // which is null when no player has been made yet.
        return mOnErrorListener != null && mOnErrorListener.onError(mMediaPlayer, what, extra);
    }

    public void onActivityPause() {
        mPausedByActivity = true;
        // isPlaying is false while the player is still preparing, so nothing is paused then and
        // mAutoStart keeps the value play gave it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mAutoStart = true;
        }
    }

    public void onActivityResume() {
        mPausedByActivity = false;
        if (mMediaPlayer != null && mAutoStart && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Counted before release, so lookups still in flight see the change and do not build a new
        // player.
        mDetachCount++;
        release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
