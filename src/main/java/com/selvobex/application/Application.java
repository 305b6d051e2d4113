package com.selvobex.application;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvobex.sssdk.VideoService;
import com.selvobex.utils.ILog;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: keeps the open screens, the channel and the screen size, and starts the SDKs once the
 * user has accepted the agreement (initSDK).
 */
public class Application extends android.app.Application {
    /**
     * Set in onCreate; getInstance and getAppContext return null before then.
     */
    private static Application instance;
    /** The channel the app was published on (meta-data UMENG_CHANNEL). */
    public static String channelNumber = "";
    /**
     * Screens in the order they registered in BaseActivity.onCreate; each leaves in onDestroy or
     * through finishActivity.
     */
    private final List<Activity> activities = new ArrayList<>();
    /** The CC player's local DRM server, started by the first video screen (getDRMServer). */
    private DRMServer drmServer;

    static {
        // The lists' refresh layouts hold no header or footer of their own: without one, autoRefresh() never loads.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest, so anything below that calls getInstance() gets this object.
        instance = this;
        ToastUtils.init(this);
        Tiny.getInstance().init(this);
        // Read once at start; it is "" when the manifest has no such meta-data.
        channelNumber = getAppMetaData(this, "UMENG_CHANNEL");
        // Measured once, in the orientation the app starts in.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Constants.ScreeWidth = dm.widthPixels;
        Constants.ScreeHeight = dm.heightPixels;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The value of the application's meta-data named key, or "" when there is none. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A value that is not a string, such as a number, is turned into its text by
            // String.valueOf.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Also reached when the package lookup fails.
        return "";
    }

    /** Starts the SDKs; called by the splash once the agreement is accepted. */
    public static void initSDK() {
        // Logger keeps every adapter added, so a second initSDK would print each log line twice.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Uses the static instance, so it must run after onCreate.
        JPushInterface.init(instance);
        OneKeyLoginManager.getInstance().init(instance, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                ILog.d("一键登录初始化" + code + result);
            }
        });
    }

    /** Called by the main screens as they open, to start what they need of the SDKs (stand-ins here). */
    public void onActivityCreate() {
    }

    /** Binds the push alias to the signed-in user. */
    public static void addAlias() {
        // The sequence numbers 1 and 2 tell this call's result apart from cleanTags' result in the
        // push callbacks.
        JPushInterface.setAlias(instance, 1, SPManager.getUserId(instance));
    }

    /** Clears the push tags of the previous user. */
    public static void deleteTags() {
        JPushInterface.cleanTags(instance, 2);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /** Closes every screen but the given one (signing out). */
    public void SingleLoginExit(Activity keep) {
        // Loops over a copy, because finishActivity removes from activities, which would otherwise
        // throw ConcurrentModificationException.
        for (Activity a : new ArrayList<>(activities)) {
            // Screens are compared by identity, so a null keep closes every screen.
            if (a != keep) {
                finishActivity(a);
            }
        }
    }

    /** Closes every screen. */
    public void exit() {
        for (Activity a : new ArrayList<>(activities)) {
            finishActivity(a);
        }
    }

    /** The CC player's local DRM server; the video screens reset it before each stream. */
    public DRMServer getDRMServer() {
        // Created and started on first use; later calls get the same running server.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.start();
        }
        return drmServer;
    }

    /** Told of the video service once it is bound (its caller names the callback onServiceDisconnected). */
    public interface ServiceListener {
        void onServiceDisconnected(VideoService videoService);
    }

    private VideoService videoService;

    /**
     * Binds the video SDK's service once and hands it to the listener. The SDK client's token is
     * the one its publisher was given; the app holds none, so the service gets an empty one.
     */
    public void getVideoService(final ServiceListener listener) {
        // Once bound, the listener is answered at once and no second bind is made.
        if (videoService != null) {
            listener.onServiceDisconnected(videoService);
            return;
        }
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, VideoService.class).putExtra("token", ""), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                videoService = ((VideoService.LocalBinder) service).getService();
                listener.onServiceDisconnected(videoService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared so that the next getVideoService does not hand out the lost service.
                videoService = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public int getDrmServerPort() {
        // Starts the DRM server first if no video screen has done so yet.
        return getDRMServer().getPort();
    }

    /** Keeps the count of unread messages. */
    public void unReadMessage(int num) {
        SPManager.setUnReadNum(this, num);
    }
}
