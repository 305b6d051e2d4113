package com.selvobex.home;

import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.selvobex.cclive.activity.LivePlayActivity;
import com.selvobex.utils.ILog;

/**
 * Once live login succeeds, opens the live player with the room and share data held by the parent.
 */
class BeginClassFClosure12x1 implements DWLiveLoginListener {
    final BeginClassFClosure12 parent;

    BeginClassFClosure12x1(BeginClassFClosure12 parent) {
        this.parent = parent;
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
        LivePlayActivity.openActivity(parent.host.getActivity(), false, parent.jId, parent.liveId,parent.shareUrl,parent.shareDesc,parent.shareImg,parent.liveName);
    }

    /**
     * A failed login is only logged; no screen opens and the user sees no message.
     */
    @Override
    public void onException(DWLiveException e) {
        ILog.d("DWLiveException==" + e);
    }
}
