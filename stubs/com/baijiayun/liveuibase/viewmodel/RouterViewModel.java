// Stand-in for the live UI library's room-wide view model (shared by the room's screens): the room, the lottery-dismiss and save-picture actions.
package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.widgets.chat.ChatImgSaveModel;
import kotlin.Unit;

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
}
