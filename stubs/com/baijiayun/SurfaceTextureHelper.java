// Stand-in for the media engine's capture texture helper: a thread with a handler (no GL texture here).
package com.baijiayun;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() { return handler; }

    public void dispose() { thread.quitSafely(); }
}
