// Stand-in for the CC live SDK's replay: no streaming server, so a login with user, room and record ids answers at once.
package com.bokecc.sdk.mobile.live.replay;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {
    private static DWLiveReplay instance;
    private ReplayLoginInfo loginInfo;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    /** Logs in to the recording the info names; the answer goes to the listener. */
    public void startLogin(ReplayLoginInfo info, DWLiveReplayLoginListener listener) {
        loginInfo = info;
        if (info == null || TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())
                || TextUtils.isEmpty(info.getRecordId())) {
            listener.onException(new DWLiveException("userid, roomid and recordid are needed"));
            return;
        }
        listener.onLogin(new TemplateInfo(), new Marquee());
    }

    public ReplayLoginInfo getLoginInfo() {
        return loginInfo;
    }
}
