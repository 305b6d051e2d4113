// Stand-in for the live core's roll-call listener: the room calls it when the teacher calls the roll and when the time is up.
package com.baijiayun.livecore.listener;

public interface OnPhoneRollCallListener {
    void onRollCall(int time, RollCall rollCallListener);

    void onRollCallTimeOut();

    interface RollCall {
        void call();
    }
}
