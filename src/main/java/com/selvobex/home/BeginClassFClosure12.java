package com.selvobex.home;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CheckLiveEntity;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.utils.ToastUtil;

/**
 * The answer about a section's live room: asks to bind this device (BeginClassFClosure12x3) or to
 * free a bound one (BeginClassFClosure12x4) when the server says so, else shows the server's
 * message when it refuses; when it lets the user in, logs in to the room's replay when it names a
 * record (BeginClassFClosure12x2), else to the live room (BeginClassFClosure12x1).
 */
class BeginClassFClosure12 extends EntityHttpResponseHandler {
    final BeginClassF host;
    final String categoryId;
    final String jId;
    final String liveId;
    final int type;
    final String shareUrl;
    final String shareDesc;
    final String shareImg;
    final String liveName;

    BeginClassFClosure12(BeginClassF host, String categoryId, String jId, String liveId, int type,
                         String shareUrl, String shareDesc, String shareImg, String liveName) {
        super(host.getActivity(), true);
        this.host = host;
        this.categoryId = categoryId;
        this.jId = jId;
        this.liveId = liveId;
        this.type = type;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
        this.shareImg = shareImg;
        this.liveName = liveName;
    }

    @Override
    public void callBack(String json) {
        CheckLiveEntity check = JSON.parseObject(json, CheckLiveEntity.class);
        // Bind states are checked before success, so the bind dialogs show even when the answer
        // also reports failure. A bind_state of "1" asks to bind this device.
        if (check.getEntity() != null && "1".equals(check.getEntity().getBind_state())) {
            // this device is not bound yet
            new BeginClassFClosure12x3(this).show(host.getActivity(), "提示", "观看直播需要绑定当前设备，是否绑定？", "取消", "绑定");
        } else if (check.getEntity() != null && "2".equals(check.getEntity().getBind_state())) {
            // no device left to bind
            new BeginClassFClosure12x4(this).show(host.getActivity(), "提示", "绑定设备已达上限，请先解绑其他设备", "取消", "去解绑");
        } else if (!check.isSuccess()) {
            // Reached only without bind state "1" or "2". Toast kind 2.
            ToastUtil.show(host.getActivity(), check.getMessage(), 2);
        } else if (check.getEntity() != null && check.getEntity().getLiveInfo() != null) {
            CheckLiveEntity.LiveInfoBean room = check.getEntity().getLiveInfo();
            // A null or empty record_id means the live room. Any other value means its replay.
            if (TextUtils.isEmpty(room.getRecord_id())) {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.setUserId(room.getCc_user());
                loginInfo.setRoomId(room.getRoom_id());
                loginInfo.setViewerName(SPManager.getUserName(host.getActivity()));
                loginInfo.setViewerToken(room.getToken_for_room());
                DWLive.getInstance().startLogin(loginInfo, new BeginClassFClosure12x1(this));
            } else {
                ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                replayLoginInfo.setUserId(room.getCc_user());
                replayLoginInfo.setRoomId(room.getRoom_id());
                replayLoginInfo.setRecordId(room.getRecord_id());
                replayLoginInfo.setViewerName(SPManager.getUserName(host.getActivity()));
                replayLoginInfo.setViewerToken(room.getToken_for_room());
                // The replay login info and the whole answer go along to the next step.
                DWLiveReplay.getInstance().startLogin(replayLoginInfo, new BeginClassFClosure12x2(this, replayLoginInfo, check));
            }
        }
    }
}
