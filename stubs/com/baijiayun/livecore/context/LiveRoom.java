// Stand-in for the live core's room (an outside live-streaming service): the state the live UI reads and the events it hands on.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAwardModel;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPCloudRecordModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPPresenterStatusModel;
import com.baijiayun.livecore.models.LPQuestionPubModel;
import com.baijiayun.livecore.models.LPQuestionSendModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPSpeakInviteConfirmModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IForbidChatModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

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
    }

    interface StudyRoomVM {
        boolean isStudyRoom();
    }

    interface OnlineUserVM {
        boolean enableMyGroupUsersPublish();

        Observable<IUserModel> getObservableOfUserOut();

        IUserModel getUserById(String userId);
    }

    interface ToolBoxVM {
        boolean enableAssistantRollCall();

        /** Sends a lottery winner's contact details; emits once the server has taken them. */
        io.reactivex.Observable<?> sendLotteryResult(long beginTime, String name, String mobile);
    }

    // The room's events that the room view model (LiveRoomViewModel.subscribe) hands on to the room's screens.

    boolean isShowEvaluation();

    boolean isClassStarted();

    SpeakQueueVM getSpeakQueueVM();

    void requestCloudRecord(LPConstants.CloudRecordStatus status);

    /** Asks the server whether the last cloud record is still being processed into a playback; emits its answer. */
    Observable<LPPlaybackProcessStatusModel> requestPlaybackProcessStatus();

    void setOnRollCallListener(OnPhoneRollCallListener listener);

    Observable<LPError> getObservableOfKickOut();

    Observable<Integer> getObservableOfClassStart();

    Observable<Integer> getObservableOfClassEnd();

    Observable<Integer> getObservableOfClassSwitch();

    Observable<IUserInModel> getObservableOfUserIn();

    Observable<IAnnouncementModel> getObservableOfAnnouncementChange();

    Observable<IForbidChatModel> getObservableOfForbidChat();

    Observable<LPResRoomForbidListModel> getObservableOfForbidList();

    Observable<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus();

    Observable<LPKVModel> getObservableOfBroadcast();

    Observable<LPJsonModel> getObservableOfQuizStart();

    Observable<LPJsonModel> getObservableOfQuizRes();

    Observable<LPJsonModel> getObservableOfQuizEnd();

    Observable<LPJsonModel> getObservableOfQuizSolution();

    Observable<LPJsonModel> getObservableOfAttentionDetection();

    Observable<String> getObservableOfAttentionAlert();

    Observable<LPBJTimerModel> getObservableOfBJTimerStart();

    Observable<Boolean> getObservableOfBJTimerEnd();

    Observable<LPAnswerRacerStartModel> getObservableOfAnswerRacerStart();

    Observable<LPAnswerRacerEndModel> getObservableOfAnswerRacerEnd();

    Observable<LPAnswerModel> getObservableOfAnswerStart();

    Observable<LPComponentDestroyModel> getObservableOfAnswerEnd();

    Observable<LPLotteryResultModel> getObservableOfLottery();

    Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart();

    Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult();

    Observable<List<LPMainScreenNoticeModel>> getObservableOfMainScreenNotice();

    Observable<LPCloudRecordModel.LPRecordValueModel> getObservableOfCloudRecordStatus();

    Observable<LPQuestionPubModel> getObservableOfQuestionPublish();

    Observable<LPQuestionSendModel> getObservableOfQuestionSend();

    Observable<LPRedPacketModel> getObservableOfRedPacket();

    Observable<LPSpeakInviteModel> getObservableOfSpeakInvite();

    Observable<LPSpeakInviteConfirmModel> getObservableOfSpeakInviteRes();

    Observable<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch();

    /** Shows the video (true) or the slides (false) on the main screen, for the whole room. */
    void requestPPTVideoSwitch(boolean switchToVideo);

    interface SpeakQueueVM {
        boolean isMixModeOn();

        /** The presenter's user id. */
        String getPresenter();

        Observable<IMediaModel> getObservableOfMediaChange();

        Observable<LPUserModel> getObservableOfMixModePresenterChange();

        /** The users on the mic, each time the server sends the whole list. */
        Observable<List<IMediaModel>> getObservableOfActiveUsers();

        Observable<IMediaModel> getObservableOfMediaPublish();

        /** The new presenter's user id; empty when there is none. */
        Flowable<String> getObservableOfPresenterChange();

        Observable<String> getObservableOfPresenterIn();

        List<IMediaModel> getSpeakQueueList();

        /** The stream that mixes every speaker's (its user's id is "-1"). */
        IMediaModel getMixedStreamingModel();
    }

    Observable<LPPresenterStatusModel> getObservableOfAward();

    /** The trophies given so far in this class. */
    LPAwardModel getAwardValue();
}
