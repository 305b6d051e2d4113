// Stand-in for the live core's media stream (as the room server sends it); a new one is a main camera with audio and video off.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every getter returns its public field as set; isMixedStream is true only when userId equals
 * "-1", and hasExtraStreams only when extraStreams is not empty.
 */
public class LPMediaModel implements IMediaModel {
    public LPUserModel user;
    public String userId;
    public String mediaId;
    public boolean audioOn;
    public boolean videoOn;
    public boolean keepAlive;
    public LPConstants.MediaSourceType mediaSourceType = LPConstants.MediaSourceType.MainCamera;
    public List<IMediaModel> extraStreams = new ArrayList<>();

    @Override
    public LPConstants.MediaSourceType getMediaSourceType() {
        return mediaSourceType;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }

    public void setUser(LPUserModel user) {
        this.user = user;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isKeepAlive() {
        return keepAlive;
    }

    @Override
    public boolean isMixedStream() {
        return "-1".equals(userId);
    }

    @Override
    public boolean hasExtraStreams() {
        return !extraStreams.isEmpty();
    }

    @Override
    public List<IMediaModel> getExtraStreams() {
        return extraStreams;
    }
}
