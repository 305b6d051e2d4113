/*
 * Sends analytics reports for live and replay sessions: login, play and heartbeat. Each method
 * returns at once when the network is unavailable. Otherwise it constructs the matching request
 * object with the fixed scene type and event version, and a callback that ignores both success and
 * failure. Nothing is returned to the caller, and nothing here retries a failed report.
 */
package com.bokecc.sdk.mobile.live.util.report;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.request.LiveHeartbeat;
import com.bokecc.sdk.mobile.live.request.LiveLogin;
import com.bokecc.sdk.mobile.live.request.LivePlay;
import com.bokecc.sdk.mobile.live.request.ReplayHeartbeat;
import com.bokecc.sdk.mobile.live.request.ReplayLogin;
import com.bokecc.sdk.mobile.live.request.ReplayPlay;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;

public class ReportHelper {
    private static final boolean DEBUG = false;
    private static final String TAG = "ReportHelper";

    // 场景类型
    private static final String SCENE_TYPE = "1";
    // 事件版本
    private static final String EVENT_VERSION = "20";

    /**
     * 登录上报
     */
    public static void reportLogin(final String userId, final String receiverId, final String deviceId,
                                   final String openId, final String name) {
        // Needs DWLiveEngine to already hold a context. With no network the report is skipped, not
        // queued for later.
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // The request object is not kept, and its callback does nothing with the outcome.
        new LiveLogin(userId, receiverId, deviceId, openId, name, SCENE_TYPE, EVENT_VERSION,
                new RequestCallback2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * 播放上报
     *
     * @param isFree true表示免费，false表示付费
     */
    public static void reportPlay(final String appId,
                                  final String userId, final String roomId, final String openId,
                                  final String name, final boolean isFree) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // isFree becomes "0" for free and "1" for paid.
        new LivePlay(appId, userId, roomId, openId, name, SCENE_TYPE,
                isFree ? "0" : "1", EVENT_VERSION,
                new RequestCallback2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * 直播心跳上报
     *
     * @param freqSeconds 心跳时间间隔
     */
    public static void reportHeartbeat(final String partnerId,
                                       final String liveId, final String receiverId, final String deviceId,
                                       final String openId, final float freqSeconds, final int heartbeatCount) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // freqSeconds is sent as float text, so 10 becomes "10.0". A fixed "-1" fills the slot
        // between the frequency and the heartbeat count.
        new LiveHeartbeat(partnerId, liveId, receiverId, deviceId, openId, SCENE_TYPE,
                EVENT_VERSION, String.valueOf(freqSeconds), "-1",
                String.valueOf(heartbeatCount), new RequestCallback2<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }


    /**
     * 回放登录上报
     */
    public static void reportReplayLogin(final String userId, final String receiverId, final String deviceId) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // Replay login carries only the user, receiver and device ids; unlike the live login it
        // has no open id or name.
        new ReplayLogin(userId, receiverId, deviceId, SCENE_TYPE, EVENT_VERSION,
                new RequestCallback2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }



    /**
     * 回放播放上报
     *
     * @param isFree       true表示免费，false表示付费
     */
    public static void reportReplayPlay(final String liveId, final String receiverId,
                                        final String deviceId, final boolean isFree) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // Same free/paid encoding as reportPlay, "0" for free and "1" for paid.
        new ReplayPlay(liveId, receiverId, deviceId, SCENE_TYPE,
                isFree ? "0" : "1", EVENT_VERSION,
                new RequestCallback2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 视频回放心跳上报
     *
     * @param freqSeconds 心跳时间间隔
     */
    public static void reportReplayHeartbeat(final String liveId, final String receiverId, final String deviceId,
                                             final float freqSeconds, final int heartbeatCount) {
        if (!NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext())) {
            return;
        }

        // Same layout as the live heartbeat without the partner id and open id, including the
        // float text for freqSeconds and the fixed "-1" slot.
        new ReplayHeartbeat(liveId, receiverId, deviceId, SCENE_TYPE,
                EVENT_VERSION,String.valueOf(freqSeconds), "-1",
                String.valueOf(heartbeatCount),new RequestCallback2<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
