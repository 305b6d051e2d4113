// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.player;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;

/** No broadcast server can be reached here: join answers "could not connect to the server" (10). */
public class Player {
    public static final int JOIN_CONNECT_SERVER_FAILED = 10;
    private OnPlayListener listener;
    private String idc = "";

    public void setGSVideoView(GSVideoView view) {
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.listener = listener;
        listener.onJoin(JOIN_CONNECT_SERVER_FAILED);
    }

    public String getCurIdc() {
        return idc;
    }

    public void setIdcId(String idc, OnTaskRet ret) {
        this.idc = idc;
        if (ret != null) ret.onTaskRet(true, 0, null);
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(false, 0, null);
    }

    public void inviteAck(int mediaType, boolean accept, OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(false, 0, null);
    }

    public void rollCallAck(boolean accept, OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(false, 0, null);
    }

    public void leave() {
        if (listener != null) listener.onLeave(0);
    }

    public void release(Context context) {
        listener = null;
    }
}
