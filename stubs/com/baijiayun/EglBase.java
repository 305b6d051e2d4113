// Stand-in for the media engine's EGL wrapper: no EGL under this build, so creating one gives null.
package com.baijiayun;

public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    interface Context {
    }

    Context getEglBaseContext();

    static EglBase createEgl14(int[] configAttributes, String name) { return null; }

    static EglBase createEgl10(int[] configAttributes) { return null; }
}
