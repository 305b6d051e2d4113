// Stand-in for the live UI library's room-wide view model (shared by the room's screens): the room, the lottery-dismiss and save-picture actions, and the room's events that the room view model hands on.
package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.widgets.chat.ChatImgSaveModel;
import kotlin.Unit;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPPresenterStatusModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import kotlin.Pair;

public class RouterViewModel extends ViewModel {

    private LiveRoom liveRoom;
    private final MutableLiveData<Unit> actionDismissLottery = new MutableLiveData<>();
    private final MutableLiveData<ChatImgSaveModel> showSavePicDialog = new MutableLiveData<>();

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public MutableLiveData<Unit> getActionDismissLottery() {
        return actionDismissLottery;
    }

    public MutableLiveData<ChatImgSaveModel> getShowSavePicDialog() {
        return showSavePicDialog;
    }

    // The room view model (LiveRoomViewModel) hands the room's events on to the screens through these.

    public enum QuizStatus {
        START, RES, END, SOLUTION
    }

    private final MutableLiveData<Boolean> actionShowAnnouncementFragment = new MutableLiveData<>();
    private final MutableLiveData<LPAnswerRacerStartModel> responderStart = new MutableLiveData<>();
    private final MutableLiveData<LPAnswerRacerEndModel> responderEnd = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showEvaDlg = new MutableLiveData<>();
    private final MutableLiveData<Unit> classEnd = new MutableLiveData<>();
    private final MutableLiveData<LPAnswerModel> answerStart = new MutableLiveData<>();
    private final MutableLiveData<LPComponentDestroyModel> answerEnd = new MutableLiveData<>();
    private final MutableLiveData<LPCommandLotteryModel> actionCommandLotteryStart = new MutableLiveData<>();
    private final MutableLiveData<LPLotteryResultModel> action2Lottery = new MutableLiveData<>();
    private final MutableLiveData<String> actionShowWebpage = new MutableLiveData<>();
    private final MutableLiveData<String> actionCloseWebpage = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, OnPhoneRollCallListener.RollCall>> showRollCall = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dismissRollCall = new MutableLiveData<>();
    private final MutableLiveData<LPRoomRollCallResultModel> actionRollCallResult = new MutableLiveData<>();
    private final MutableLiveData<List<LPMainScreenNoticeModel>> action2ShowMainScreenNotice = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasNewQa = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasNewQaPublished = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, LPRedPacketModel>> action2RedPacketUI = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, Boolean>> timeOutStart = new MutableLiveData<>();
    private final MutableLiveData<LPError> actionKickOut = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showTeacherIn = new MutableLiveData<>();
    private final MutableLiveData<Unit> showPresenterIn = new MutableLiveData<>();
    private final MutableLiveData<Pair<QuizStatus, LPJsonModel>> quizStatus = new MutableLiveData<>();
    private final MutableLiveData<LPUserModel> notifyMixModePresenterChange = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, LPBJTimerModel>> showTimer = new MutableLiveData<>();
    private final MutableLiveData<IMediaModel> notifyRemotePlayableChanged = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, IMediaModel>> notifyPresenterChange = new MutableLiveData<>();
    private final MutableLiveData<LPPresenterStatusModel> awardMessageList = new MutableLiveData<>();
    private final MutableLiveData<String> actionPresenterIn = new MutableLiveData<>();
    private final MutableLiveData<Unit> actionRequestActiveUser = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isClassStarted = new MutableLiveData<>();
    private final HashMap<String, Integer> awardRecord = new HashMap<>();
    private final HashSet<String> forbidChatUserNums = new HashSet<>();
    private final HashSet<String> invitingUserIds = new HashSet<>();

    public MutableLiveData<Boolean> getActionShowAnnouncementFragment() {
        return actionShowAnnouncementFragment;
    }

    public MutableLiveData<LPAnswerRacerStartModel> getResponderStart() {
        return responderStart;
    }

    public MutableLiveData<LPAnswerRacerEndModel> getResponderEnd() {
        return responderEnd;
    }

    public MutableLiveData<Boolean> getShowEvaDlg() {
        return showEvaDlg;
    }

    public MutableLiveData<Unit> getClassEnd() {
        return classEnd;
    }

    public MutableLiveData<LPAnswerModel> getAnswerStart() {
        return answerStart;
    }

    public MutableLiveData<LPComponentDestroyModel> getAnswerEnd() {
        return answerEnd;
    }

    public MutableLiveData<LPCommandLotteryModel> getActionCommandLotteryStart() {
        return actionCommandLotteryStart;
    }

    public MutableLiveData<LPLotteryResultModel> getAction2Lottery() {
        return action2Lottery;
    }

    public MutableLiveData<String> getActionShowWebpage() {
        return actionShowWebpage;
    }

    public MutableLiveData<String> getActionCloseWebpage() {
        return actionCloseWebpage;
    }

    public MutableLiveData<Pair<Integer, OnPhoneRollCallListener.RollCall>> getShowRollCall() {
        return showRollCall;
    }

    public MutableLiveData<Boolean> getDismissRollCall() {
        return dismissRollCall;
    }

    public MutableLiveData<LPRoomRollCallResultModel> getActionRollCallResult() {
        return actionRollCallResult;
    }

    public MutableLiveData<List<LPMainScreenNoticeModel>> getAction2ShowMainScreenNotice() {
        return action2ShowMainScreenNotice;
    }

    public MutableLiveData<Boolean> getHasNewQa() {
        return hasNewQa;
    }

    public MutableLiveData<Boolean> getHasNewQaPublished() {
        return hasNewQaPublished;
    }

    public MutableLiveData<Pair<Boolean, LPRedPacketModel>> getAction2RedPacketUI() {
        return action2RedPacketUI;
    }

    public MutableLiveData<Pair<String, Boolean>> getTimeOutStart() {
        return timeOutStart;
    }

    public MutableLiveData<LPError> getActionKickOut() {
        return actionKickOut;
    }

    public MutableLiveData<Boolean> getShowTeacherIn() {
        return showTeacherIn;
    }

    public MutableLiveData<Unit> getShowPresenterIn() {
        return showPresenterIn;
    }

    public MutableLiveData<Pair<QuizStatus, LPJsonModel>> getQuizStatus() {
        return quizStatus;
    }

    public MutableLiveData<LPUserModel> getNotifyMixModePresenterChange() {
        return notifyMixModePresenterChange;
    }

    public MutableLiveData<Pair<Boolean, LPBJTimerModel>> getShowTimer() {
        return showTimer;
    }

    /** A speaker's stream to play (or to stop, when its audio and video are off). */
    public MutableLiveData<IMediaModel> getNotifyRemotePlayableChanged() {
        return notifyRemotePlayableChanged;
    }

    /** The presenter's user id (empty for none) and stream. */
    public MutableLiveData<Pair<String, IMediaModel>> getNotifyPresenterChange() {
        return notifyPresenterChange;
    }

    public MutableLiveData<LPPresenterStatusModel> getAwardMessageList() {
        return awardMessageList;
    }

    public MutableLiveData<String> getActionPresenterIn() {
        return actionPresenterIn;
    }

    public MutableLiveData<Unit> getActionRequestActiveUser() {
        return actionRequestActiveUser;
    }

    public MutableLiveData<Boolean> isClassStarted() {
        return isClassStarted;
    }

    /** Trophies given in this class, by user number. */
    public HashMap<String, Integer> getAwardRecord() {
        return awardRecord;
    }

    /** Numbers of the users who may not chat. */
    public HashSet<String> getForbidChatUserNums() {
        return forbidChatUserNums;
    }

    /** Ids of the users invited to speak who have not answered yet. */
    public HashSet<String> getInvitingUserIds() {
        return invitingUserIds;
    }

    // settings window, PiP

    private final MutableLiveData<Boolean> actionAttachLocalVideo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> actionAttachLocalAudio = new MutableLiveData<>();
    private final MutableLiveData<com.baijiayun.livecore.ppt.PPTView> pptViewData = new MutableLiveData<>();
    private boolean isLiveEE;
    private boolean isInPiP;

    /** True: the local camera is to be opened; false: closed. The room's screen acts on it. */
    public MutableLiveData<Boolean> getActionAttachLocalVideo() {
        return actionAttachLocalVideo;
    }

    public MutableLiveData<Boolean> getActionAttachLocalAudio() {
        return actionAttachLocalAudio;
    }

    public MutableLiveData<com.baijiayun.livecore.ppt.PPTView> getPptViewData() {
        return pptViewData;
    }

    public boolean isLiveEE() {
        return isLiveEE;
    }

    public void setLiveEE(boolean liveEE) {
        isLiveEE = liveEE;
    }

    public boolean isInPiP() {
        return isInPiP;
    }

    public void setInPiP(boolean inPiP) {
        isInPiP = inPiP;
    }

    // the slides' menus, the hand and the mic (PPTViewModel)

    private final MutableLiveData<List<IUserModel>> handsupList = new MutableLiveData<>();
    private final MutableLiveData<Integer> speakApplyStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> broadcastStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> actionAttachLocalAVideo = new MutableLiveData<>();
    private final MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData> actionNavigateToPPTDrawing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fullScreen = new MutableLiveData<>();

    /** The raised hands waiting for the teacher. */
    public MutableLiveData<List<IUserModel>> getHandsupList() {
        return handsupList;
    }

    /** 0: the hand is down, 1: raised and waiting, 2: on the mic. */
    public MutableLiveData<Integer> getSpeakApplyStatus() {
        return speakApplyStatus;
    }

    /** True while a broadcast runs. */
    public MutableLiveData<Boolean> getBroadcastStatus() {
        return broadcastStatus;
    }

    /** True: the local camera and mic are both to be opened. */
    public MutableLiveData<Boolean> getActionAttachLocalAVideo() {
        return actionAttachLocalAVideo;
    }

    public MutableLiveData<com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData> getActionNavigateToPPTDrawing() {
        return actionNavigateToPPTDrawing;
    }

    /** True while the room's main view fills the screen. */
    public MutableLiveData<Boolean> getFullScreen() {
        return fullScreen;
    }

    public void exitFullScreen() {
        if (Boolean.TRUE.equals(fullScreen.getValue())) {
            fullScreen.setValue(false);
        }
    }

    /** Drawing needs the slides on the screen. */
    public boolean canStudentDraw() {
        return getPptViewData().getValue() != null;
    }

    private final MutableLiveData<Boolean> actionShareScreen = new MutableLiveData<>();
    private final MutableLiveData<Unit> screenShareEndBackstage = new MutableLiveData<>();

    /** true: start sharing the screen; false: stop. */
    public MutableLiveData<Boolean> getActionShareScreen() {
        return actionShareScreen;
    }

    public MutableLiveData<Unit> getScreenShareEndBackstage() {
        return screenShareEndBackstage;
    }

}
