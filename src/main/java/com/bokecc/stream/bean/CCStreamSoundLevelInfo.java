package com.bokecc.stream.bean;

/**
 * A user's sound level (0..100); an empty user id is the local capture.
 */
public class CCStreamSoundLevelInfo {
    private String userId;
    /**
     * Stored as given; the setter does not clamp to 0..100.
     */
    private float soundLevel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }
}
