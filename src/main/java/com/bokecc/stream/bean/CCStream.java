/*
 * A plain holder filled through setters: only the stream id, user id and user info can be read
 * back, while the video, audio, improve, screen and local flags are only written here.
 */
package com.bokecc.stream.bean;

/**
 * One stream in the room: its id, its user (id and engine uid), and what it carries.
 */
public class CCStream {
    private String streamId;
    private String userid;
    /**
     * An int kept beside the string userid, so the same user is named two ways; each is set on its
     * own and nothing here keeps them matched.
     */
    private int userInfo;
    private boolean hasVideo;
    private boolean hasAudio;
    private boolean hasImprove;
    private boolean screenStream;
    private boolean remoteIsLocal;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(int userInfo) {
        this.userInfo = userInfo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasImprove(boolean hasImprove) {
        this.hasImprove = hasImprove;
    }

    public void setScreenStream(boolean screenStream) {
        this.screenStream = screenStream;
    }

    public void setRemoteIsLocal(boolean remoteIsLocal) {
        this.remoteIsLocal = remoteIsLocal;
    }
}
