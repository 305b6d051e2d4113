// Stand-in for the CC live SDK's live room: no streaming server, so a login with a user and room id answers at once.
package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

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
    public void startLogin(LoginInfo info, DWLiveLoginListener listener) {
        loginInfo = info;
        if (info == null || TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())) {
            listener.onException(new DWLiveException("userid and roomid are needed"));
            return;
        }
        roomInfo = new RoomInfo();
        templateInfo = new TemplateInfo();
        listener.onLogin(templateInfo, new Viewer(info.getUserId(), info.getViewerName()), roomInfo, new PublishInfo());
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
}
