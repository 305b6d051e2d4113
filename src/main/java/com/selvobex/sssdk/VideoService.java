package com.selvobex.sssdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.cc.android.sdk.SDKClient;
import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.callback.ResponseListener;

/**
 * Bound service that holds the video SDK's client (token from the binding intent's "token" extra)
 * and answers the screens' requests for a video and for the video manager that plays it.
 */
public class VideoService extends Service {
    /**
     * A local binder only: callers in the same process get this service object itself.
     */
    private final IBinder mBinder = new LocalBinder();
    private SDKClient mClient;

    public class LocalBinder extends Binder {
        public VideoService getService() {
            return VideoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The client is made on each bind from that intent's token; before the first bind mClient
        // is null.
        mClient = SDKClient.getInstance(this, intent.getStringExtra("token"));
        return mBinder;
    }

    /**
     * Valid only after onBind has run.
     */
    public VideoManager getVideoManager() {
        return mClient.getVideoManager();
    }

    /** The video's details (entries/get), given to the listener as the server's JSON. */
    public void getVideo(String videoId, ResponseListener listener) {
        getVideoManager().get(videoId, listener);
    }
}
