package com.bokecc.sdk.mobile.live.replay;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.data.ReplayConfig;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.request.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;

/**
 * The replay's entry point: the login to the replay service. The recording's template and the
 * viewer's marquee from its answer go to the login listener.
 */
public class DWLiveReplay {
    private static DWLiveReplay instance;
    private ReplayLoginInfo loginInfo;

    /**
     * Synchronized so two first callers still share one instance.
     */
    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    /** Logs in to the recording the info names; the answer goes to the listener. */
    public void startLogin(ReplayLoginInfo info, final DWLiveReplayLoginListener listener) {
        // Stored before the check, so getLoginInfo returns even info that was turned away.
        loginInfo = info;
        // A null info or any empty id ends here, with the listener told and no request made.
        if (info == null || TextUtils.isEmpty(info.getUserId()) || TextUtils.isEmpty(info.getRoomId())
                || TextUtils.isEmpty(info.getRecordId())) {
            listener.onException(new DWLiveException("userid, roomid and recordid are needed"));
            return;
        }
        new ReplayLoginRequest(info, new RequestCallback2<ReplayConfig>() {
            @Override
            public void onSuccess(ReplayConfig config) {
                // With no viewer in the config the listener gets a null marquee.
                listener.onLogin(config.getTemplateInfo(), config.getViewer() == null ? null : config.getViewer().getMarquee());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onException(new DWLiveException(msg));
            }
        });
    }

    public ReplayLoginInfo getLoginInfo() {
        return loginInfo;
    }
}
