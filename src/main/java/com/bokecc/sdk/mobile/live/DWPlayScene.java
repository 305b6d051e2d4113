package com.bokecc.sdk.mobile.live;

/**
 * Where the document is shown: an online replay or a downloaded (local) one.
 */
public enum DWPlayScene {
    REPLAY,
    LOCAL_REPLAY
}
