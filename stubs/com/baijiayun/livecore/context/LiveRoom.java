// Stand-in for the live core's room (an outside live-streaming service): the state the live UI reads and the events it hands on.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.jalnono.zxybbaselib.ble.entity.BleDevice;

import java.util.List;

import io.reactivex.Observable;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAwardModel;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.LPCloudRecordModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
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
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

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

        LPConstants.TemplateType getTemplateType();

        /** The TCP CDN lines that the room's media may switch to. */
        java.util.List<String> getTcpCdnTags();

        int getWebrtcType();

        com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel getGraphicLiveConfig();

        void setGraphicLiveConfig(com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel config);
    }

    interface StudyRoomVM {
        boolean isStudyRoom();
    }

    interface OnlineUserVM {
        boolean enableMyGroupUsersPublish();

        Observable<IUserModel> getObservableOfUserOut();

        IUserModel getUserById(String userId);

        /** Asks the room for the next page of online users; the list comes on observableOfOnlineUser. */
        void loadMoreUser();

        /** The online users loaded so far, each time the list changes. */
        Observable<List<IUserModel>> getObservableOfOnlineUser();

        PublishSubject<IMediaModel> getPublishSubjectOfActiveUserAdd();

        PublishSubject<IMediaModel> getPublishSubjectOfActiveUserRemove();

        /** A user who could not be put on the mic (the speakers are full). */
        PublishSubject<IMediaModel> getPublishSubjectOfActiveUserAddDeny();
    }

    interface ToolBoxVM {
        boolean enableAssistantRollCall();

        /** Sends a lottery winner's contact details; emits once the server has taken them. */
        io.reactivex.Observable<?> sendLotteryResult(long beginTime, String name, String mobile);

        /** The web page that a teacher shares, or null. */
        LPWebPageInfoModel getWebPageInfo();

        /** Opens, takes back or changes the shared web page for the room. */
        void requestOpenWebPage(LPWebPageInfoModel webPageInfo);

        Observable<LPWebPageInfoModel> getObservableOfWebPageInfo();

        /** Votes for the PK contestant with this number. */
        void requestPKVote(String userNumber);

        /** Starts a roll call that students answer within the given seconds. */
        void startRollCall(int duration);
    }

    // tools part: the shared web page's broadcasts, the floating chat, the writing board

    /** Cached broadcast messages, as requestBroadcastCache asks for them. */
    Observable<LPKVModel> getObservableOfBroadcastCache();

    /** Sends a broadcast message to the room; cache keeps it for those who come later. */
    void sendBroadcast(String key, Object value, boolean cache);

    void requestBroadcastCache(String key);

    /** The room's emoji set. */
    List<Expression> getExpressions();

    class Expression {
        public String name;
        public String key;
        public String url;
    }

    /** A revoked chat message. */
    class MessageRevoke {
        public String messageId;
    }


    // The room's events that the room view model (LiveRoomViewModel.subscribe) hands on to the room's screens.

    boolean isShowEvaluation();

    void requestCloudRecord(LPConstants.CloudRecordStatus status);

    /** The server's answer, once, on whether the class's cloud recording can be made a playback. */
    io.reactivex.Observable<com.baijiayun.livecore.models.LPPlaybackProcessStatusModel> requestCloudRecordProcessStatus();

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

    Observable<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch();

    /** Shows the video (true) or the slides (false) on the main screen, for the whole room. */
    void requestPPTVideoSwitch(boolean videoInMainScreen);


    Observable<LPPresenterStatusModel> getObservableOfAward();

    /** The trophies given so far in this class. */
    LPAwardModel getAwardValue();

    // settings window, graphic live, PiP

    com.baijiayun.livecore.models.LPPartnerConfig getPartnerConfig();

    boolean isClassStarted();

    boolean isBroadcasting();

    LPConstants.LPMediaType getRoomMediaType();

    com.baijiayun.livecore.wrapper.LPRecorder getRecorder();

    com.baijiayun.livecore.wrapper.LPPlayer getPlayer();

    SpeakQueueVM getSpeakQueueVM();

    ChatVM getChatVM();

    ZXYBVM getZxybvm();

    LiveEEVM getLiveEEVM();

    boolean getForbidRaiseHandStatus();

    /** Forbids or allows raising hands; the room answers on observableOfForbidRaiseHand. */
    void requestForbidRaiseHand(boolean forbid);

    io.reactivex.Observable<Boolean> getObservableOfForbidRaiseHand();

    boolean getForbidAllAudioStatus();

    void requestForbidAllAudio(boolean forbid);

    io.reactivex.Observable<Boolean> getObservableOfForbidAllAudioStatus();

    boolean getForbidStudentSwitchPPT();

    void requestForbidStudentSwitchPPT(boolean forbid);

    io.reactivex.Observable<Boolean> getObservableOfForbidStudentSwitchPPT();

    interface SpeakQueueVM {
        boolean isReplacedUser();

        boolean isPresenterUser(IUserModel user);

        java.util.Set<String> getHorizontalMirrorModeSet();

        java.util.Set<String> getVerticalMirrorModeSet();

        /** Turns everyone's horizontal (or vertical) mirroring on or off; answers on observableOfMirrorMode. */
        void requestAllMirrorMode(int horizonMirrorMode, int verticalMirrorMode);

        io.reactivex.Observable<com.baijiayun.livecore.models.LPMirrorModeModel> getObservableOfMirrorMode();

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

        Observable<LPSpeakInviteModel> getObservableOfSpeakInvite();

        Observable<LPSpeakInviteConfirmModel> getObservableOfSpeakInviteRes();

        /** The users whose raised hands wait for the teacher. */
        List<IUserModel> getApplyList();

        Observable<IMediaModel> getObservableOfSpeakApply();

        Observable<IMediaModel> getObservableOfSpeakApplyDeny();

        /** The teacher's answer to a raised hand. */
        Observable<IMediaControlModel> getObservableOfSpeakResponse();

        /** The server's answer to a teacher who let a hand speak (refused when the speakers are full). */
        Observable<IMediaControlModel> getObservableOfSpeakApplyResResult();

        Observable<IMediaControlModel> getObservableOfMediaDeny();

        Observable<IMediaControlModel> getObservableOfMediaControl();

        /** True when the teacher lets this student draw on the slides, false when that ends. */
        PublishSubject<Boolean> getPublishSubjectOfStudentDrawingAuth();

        /** Raises the hand; the listener counts the seconds until the teacher answers or the time is up. */
        void requestSpeakApply(OnSpeakApplyCountDownListener listener);

        void cancelSpeakApply();

        /** Answers an invitation to speak: 1 accepts. */
        void sendSpeakInvite(int confirm);
    }

    interface ChatVM {
        boolean getForbidStatus(LPConstants.LPForbidChatType type);

        void requestForbidChat(LPConstants.LPForbidChatType type, boolean forbid);

        io.reactivex.Observable<com.baijiayun.livecore.models.LPForbidChatModel> getObservableOfForbidAllChatStatus();

        Observable<IMessageModel> getObservableOfReceiveMessage();

        Observable<MessageRevoke> getObservableOfMsgRevoke();
    }

    /** The writing boards (pens) that the room has seen. */
    interface ZXYBVM {
        java.util.List<com.baijiayun.livecore.models.LPBleDevice> getRecentBleDevices();

        android_serialport_api.ZXYBDeviceInfo getConnectedDevice();

        void connectBleDevice(com.baijiayun.livecore.models.LPBleDevice device);

        void initZXYB(android.content.Context context);

        LPConstants.ZXYBConnectType getConnectType();

        LPConstants.ZXYBConnectStatus getConnectStatus();

        void connectZXYB();

        void closeZXYB();

        /** Wakes (true) or puts to sleep a board on the serial port. */
        void setWorkState(boolean work);

        boolean getWorkState();

        Observable<Boolean> getObservableOfScanStatus();

        Observable<BleDevice> getObservableOfScanDevice();

        Observable<LPConstants.ZXYBConnectStatus> getObservableOfConnectStatus();
    }

    /** The graphic (picture and text) live of a room. */
    interface LiveEEVM {
        com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel getGraphicConfig();

        /** A page of posts; page 0 is the latest page. */
        io.reactivex.Observable<com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel> requestGraphicLiveData(int page);

        io.reactivex.Observable<com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange();

        io.reactivex.Observable<com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage();

        io.reactivex.Observable<com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel> getObservableOfGraphicLiveDeleteMessage();
    }

    // the slides' menus, the hand and the mic (PPTViewModel)

    Observable<Boolean> getObservableOfH5PPTAuth();

    Observable<LPBroadcastModel> getObservableOfBroadcastBegin();

    Observable<LPAdminAuthModel> getObservableOfAdminAuth();

    /** A user who only listens in and never speaks. */
    boolean isAudition();

    /** Whether the camera opens by itself when the user goes on the mic. */
    boolean getAutoOpenCameraStatus();

    void requestClassStart();

    MediaVM getMediaVM();

    interface MediaVM {
        /** Tells the room that this user goes on (true) or off the mic. */
        void updateSpeakStatus(boolean speaking);
    }

    boolean isLongTerm();

    /** The room's marquee, null when it has none. */
    com.baijiayun.livecore.models.launch.LPEnterRoomNative.LPHorseLamp getHorseLamp();

    /** Asks the server to make the class's cloud recording a playback. */
    void requestCloudRecordStartProcessing();
}
