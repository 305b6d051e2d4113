// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.List;

/** Plays nothing: no replay server can be reached here, so play answers onError. */
public class VODPlayer {
    public interface OnVodPlayListener {
        void onInit(int errCode, boolean canReplay, int duration, List<DocInfo> docInfos);
        void onPlayStop();
        void onPosition(int pos);
        void onVideoSize(int vWidth, int vHeight, int videoType);
        void onSeek(int time);
        void onAudioLevel(int level);
        void onError(int err);
        void onPlayPause();
        void onPlayResume();
        void onPageSize(int pageId, int pageW, int pageH);
        void onVideoStart();
        void onCaching(boolean caching);
        void onChat(List<ChatMsg> msgs);
        void onChatCensor(String a, String b);
        void onDocInfo(List<DocInfo> docInfos);
    }

    private OnVodPlayListener listener;

    public void setGSVideoView(GSVideoView view) {
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    public void play(String vodId, OnVodPlayListener listener, String path, boolean isDownload) {
        this.listener = listener;
        listener.onError(-1);
    }

    /**
     * Seek, pause and resume do nothing in this stub, and no onSeek, onPlayPause or onPlayResume
     * reaches the listener, unlike the SDK, which reports each.
     */
    public void seekTo(int pos) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
    }

    public void stop() {
        if (listener != null) listener.onPlayStop();
    }

    public void release() {
        listener = null;
    }
}
