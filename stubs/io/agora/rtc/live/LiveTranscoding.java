// Stand-in for the Agora RTC engine's CDN layout (io.agora.rtc.live, not served): the mixed picture's settings and the users placed in it.
package io.agora.rtc.live;

import java.util.ArrayList;

public class LiveTranscoding {
    public enum AudioSampleRateType {
        TYPE_44100
    }

    public enum VideoCodecProfileType {
        HIGH
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }

    public int width;
    public int height;
    public int videoFramerate;
    public int audioBitrate;
    public int audioChannels;
    public AudioSampleRateType audioSampleRate;
    public VideoCodecProfileType videoCodecProfile;
    private ArrayList<TranscodingUser> users = new ArrayList<>();

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users = users;
    }
}
