package com.bokecc.sdk.mobile.live;

/**
 * Where the document is shown: an online replay or a downloaded (local) one. value is the scene
 * number the SDK's reports send (1 is a replay, as ReportUtils reads scene type 1).
 */
public enum DWPlayScene {
    REPLAY(1),
    /**
     * 2 marks a downloaded replay; reports send this number, so changing it changes what they
     * record.
     */
    LOCAL_REPLAY(2);

    public final int value;

    DWPlayScene(int value) {
        this.value = value;
    }
}
