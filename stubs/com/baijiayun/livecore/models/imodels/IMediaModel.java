// Stand-in for the live core's media stream of a user (camera or screen share): its source, its user and whether audio and video are on.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

import java.util.List;

public interface IMediaModel {
    LPConstants.MediaSourceType getMediaSourceType();

    IUserModel getUser();

    boolean isVideoOn();

    boolean isAudioOn();

    boolean isKeepAlive();

    boolean isMixedStream();

    boolean hasExtraStreams();

    List<IMediaModel> getExtraStreams();
}
