/*
 * Tracks the teacher's main camera and microphone. Each update is compared with the teacher media
 * stored on the live room view model, the resulting transition is set on mediaStatus, and the
 * update is then stored as the new reference. Extra cameras and screen shares go instead to
 * extraMediaChange as their source type and video flag, and never become the stored reference. The
 * stored flags and mediaStatus stay consistent only while every main teacher update passes through
 * here in order.
 */
package com.baijiayun.liveuibase.viewmodel;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.liveuibase.base.BaseViewModel;

import kotlin.Pair;

/**
 * Maps each teacher media update to a MediaStatus change by comparing it with the previously
 * stored teacher audio and video flags.
 */
public final class TeacherMediaObserver extends BaseViewModel.DisposingObserver<IMediaModel> {
    /**
     * Holds the stored teacher media plus the mediaStatus and extraMediaChange LiveData; every
     * update reads from and writes to it.
     */
    private final LiveRoomViewModel liveRoomViewModel;

    TeacherMediaObserver(LiveRoomViewModel liveRoomViewModel) {
        super();
        this.liveRoomViewModel = liveRoomViewModel;
    }

    /**
     * The case order matters: the both-on case must be tested before video alone or audio alone,
     * since each later branch assumes the earlier ones failed.
     */
    @Override
    public void onNext(IMediaModel iMediaModel) {
        // Extra cameras and screen shares are reported separately and return early, so they never
        // touch the stored teacher media or MediaStatus.
        if (iMediaModel.getMediaSourceType() == LPConstants.MediaSourceType.ExtCamera
                || iMediaModel.getMediaSourceType() == LPConstants.MediaSourceType.ExtScreenShare
                || iMediaModel.getMediaSourceType() == LPConstants.MediaSourceType.MainScreenShare) {
            // The pair carries only the source type and its video flag; the audio flag of these
            // streams is not forwarded.
            liveRoomViewModel.getExtraMediaChange().setValue(new Pair<>(iMediaModel.getMediaSourceType(), iMediaModel.isVideoOn()));
            return;
        }
        // Each branch emits only a transition; if the new state matches the stored one, no value
        // is set.
        if (iMediaModel.isVideoOn() && iMediaModel.isAudioOn()) {
            // Example: stored audio off and video off, new both on, gives VIDEO_AUDIO_ON; stored
            // audio on and video off gives VIDEO_ON.
            if (!liveRoomViewModel.getTeacherVideoOn() && !liveRoomViewModel.getTeacherAudioOn()) {
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.VIDEO_AUDIO_ON);
            } else if (!liveRoomViewModel.getTeacherAudioOn()) {
                // Reached when video was already on and audio was off, so only the audio change is
                // reported.
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.AUDIO_ON);
            } else if (!liveRoomViewModel.getTeacherVideoOn()) {
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.VIDEO_ON);
            }
        } else if (iMediaModel.isVideoOn()) {
            // Video on and audio off: if both were on before, only audio closed.
            if (liveRoomViewModel.getTeacherAudioOn() && liveRoomViewModel.getTeacherVideoOn()) {
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.AUDIO_CLOSE);
            } else if (!liveRoomViewModel.getTeacherVideoOn()) {
                // Example: stored audio on and video off, new video only, gives VIDEO_ON as the
                // single value set.
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.VIDEO_ON);
            }
        } else if (iMediaModel.isAudioOn()) {
            // Audio on and video off: if both were on before, only video closed.
            if (liveRoomViewModel.getTeacherAudioOn() && liveRoomViewModel.getTeacherVideoOn()) {
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.VIDEO_CLOSE);
            } else if (!liveRoomViewModel.getTeacherAudioOn()) {
                // Example: stored video on and audio off, new audio only, gives AUDIO_ON as the
                // single value set.
                liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.AUDIO_ON);
            }
        } else {
            // Both off emits VIDEO_AUDIO_CLOSE even when both were already off.
            liveRoomViewModel.getMediaStatus().setValue(LiveRoomViewModel.MediaStatus.VIDEO_AUDIO_CLOSE);
        }
        // Stored after the comparisons above, so they read the previous state; moving this earlier
        // would break every transition.
        liveRoomViewModel.setTeacherMedia(iMediaModel);
    }
}
