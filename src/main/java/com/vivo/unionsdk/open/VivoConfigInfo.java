package com.vivo.unionsdk.open;

import java.util.Map;

/**
 * The host's settings for the union SDK's init: whether the user has passed the privacy
 * agreement, the app type, and the host's init callback.
 */
public class VivoConfigInfo {
    /**
     * There are no setters, so every instance carries these defaults and a null initCallback.
     */
    private boolean passPrivacy = true;
    private int appType = 1;
    private SdkInitCallback initCallback;

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public int getAppType() {
        return appType;
    }

    public SdkInitCallback getInitCallback() {
        return initCallback;
    }

    /** Puts the settings into the config map that the client is set up with. */
    public void appendToMap(Map<String, String> map) {
        // Values are written as text, so true becomes "true" and 1 becomes "1". Existing entries
        // under these keys are replaced.
        map.put("passPrivacy", String.valueOf(passPrivacy));
        map.put("appType", String.valueOf(appType));
    }
}
