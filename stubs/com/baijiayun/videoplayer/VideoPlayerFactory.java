// Stand-in for the player SDK's player engine: keeps the player's state and reports it; it fetches and decodes nothing.
package com.baijiayun.videoplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.bean.LPHorseLamp;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class VideoPlayerFactory {

    public static class Builder {
        private Context context;
        private boolean supportBackgroundAudio, supportLooping, supportBreakPointPlay;
        private String userName, userId;
        private Lifecycle lifecycle;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setSupportBackgroundAudio(boolean b) { supportBackgroundAudio = b; return this; }
        public Builder setSupportLooping(boolean b) { supportLooping = b; return this; }
        public Builder setSupportBreakPointPlay(boolean b) { supportBreakPointPlay = b; return this; }
        public Builder setUserInfo(String userName, String userId) { this.userName = userName; this.userId = userId; return this; }
        public Builder setLifecycle(Lifecycle lifecycle) { this.lifecycle = lifecycle; return this; }

        /**
         * Every builder setting is ignored here, while the SDK's player applies the context,
         * lifecycle, user info and looping, background-audio and resume options.
         */
        public IBJYVideoPlayer build() {
            return new Player();
        }
    }

    /** A player that decodes nothing: setting up a video makes it prepared, at 0 s of a 0 s video. */
    static class Player implements IBJYVideoPlayer {
        private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
        private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final PublishSubject<BJYVideoInfo> videoInfoSubject = PublishSubject.create();
        private PlayerStatus status = PlayerStatus.STATE_IDLE;
        private BJYVideoInfo videoInfo;
        private int position;
        private boolean playingWhenPause;

        private void setStatus(PlayerStatus status) {
            this.status = status;
            for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(status);
        }

        @Override public void setupOnlineVideoWithId(long videoId, String token) {
            videoInfo = new BJYVideoInfo();
            videoInfo.videoId = videoId;
            position = 0;
            setStatus(PlayerStatus.STATE_INITIALIZED);
            setStatus(PlayerStatus.STATE_PREPARED);
        }

        @Override public void setupLocalVideoWithDownloadModel(DownloadModel model) {
            videoInfo = new BJYVideoInfo();
            if (model != null) {
                videoInfo.videoId = model.videoId;
                videoInfo.videoTitle = model.videoName;
            }
            position = 0;
            setStatus(PlayerStatus.STATE_INITIALIZED);
            setStatus(PlayerStatus.STATE_PREPARED);
        }

        @Override public void play() {
            if (videoInfo != null) setStatus(PlayerStatus.STATE_STARTED);
        }

        @Override public void pause() {
            if (status == PlayerStatus.STATE_STARTED) setStatus(PlayerStatus.STATE_PAUSED);
        }

        @Override public void seek(int seconds) {
            position = Math.max(0, Math.min(seconds, getDuration()));
            for (OnSeekCompleteListener l : new ArrayList<>(seekListeners)) l.onSeekComplete(position, position);
        }

        /**
         * The duration is never set here, so it stays 0 and seek always lands at 0; the SDK's
         * player reports the loaded video's length.
         */
        @Override public int getDuration() { return videoInfo == null ? 0 : videoInfo.duration; }
        @Override public int getCurrentPosition() { return position; }
        @Override public PlayerStatus getPlayerStatus() { return status; }
        @Override public BJYVideoInfo getVideoInfo() { return videoInfo; }
        @Override public LPHorseLamp getHorseLamp() { return null; }
        @Override public boolean isPlayingWhenPause() { return playingWhenPause; }
        @Override public void setPlayingWhenPause(boolean playing) { playingWhenPause = playing; }
        @Override public Observable<BJYVideoInfo> getLoadVideoInfoObservable() { return videoInfoSubject; }
        @Override public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener l) { timeListeners.add(l); }
        @Override public void addOnSeekCompleteListener(OnSeekCompleteListener l) { seekListeners.add(l); }
        @Override public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener l) { statusListeners.add(l); }

        @Override public void release() {
            setStatus(PlayerStatus.STATE_STOPPED);
            timeListeners.clear();
            seekListeners.clear();
            statusListeners.clear();
        }
    }
}
