package com.selvobex.home;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.CheckLiveEntity;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.utils.ToastUtil;

/**
 * The answer about a section's live room: asks to bind this device (BeginClassFClosure12x3) or to
 * free a bound one (BeginClassFClosure12x4) when the server says so, else shows the server's
 * message when it refuses.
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
        if (check.getEntity() != null && "1".equals(check.getEntity().getBind_state())) {
            // this device is not bound yet
            new BeginClassFClosure12x3(this).show(host.getActivity(), "提示", "观看直播需要绑定当前设备，是否绑定？", "取消", "绑定");
        } else if (check.getEntity() != null && "2".equals(check.getEntity().getBind_state())) {
            // no device left to bind
            new BeginClassFClosure12x4(this).show(host.getActivity(), "提示", "绑定设备已达上限，请先解绑其他设备", "取消", "去解绑");
        } else if (!check.isSuccess()) {
            ToastUtil.show(host.getActivity(), check.getMessage(), 2);
        }
    }
}
