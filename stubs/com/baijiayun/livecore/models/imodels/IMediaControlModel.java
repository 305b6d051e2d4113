// Stand-in for the live core's control of a user's mic and camera (as the teacher or the server sends it): agreed or not, audio and video on, by whom.
package com.baijiayun.livecore.models.imodels;

public interface IMediaControlModel {
    boolean isApplyAgreed();

    boolean isAudioOn();

    boolean isVideoOn();

    /** The user whose mic and camera are meant. */
    IUserModel getUser();

    /** The id of the user who sent the control. */
    String getSenderUserId();
}
