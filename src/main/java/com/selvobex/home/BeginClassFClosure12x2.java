package com.selvobex.home;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.selvobex.cclive.activity.ReplayPlayActivity;
import com.selvobex.entity.CheckLiveEntity;
import com.selvobex.utils.ILog;

/**
 * Once replay login succeeds, opens playback for the record id the login info holds.
 */
class BeginClassFClosure12x2 extends DWLiveReplayLoginListener {
    final BeginClassFClosure12 parent;
    final ReplayLoginInfo replayLoginInfo;
    final CheckLiveEntity publicEntity;

    BeginClassFClosure12x2(BeginClassFClosure12 parent, ReplayLoginInfo pReplayLoginInfo, CheckLiveEntity pPublicEntity) {
        this.parent = parent;
        replayLoginInfo = pReplayLoginInfo;
        publicEntity = pPublicEntity;
    }

    @Override
    public void onLogin(TemplateInfo info, Marquee marquee) {
        // The title comes from publicEntity, so its entity and live info must not be null when
        // login succeeds.
        ReplayPlayActivity.openActivity(parent.host.getActivity(), false, replayLoginInfo.getRecordId(), parent.jId, parent.liveId, parent.categoryId, publicEntity.getEntity().getLiveInfo().getName(),parent.shareUrl,parent.shareDesc,parent.shareImg,parent.liveName);
    }

    /**
     * Failures are only logged and no screen opens.
     */
    @Override
    public void onException(DWLiveException e) {
        ILog.d("exception=" + e);
    }
}
