package com.selvobex.sssdk.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.callback.ResponseListener;
import cn.cc.android.sdk.impl.TransCodingInformation;

import com.google.gson.Gson;

/**
 * Plays one video of the video SDK: asks the manager for its renditions (entries/json), plays the
 * one of the chosen definition in the platform's video view, and pauses and resumes with the
 * screen.
 */
public class VideoView extends FrameLayout {
    private final android.widget.VideoView mSurface;
    private TransCodingInformation mInformation;
    private int mPausedAt;
    private boolean mPlayingWhenPaused;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurface = new android.widget.VideoView(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The player id names the SDK's player settings (skin, ads); this view plays the video alone. */
    public void playVideo(VideoManager videoManager, String videoId, String playerId, final String definition) {
        // This only loads the URL; nothing plays until startOrPause or a resume after playing.
        videoManager.json(videoId, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                String url = null;
                // A parse error and a missing definition both end as an empty url and go to
                // onFailure, so the user sees one message.
                try {
                    mInformation = new Gson().fromJson(response, TransCodingInformation.class);
                    url = mInformation.getUrl(definition);
                } catch (RuntimeException e) {
                    // an answer without finished renditions has nothing to play
                }
                if (TextUtils.isEmpty(url)) {
                    onFailure(new IllegalStateException("no rendition"));
                    return;
                }
                mSurface.setVideoURI(Uri.parse(url));
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Also reached from onSuccess when no rendition is found; the throwable is not
                // read.
                Toast.makeText(getContext(), "视频加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Starts the video (as soon as it is ready, if it is still loading) or pauses it. */
    public void startOrPause() {
        if (mSurface.isPlaying()) {
            mSurface.pause();
        } else {
            mSurface.start();
        }
    }

    public void onActivityPause() {
        // Recorded before pausing, so resume can tell a video that was playing from one the user
        // had paused.
        mPlayingWhenPaused = mSurface.isPlaying();
        mPausedAt = mSurface.getCurrentPosition();
        mSurface.pause();
    }

    public void onActivityResume() {
        // Zero means the start, where no seek is needed.
        if (mPausedAt > 0) {
            mSurface.seekTo(mPausedAt);
        }
        // Only a video that was playing restarts; one the user had paused stays paused at its
        // position.
        if (mPlayingWhenPaused) {
            mSurface.start();
        }
    }
}
