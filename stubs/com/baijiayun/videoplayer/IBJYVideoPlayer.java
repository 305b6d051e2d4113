// Stand-in for the player SDK's player interface: the members that the playback screen calls.
package com.baijiayun.videoplayer;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.bean.LPHorseLamp;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

import io.reactivex.Observable;

public interface IBJYVideoPlayer {
    void setupOnlineVideoWithId(long videoId, String token);

    void setupLocalVideoWithDownloadModel(DownloadModel model);

    void play();

    void pause();

    void seek(int seconds);

    int getDuration();

    int getCurrentPosition();

    PlayerStatus getPlayerStatus();

    BJYVideoInfo getVideoInfo();

    /** The marquee that the video's server settings ask for, or null. */
    LPHorseLamp getHorseLamp();

    boolean isPlayingWhenPause();

    void setPlayingWhenPause(boolean playing);

    Observable<BJYVideoInfo> getLoadVideoInfoObservable();

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void release();
}
