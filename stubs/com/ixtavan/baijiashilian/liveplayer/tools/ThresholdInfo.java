// The live player's lag thresholds handed to its engine: stream frame rates and average audio/video loss.
package com.ixtavan.baijiashilian.liveplayer.tools;

public class ThresholdInfo {
    private int cameraStreamFps;
    private int screenStreamFps;
    private int mediaFileStreamFps;
    private int audioAveLost;
    private int videoAveLost;

    public ThresholdInfo(int cameraStreamFps, int screenStreamFps, int mediaFileStreamFps, int audioAveLost, int videoAveLost) {
        this.cameraStreamFps = cameraStreamFps;
        this.screenStreamFps = screenStreamFps;
        this.mediaFileStreamFps = mediaFileStreamFps;
        this.audioAveLost = audioAveLost;
        this.videoAveLost = videoAveLost;
    }

    public void setCameraStreamFps(int fps) {
        cameraStreamFps = fps;
    }

    public void setScreenStreamFps(int fps) {
        screenStreamFps = fps;
    }

    public void setMediaFileStreamFps(int fps) {
        mediaFileStreamFps = fps;
    }

    public void setAudioAveLost(int lost) {
        audioAveLost = lost;
    }

    public void setVideoAveLost(int lost) {
        videoAveLost = lost;
    }
}
