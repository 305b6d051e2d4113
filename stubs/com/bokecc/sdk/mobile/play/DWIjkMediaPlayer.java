// Stand-in for the CC video SDK's player: the CC cloud that turns a video id into a stream can't be had, so it plays its file or the id's address through the ijk stand-in and reports its states.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWIjkMediaPlayer extends IjkMediaPlayer {
    private OnDreamWinErrorListener errorListener;
    private String videoId;
    private String userId;
    private int definition = DWMediaPlayer.NORMAL_DEFINITION;
    private int drmServerPort;
    private boolean backupPlay;
    private String path;

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        errorListener = listener;
    }

    /** The video to play: its CC id and the account it belongs to. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        setDataSource(videoId);
    }

    /** A downloaded video's file. */
    public void setOfflineVideoPath(String path, Context context) {
        setDataSource(path);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /** Switches to another definition and prepares again. */
    public void setDefinition(Context context, int definition) throws IOException {
        this.definition = definition;
        prepareAsync();
    }

    public int getDefinition() {
        return definition;
    }

    /** The definitions the video is offered in, by name. */
    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> definitions = new LinkedHashMap<>();
        definitions.put("清晰", DWMediaPlayer.NORMAL_DEFINITION);
        return definitions;
    }

    @Override
    public void setDataSource(String path) {
        this.path = path;
        super.setDataSource(path);
    }

    @Override
    public void reset() {
        path = null;
        super.reset();
    }

    @Override
    public void prepareAsync() {
        if (TextUtils.isEmpty(path)) {
            if (errorListener != null) {
                errorListener.onPlayError(new HuodeException(-1, "no video to play"));
            }
            return;
        }
        super.prepareAsync();
    }

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setBackupPlay(boolean backupPlay) {
        this.backupPlay = backupPlay;
    }

    public void clearMediaData() {
    }
}
