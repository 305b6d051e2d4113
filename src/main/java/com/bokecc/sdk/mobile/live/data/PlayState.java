/*
 * Mutable holder that groups the play status, play info, play URL info and a play id for one
 * playback, each read and written through a plain getter and setter.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo;
import com.bokecc.sdk.mobile.live.pojo.LivePlayUrlInfo;
import com.bokecc.sdk.mobile.live.pojo.PlayInfo;

@Deprecated
public class PlayState {
    private LivePlayStatusInfo playStatusInfo;
    private PlayInfo playInfo;
    private LivePlayUrlInfo playUrlInfo;
    private String playId;

    public LivePlayUrlInfo getPlayUrlInfo() {
        return playUrlInfo;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    public LivePlayStatusInfo getPlayStatusInfo() {
        return playStatusInfo;
    }

    public void setPlayStatusInfo(LivePlayStatusInfo playStatusInfo) {
        this.playStatusInfo = playStatusInfo;
    }

    public void setPlayUrlInfo(LivePlayUrlInfo playUrlInfo) {
        this.playUrlInfo = playUrlInfo;
    }

}
