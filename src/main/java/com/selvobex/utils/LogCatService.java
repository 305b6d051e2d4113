/*
 * Runs logcat as a child process that writes the log to live_log.txt in the cache folder. The
 * process starts with the first start command and stops when the service is destroyed.
 */
package com.selvobex.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

/**
 * Keeps the app's log of a live class in a file of the cache while the class runs.
 */
public class LogCatService extends Service {
    private Process process;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands while logcat runs start no second one. A failed start leaves
        // process null, so the next command tries again.
        if (process == null) {
            try {
                File file = new File(getCacheDir(), "live_log.txt");
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-f", file.getAbsolutePath()});
            } catch (Exception e) {
                ILog.err(e.getMessage());
            }
        }
        // If the system kills the service, it is not restarted until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Setting null after destroy lets a later start begin a new logcat.
        if (process != null) {
            process.destroy();
            process = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
