package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.data.LiveConfig;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.request.LotteryWinRequest;
import com.bokecc.sdk.mobile.live.request.RoomLoginRequest;

/**
 * The live room's entry point: the login to the room service. What the room's answer names (the
 * template, the viewer, the room, how it publishes) goes to the login listener.
 */
public class DWLive {
    private static DWLive instance;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private TemplateInfo templateInfo;
    private Viewer viewer;
    /** Whether a lottery event that repeats the last one is dropped. */
    private boolean lotteryRepetition;
    private LotteryAction lotteryAction;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    /** Logs in to the room the info names; the answer goes to the listener. */
    public void startLogin(LoginInfo info, final DWLiveLoginListener listener) {
        loginInfo = info;
        if (info == null || TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())) {
            listener.onException(new DWLiveException("userid and roomid are needed"));
            return;
        }
        new RoomLoginRequest(info, new RequestCallback2<LiveConfig>() {
            @Override
            public void onSuccess(LiveConfig config) {
                roomInfo = config.getRoomInfo();
                templateInfo = config.getTemplateInfo();
                viewer = config.getViewer();
                listener.onLogin(templateInfo, config.getViewer(), roomInfo, config.getPublishInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onException(new DWLiveException(msg));
            }
        });
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public boolean getLotteryRepetition() {
        return lotteryRepetition;
    }

    /** The last lottery handed on to the listener. */
    public LotteryAction getLotteryAction() {
        return lotteryAction;
    }

    public void setLotteryAction(LotteryAction lotteryAction) {
        this.lotteryAction = lotteryAction;
    }

    /** Asks the room service for the winners of a lottery, as this viewer sees them. */
    public void getLotteryOwn(String lotteryId, final BaseCallback<LotteryWinInfo> callback) {
        if (loginInfo == null || viewer == null) {
            callback.onError("not logged in");
            return;
        }
        new LotteryWinRequest(viewer.getId(), loginInfo.getRoomId(), lotteryId, viewer.getKey(),
                new RequestCallback2<LotteryWinInfo>() {
                    @Override
                    public void onSuccess(LotteryWinInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callback.onError(msg);
                    }
                });
    }

    /**
     * How the document follows the teacher: normal mode follows each page turn, free mode lets
     * the viewer turn pages.
     */
    public enum DocModeType {
        NORMAL_MODE,
        FREE_MODE
    }
}
