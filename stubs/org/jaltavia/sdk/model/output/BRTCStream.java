// Stand-in for the real-time media SDK's stream state: whose stream, whether it has and offers audio and video, and the mutes.
package org.jaltavia.sdk.model.output;

public class BRTCStream {
    private final String userId;
    private String streamId;
    private boolean hasAudio, hasVideo, audioAvailable, videoAvailable, muteAudio, muteVideo;

    public BRTCStream(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getUserId() { return userId; }
    public String getStreamId() { return streamId; }
    public void setStreamId(String streamId) { this.streamId = streamId; }
    public boolean isHasAudio() { return hasAudio; }
    public void setHasAudio(boolean hasAudio) { this.hasAudio = hasAudio; }
    public boolean isHasVideo() { return hasVideo; }
    public void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }
    public boolean isAudioAvailable() { return audioAvailable; }
    public void setAudioAvailable(boolean audioAvailable) { this.audioAvailable = audioAvailable; }
    public boolean isVideoAvailable() { return videoAvailable; }
    public void setVideoAvailable(boolean videoAvailable) { this.videoAvailable = videoAvailable; }
    public boolean isMuteAudio() { return muteAudio; }
    public void setMuteAudio(boolean muteAudio) { this.muteAudio = muteAudio; }
    public boolean isMuteVideo() { return muteVideo; }
    public void setMuteVideo(boolean muteVideo) { this.muteVideo = muteVideo; }
}
