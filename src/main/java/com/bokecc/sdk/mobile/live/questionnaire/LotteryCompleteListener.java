/*
 * Reacts to a socket event announcing a finished lottery. The first event argument is parsed as
 * JSON into a LotteryAction whose status is forced to 2, and the lotteryId is read from the same
 * object. Both values then go to DWLive.getInstance().getLotteryOwn, together with a
 * LotteryCompleteCallback that receives this listener and the parsed action. Any further delivery
 * of the outcome happens in that callback.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryCompleteListener implements Emitter.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 外部DWLiveListener
     */
    final DWLiveListener listener;
    final SocketEventHandler socketEventHandler;
    LotteryCompleteListener(SocketEventHandler socketEventHandler, DWLiveListener listener) {
        this.socketEventHandler = socketEventHandler;
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 529, new Class[]{Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject lotteryResultObj = null;
        LotteryAction lotteryResult = null;
        String lotteryId = null;
        try {
            lotteryResultObj = new JSONObject(args[0].toString());
            lotteryResult = new LotteryAction(lotteryResultObj);
            lotteryResult.setLotteryStatus(2);
            if (lotteryResultObj.has("roomId")) {
                lotteryResultObj.getString("roomId");
            }
            if (lotteryResultObj.has("lotteryId")) {
                lotteryId = lotteryResultObj.getString("lotteryId");
            }
        } catch (JSONException e) {
            ELog.e("SocketEventHandler", "registLotteryCompleteListener:" + e.getLocalizedMessage());
        }
        // This request is made even when parsing failed, so lotteryId or lotteryResult may be null
        // at this point.
        DWLive.getInstance().getLotteryOwn(lotteryId, new LotteryCompleteCallback(this, lotteryResult));
    }
}
