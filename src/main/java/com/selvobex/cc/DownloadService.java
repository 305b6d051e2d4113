package com.selvobex.cc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the downloads of DownloadController going while the app is in the background, and tells
 * the screens that watch them when it starts again.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadController.update();
        // START_STICKY: if the system kills the service, it is made again and onStartCommand runs
        // with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cannot be bound: onBind gives no binder.
        return null;
    }
}
