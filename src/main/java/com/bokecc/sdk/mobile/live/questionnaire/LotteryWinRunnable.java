/*
 * Main-thread task that passes the callback's lottery action to the listener held by its
 * LotteryCompleteListener, through onLottery.
 */
package com.bokecc.sdk.mobile.live.questionnaire;

class LotteryWinRunnable implements Runnable {

    final LotteryCompleteCallback callback;

    LotteryWinRunnable(LotteryCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.completeListener.listener.onLottery(callback.lotteryAction);
    }

}
