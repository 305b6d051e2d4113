// The live player's call-state listener: tells its own listener when a call rings, is taken or hangs up.
package com.ixtavan.baijiashilian.liveplayer.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RtcPhoneListener extends android.telephony.PhoneStateListener {
    public enum PHONESTATE {
        PHONE_STATE_HANGUP,
        PHONE_STATE_RINGING,
        PHONE_STATE_OFFHOOK
    }

    public interface PhoneStateListener {
        void onPhoneStateChanged(PHONESTATE phoneState);
    }

    private final PhoneStateListener listener;

    public RtcPhoneListener(Context context, PhoneStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (listener == null) return;
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            listener.onPhoneStateChanged(PHONESTATE.PHONE_STATE_RINGING);
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            listener.onPhoneStateChanged(PHONESTATE.PHONE_STATE_OFFHOOK);
        } else {
            listener.onPhoneStateChanged(PHONESTATE.PHONE_STATE_HANGUP);
        }
    }
}
