// Stand-in for the player SDK's UI settings bean: the settings that the playback screen reads.
package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.videoplayer.bean.LPHorseLamp;

import java.io.Serializable;

public class VideoPlayerConfig implements Serializable {
    public String userName;
    public String userId;
    public LPHorseLamp horseLamp;
    public boolean supportBackgroundAudio;
    public boolean supportLooping;
    public boolean supportBreakPointPlay;
    public boolean supportSeek = true;
    public boolean supportVideoRate = true;
    public NotificationConfig notification = new NotificationConfig();

    public VideoPlayerConfig() {
    }

    public VideoPlayerConfig(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public void setHorseLamp(LPHorseLamp horseLamp) {
        this.horseLamp = horseLamp;
    }

    /** The background-play notification's text and icons. */
    public static class NotificationConfig implements Serializable {
        public String contentString = "";
        public int largeIcon = android.R.drawable.ic_media_play;
        public int smallIcon = android.R.drawable.ic_media_play;
    }
}
