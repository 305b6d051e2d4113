/*
 * Contract for a speak-list item tied to one user, reporting its audio and video streaming state
 * and letting callers refresh, stop or update award counts.
 */
package com.baijiayun.liveuibase.speaklist;

import com.baijiayun.livecore.models.imodels.IUserModel;

public interface Playable extends SpeakItem {

    boolean isAudioStreaming();

    boolean isVideoStreaming();

    boolean hasAudio();

    boolean hasVideo();

    void notifyAwardChange(int count);

    boolean isStreaming();

    void refreshPlayable();

    void refreshPlayable(boolean hasAudio, boolean hasVideo);

    IUserModel getUser();

    /**
     * 远程用户下麦列表，需主动关画面
     */
    void stopStreaming();
}
