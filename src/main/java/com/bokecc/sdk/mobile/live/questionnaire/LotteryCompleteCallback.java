/*
 * Receives the result of a lottery-complete request. On success it stores the win info on the
 * action and marks it as having a lottery, drops it if it repeats the last stored action, and then
 * posts a LotteryWinRunnable so the listener is told on the main thread. Errors are only logged,
 * and the listener is not called.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

import com.bokecc.sdk.mobile.live.BaseCallback;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.LotteryWinInfo;

class LotteryCompleteCallback implements BaseCallback<LotteryWinInfo> {

    final LotteryCompleteListener completeListener;
    final LotteryAction lotteryAction;

    LotteryCompleteCallback(LotteryCompleteListener completeListener, LotteryAction lotteryAction) {
        this.completeListener = completeListener;
        this.lotteryAction = lotteryAction;
    }

    @Override
    public void onSuccess(LotteryWinInfo lotteryWinInfo) {
        if (lotteryAction != null) {
            lotteryAction.setLotteryWinInfo(lotteryWinInfo);
            lotteryAction.setHaveLottery(true);
            // When DWLive's repetition check is on, an action equal to the stored one is dropped
            // and any other action becomes the stored one. The comparison runs after the win info
            // has been set.
            if (DWLive.getInstance().getLotteryRepetition()) {
                LotteryAction lastAction = DWLive.getInstance().getLotteryAction();
                if (lastAction != null && lastAction.equals(lotteryAction)) {
                    ELog.e("SocketEventHandler", "registLotteryCancelListener:LotteryAction repeats");
                    return;
                }
                DWLive.getInstance().setLotteryAction(lotteryAction);
            }
            completeListener.socketEventHandler.mainHandler.post(new LotteryWinRunnable(this));
        }
    }

    @Override
    public void onError(String errMsg) {
        ELog.e("SocketEventHandler", "registLotteryCompleteListener:" + errMsg);
    }
}
