// Stand-in for the hot-fix SDK com.taobao.sophix.SophixManager: no patches here; killProcessSafely ends the process as the SDK does.
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
