/*
 * Abstract base for a real-time call client. Subclasses implement connecting, joining and leaving
 * rooms, disconnecting and releasing. The base holds the local and remote render targets passed at
 * construction, the listener and the connection type, and shares them with subclasses through
 * protected fields.
 */
package com.bokecc.sdk.mobile.live.rtc;

import com.bokecc.robust.ChangeQuickRedirect;

public abstract class BaseRtcClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Connection kinds, each carrying the lowercase text that getType returns.
     */
    public enum RtcConnectType {
        AUDIO("audio"),
        AUDIOVIDEO("audiovideo");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;

        RtcConnectType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }
    }

    protected RtcClient.RtcClientListener listener;
    /**
     * Starts as audio plus video; nothing here changes it, so a subclass must assign another value
     * itself.
     */
    protected RtcConnectType connectType = RtcConnectType.AUDIOVIDEO;
    protected CCRTCRender localRender;
    protected CCRTCRender remoteRender;

    public BaseRtcClient(CCRTCRender localRender, CCRTCRender remoteRender) {
        this.localRender = localRender;
        this.remoteRender = remoteRender;
    }

    /**
     * Stores the listener exactly as given, null included, with no check.
     */
    public void setListener(RtcClient.RtcClientListener listener) {
        this.listener = listener;
    }

    /**
     * 根据默认配置进行连接
     */
    public abstract void connect();

    /**
     * 根据传入的 RtcConnectType 参数进行连接
     */
    public abstract void connect(RtcConnectType connectType);

    /**
     * 加入一个rtc通话
     *
     * @param connectId 连接 ID
     */
    public abstract void joinRoom(String connectId);

    /**
     * 加入一个指定用户的rtc通话
     *
     * @param connectId 连接 ID
     * @param userId    需要指定的 userId
     */
    public abstract void joinRoom(String connectId, String userId);

    /**
     * 断开连接
     */
    public abstract void disconnect();

    /**
     * 离开指定rtc
     *
     * @param connectId 连接 ID
     */
    public abstract void leaveRoom(String connectId);

    /**
     * 离开指定rtc
     *
     * @param connectId 连接 ID
     * @param killPlay  是否为挂断
     */
    public abstract void leaveRoom(String connectId, String killPlay);

    /**
     * 释放相关资源
     */
    public abstract void release();
}
