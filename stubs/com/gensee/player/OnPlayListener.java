// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.player;

import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onJoin(int result);
    void onUserJoin(UserInfo info);
    void onUserLeave(UserInfo info);
    void onUserUpdate(UserInfo info);
    void onReconnecting();
    void onLeave(int result);
    void onCaching(boolean start);
    void onVideoBegin();
    void onVideoEnd();
    void onErr(int err);
    void onAudioLevel(int level);
    void onCameraNotify(int result);
    void onDocSwitch(int pageid, String docName);
    void onFileShare(int i, String s, String s1);
    void onFileShareDl(int i, String s, String s1);
    void onGetUserInfo(UserInfo[] userInfos);
    void onGotoPay(PayInfo payInfo);
    void onLiveInfo(LiveInfo info);
    void onModuleFocus(int moduleFlag);
    void onPublish(boolean publish);
    void onPublicMsg(long webcastId, String content);
    void onRedBagTip(RewardResult result);
    void onRewordEnable(boolean rewardEnabled, boolean redbagEnabled);
    void onRosterTotal(int total);
    void onScreenStatus(boolean start);
    void onSubject(String content);
    void onThirdVote(String filename);
    void onVideoDataNotify();
    void onVideoSize(int width, int height, boolean isActiveVideo);
    void onPageSize(int pageNum, int width, int height);
    void onInvite(int mediaType, boolean open);
    void onMicNotify(int result);
    void onIdcList(List<PingEntity> idcList);
    void onLiveText(String type, String content);
    void onLottery(int command, String value);
    void onRollcall(int timeout);
}
