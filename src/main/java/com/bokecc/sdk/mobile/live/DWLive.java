package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.data.LiveConfig;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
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

    /**
     * How the document follows the teacher: normal mode follows each page turn, free mode lets
     * the viewer turn pages.
     */
    public enum DocModeType {
        NORMAL_MODE,
        FREE_MODE
    }
}
