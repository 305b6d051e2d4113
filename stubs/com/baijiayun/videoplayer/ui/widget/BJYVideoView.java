// Stand-in for the player SDK's video view (a renderer): shows no picture, hands the calls to its player and reports its states.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.bean.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class BJYVideoView extends FrameLayout {
    private final PublishSubject<PlayerStatus> statusSubject = PublishSubject.create();
    private final PublishSubject<Integer> playingTimeSubject = PublishSubject.create();
    private IBJYVideoPlayer player;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_16_9;
    private int renderType;
    private final List<VideoQuizAnswerModel> sentAnswers = new ArrayList<>();

    public interface OnQuizListListener {
        void onQuizList(List<VideoQuizModel> list);
    }

    public BJYVideoView(Context context) {
        super(context);
    }

    public void initPlayer(IBJYVideoPlayer player, boolean fromDownload) {
        this.player = player;
        player.addOnPlayerStatusChangeListener(statusSubject::onNext);
        player.addOnPlayingTimeChangeListener((current, duration) -> playingTimeSubject.onNext(current));
    }

    public void setAspectRatio(AspectRatio aspectRatio) { this.aspectRatio = aspectRatio; }
    public AspectRatio getAspectRatio() { return aspectRatio; }
    public void setRenderType(int renderType) { this.renderType = renderType; }

    public Observable<PlayerStatus> getObservableVideoStatus() { return statusSubject; }
    public Observable<Integer> getObservablePlayingTime() { return playingTimeSubject; }

    public boolean isEnablePreventScreenCapture() { return false; }

    public BJYVideoInfo getVideoInfo() { return player == null ? null : player.getVideoInfo(); }
    public int getDuration() { return player == null ? 0 : player.getDuration(); }

    public void play() { if (player != null) player.play(); }
    public void pause() { if (player != null) player.pause(); }
    public void seek(int seconds) { if (player != null) player.seek(seconds); }

    public void setupOnlineVideoWithId(long videoId, String token) { player.setupOnlineVideoWithId(videoId, token); }
    public void setupLocalVideoWithDownloadModel(DownloadModel model) { player.setupLocalVideoWithDownloadModel(model); }

    /** The quiz list comes from the video's server; with none here, the list is empty. */
    public void initVideoQuizList(String videoId, String userId, String token, OnQuizListListener listener) {
        listener.onQuizList(new ArrayList<>());
    }

    public void sendAnswer(VideoQuizAnswerModel answer) { sentAnswers.add(answer); }
    public List<VideoQuizAnswerModel> getSentAnswers() { return sentAnswers; }

    public void setComponentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(visibility);
    }
}
