// Stand-in for the live core's room (an outside live-streaming service): the state the live UI reads.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

public interface LiveRoom {

    RoomInfo getRoomInfo();

    StudyRoomVM getStudyRoomVM();

    OnlineUserVM getOnlineUserVM();

    ToolBoxVM getToolBoxVM();

    IUserModel getCurrentUser();

    LPAdminAuthModel getAdminAuth();

    boolean isGroupClass();

    boolean isNewGroupClass();

    boolean isTeacherOrAssistant();

    boolean isGroupTeacherOrAssistant();

    boolean isParentRoom();

    interface RoomInfo {
        LPConstants.LPRoomType getRoomType();

        boolean isMockLive();

        boolean isPushLive();

        long getRoomId();
    }

    interface StudyRoomVM {
        boolean isStudyRoom();
    }

    interface OnlineUserVM {
        boolean enableMyGroupUsersPublish();
    }

    interface ToolBoxVM {
        boolean enableAssistantRollCall();

        /** Sends a lottery winner's contact details; emits once the server has taken them. */
        io.reactivex.Observable<?> sendLotteryResult(long beginTime, String name, String mobile);
    }

    boolean isLongTerm();

    com.baijiayun.livecore.models.launch.LPEnterRoomNative.LPPartnerConfig getPartnerConfig();

    /** The room's marquee, null when it has none. */
    com.baijiayun.livecore.models.launch.LPEnterRoomNative.LPHorseLamp getHorseLamp();

    /** Asks the server to make the class's cloud recording a playback. */
    void requestCloudRecordStartProcessing();

    /** The server's answer, once, on whether the class's cloud recording can be made a playback. */
    io.reactivex.Observable<com.baijiayun.livecore.models.LPPlaybackProcessStatusModel> requestCloudRecordProcessStatus();

    SpeakQueueVM getSpeakQueueVM();

    void requestPPTVideoSwitch(boolean videoInMainScreen);

    interface SpeakQueueVM {
        boolean isPresenterUser(IUserModel user);
    }
}
