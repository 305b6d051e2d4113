// Stand-in for the live core's listener of a hand raised to speak: the seconds counted while the teacher has not answered, and the time-out.
package com.baijiayun.livecore.listener;

public interface OnSpeakApplyCountDownListener {
    void onTimeOut();

    void onTimeCountDown(int counter, int timeOut);
}
