// Stand-in for the live core's control of a user's mic and camera as the room server sends it.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPResRoomMediaControlModel implements IMediaControlModel {
    public boolean speakState;
    public boolean audioOn;
    public boolean videoOn;
    public LPUserModel user;
    public String senderUserId;

    @Override
    public boolean isApplyAgreed() {
        return speakState;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }

    @Override
    public IUserModel getUser() {
        return user;
    }

    @Override
    public String getSenderUserId() {
        return senderUserId;
    }
}
