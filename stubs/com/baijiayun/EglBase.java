// Stand-in for the media engine's EGL wrapper: no GL here, so an EglBase is a plain holder of a context that nothing draws with.
package com.baijiayun;

public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];

    interface Context {
    }

    Context getEglBaseContext();

    static EglBase createEgl14(int[] configAttributes, String name) { return plain(); }

    static EglBase createEgl10(int[] configAttributes) { return plain(); }

    static EglBase plain() {
        final Context context = new Context() { };
        return () -> context;
    }
}
