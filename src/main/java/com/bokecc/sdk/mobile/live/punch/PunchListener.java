/*
 * Callbacks for a punch feature: reset, show or hide a PunchAction, show messages, set enabled and
 * visible state, and signal start, stop and finish.
 */
package com.bokecc.sdk.mobile.live.punch;

import com.bokecc.sdk.mobile.live.pojo.PunchAction;

public interface PunchListener {
    void reset();

    void showPunchAction(PunchAction punchAction);

    void showMessage(String message);

    void setEnabled(boolean enabled);

    void setEnabledWithMessage(boolean enabled, String message);

    void hide();

    void hidePunchAction(PunchAction punchAction);

    void setVisible(boolean visible);


    void onStart();

    void onStop();

    void onFinish();
}
