/*
 * Process-wide entry point that owns one client, its token and a local HTTP server on the loopback
 * interface. The video, upload and download managers are each created lazily by a getter that
 * checks for null and then re-checks inside a synchronized init method. release() tears down every
 * manager, the image manager and the server, and clears the singleton.
 */
package cn.cc.android.sdk;

import android.content.Context;

import cn.cc.android.sdk.httpserver.LocalHttpServer;
import cn.cc.android.sdk.impl.ImageManager;
import cn.cc.android.sdk.util.Logger;

import java.io.File;
import java.io.IOException;

public class SDKClient {

    private static SDKClient mClient = null;
    private Context mContext;
    private static final String LOG_TAG = SDKClient.class.getSimpleName();
    private String mToken;
    private static LocalHttpServer mLocalHttpServer;

    private UploadManager mUploadManager = null;
    private DownloadManager mDownloadManager = null;
    private VideoManager mVideoManager = null;

    private SDKClient(Context context, String token) {
        Logger.i(LOG_TAG, "init SDKClient++++++++++++++++");
        this.mToken = token;
        this.mContext = context;
        // The local server starts as soon as the client is built.
        startLocalHttpServer();
    }

    /**
     * init SDKClient
     * 
     * @param context the calling context(Activity or Service)
     * @param token   the Token which user got from your publisher id 
     * @return the instance of cn.cc.android.sdk.SDKClient
     */
    public static SDKClient getInstance(Context context, String token) {
        // The unsynchronized check is repeated inside the synchronized init(), so only one client
        // is built. Later calls return that client and ignore their token until release().
        if (mClient == null) {
            // The application context is stored instead of the caller's, so an Activity is not
            // held by the singleton.
            init(context.getApplicationContext(), token);
        }
        return mClient;
    }

    private static synchronized void init(Context ctx, String token) {
        if (mClient == null) {
            mClient = new SDKClient(ctx, token);
        }
    }

    public String getToken() {
        return mToken;
    }

    public VideoManager getVideoManager() {
        if (mVideoManager == null) {
            initVideoManager(this, mContext);
        }
        return mVideoManager;
    }

    private synchronized void initVideoManager(SDKClient client, Context context) {
        if (mVideoManager == null) {
            mVideoManager = new VideoManager(client, context);
        }
    }

    public UploadManager getUploadManager() {
        if (mUploadManager == null) {
            initUploadManager(mContext);
        }
        return mUploadManager;
    }

    private synchronized void initUploadManager(Context ctx) {
        if (mUploadManager == null) {
            mUploadManager = new UploadManager(ctx, getToken());
        }
    }

    /**
     * storageDirectory only counts on the first call; later calls return the existing manager
     * whatever directory they pass.
     */
    public DownloadManager getDownloaderManager(File storageDirectory) {
        if (mDownloadManager == null) {
            initDownloadManager(mContext, storageDirectory);
        }
        return mDownloadManager;
    }

    private synchronized void initDownloadManager(Context ctx, File storageDirectory) {
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager(ctx, getToken(), storageDirectory);
        }
    }

    public void release() {
        Logger.i(LOG_TAG, "Client release");
        if (mVideoManager != null) {
            mVideoManager.release();
            mVideoManager = null;
        }
        if (mUploadManager != null) {
            mUploadManager.release();
            mUploadManager = null;
        }
        if (mDownloadManager != null) {
            mDownloadManager.release();
            mDownloadManager = null;
        }
        ImageManager imageManager = ImageManager.getInstance(mContext);
        if (imageManager != null) {
            imageManager.release();
        }
        if (mLocalHttpServer != null) {
            mLocalHttpServer.stop();
            mLocalHttpServer = null;
            Logger.i(LOG_TAG, "release mLocalHttpServer");
        }
        // With the singleton cleared, the next getInstance() builds a new client, which can use a
        // new token.
        mClient = null;
        mContext = null;
    }

    public static LocalHttpServer getLocalHttpServer() {
        // Static, so the server can be started again without a client, for example after release()
        // has stopped it.
        if (mLocalHttpServer == null) {
            startLocalHttpServer();
        }
        return mLocalHttpServer;
    }

    private static synchronized void startLocalHttpServer() {
        try {
            if (mLocalHttpServer == null) {
                // The server binds only to the loopback interface, on the port fixed by
                // LocalHttpServer.
                mLocalHttpServer = new LocalHttpServer("127.0.0.1",
                        LocalHttpServer.LOCAL_PORT);
            }
            // A server that was created but not started, such as one whose start failed earlier,
            // is started here.
            if (!mLocalHttpServer.wasStarted()) {
                mLocalHttpServer.start();
            }
        } catch (IOException e) {
            // On failure the server is stopped and dropped, so getLocalHttpServer() can return
            // null and the next call tries again.
            Logger.e(LOG_TAG, "NanoWebSocketServer exception:", e);
            mLocalHttpServer.stop();
            mLocalHttpServer = null;
        }
    }
}
