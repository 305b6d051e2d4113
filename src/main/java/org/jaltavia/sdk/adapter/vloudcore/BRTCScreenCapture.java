/*
 * Drives Android screen sharing through a MediaProjection permission flow and an optional overlay
 * window. start() moves the shared state from idle to initializing and posts MSG_SCREEN_START to
 * the setup Handler. doScreenSetup() registers a broadcast receiver and launches
 * BRTCScreenCaptureActivity, which announces itself by broadcast. That activity's onActivityResult
 * posts either MSG_SCREEN_INIT_PROJECTION or MSG_SCREEN_QUIT back to the setup Handler and reports
 * started or stopped to the event handler. initProjection() checks the permission result and
 * creates the ScreenCapturerAndroid that pause() and resume() toggle. stop() posts MSG_SCREEN_STOP
 * and returns the state to idle.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.utils.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.adapter.utils.Utils;

public class BRTCScreenCapture {
    private static final String TAG = "BRTCScreenCapture";

    /**
     * Only two states exist; any value other than idle counts as active in start() and stop().
     */
    public static final int SCREEN_STATE_IDLE = 0;
    public static final int SCREEN_STATE_INITIALIZING = 1;

    /**
     * Request code that initProjection() accepts; any other code is rejected with an error.
     */
    public static final int MEDIA_PROJECTION_REQUEST_CODE = 1001;

    public static final String ASSISTANT_ACTIVITY_CREATED_INTENT = "BRTCScreenCapture.OnAssistantActivityCreated";

    public static final int MSG_SCREEN_INIT_PROJECTION = 2;

    public static final int MSG_SCREEN_START = 3;
    public static final int MSG_SCREEN_STOP = 4;
    public static final int MSG_SCREEN_QUIT = 5;

    private final Context mContext;
    public MediaProjectionManager mMediaProjectManager;
    /**
     * Atomic because the permission activity reads and resets it from its own callback while
     * start() and stop() change it.
     */
    private final AtomicInteger mState;
    private boolean isEnabled;

    public static void setmScreenCaptureActivity(BRTCScreenCaptureActivity screenCaptureActivity) {
        BRTCScreenCapture.mScreenCaptureActivity = screenCaptureActivity;
    }

    /**
     * Static, so start() can refuse a new request while a permission activity is still open;
     * onActivityResult clears it.
     */
    public static BRTCScreenCaptureActivity mScreenCaptureActivity = null;
    private MainThreadProxyEventHandler mEventHandler;
    /**
     * Must be set through setHandler() before start() or stop() is called, since both post to it
     * without a null check.
     */
    private Handler mScreenSetupHandler;
    private ScreenCapturerAndroid mScreenCapturerAndroid;

    private View mFloatingWindow;

    public void setEventHandler(MainThreadProxyEventHandler eventHandler) {
          mEventHandler = eventHandler;
    }

    public BRTCScreenCapture(Context context) {
        mContext = context;
        mState = new AtomicInteger(SCREEN_STATE_IDLE);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    // [Pubilc API]
    public void doScreenSetup() {
        // Fetches the projection service once and reuses it on later setups.
        if (mMediaProjectManager == null) {
            mMediaProjectManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ASSISTANT_ACTIVITY_CREATED_INTENT);
        // Registers the receiver before launching the activity, so the broadcast sent from the
        // activity's onCreate cannot be missed.
        mContext.registerReceiver(mScreenBroadcastReceiver, intentFilter);
        Intent intent = new Intent(mContext, BRTCScreenCaptureActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private final BroadcastReceiver mScreenBroadcastReceiver = new ScreenBroadcastReceiver(this);

    public final void rejectProjection() {
        // Unregisters the receiver after the user declines, so the next doScreenSetup() can
        // register it again.
        mContext.unregisterReceiver(mScreenBroadcastReceiver);
    }

    public final ScreenCapturerAndroid initProjection(int requestCode, int resultCode, Intent data) {
        try {
            // The receiver may already be unregistered; the IllegalArgumentException is logged and
            // setup continues.
            mContext.unregisterReceiver(mScreenBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(TAG, "initProjection: error:" + e.getMessage());
        }
        // A mismatched request code and a non-OK result both report error -1308 and return null,
        // so callers must handle a null capturer.
        if (requestCode != MEDIA_PROJECTION_REQUEST_CODE) {
            LogUtil.d(TAG, "Unknown request code: " + requestCode );
            if (mEventHandler != null)
                          mEventHandler.onError(-1308, "", null);
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
            if (mEventHandler != null)
                          mEventHandler.onError(-1308, "", null);
            return null;
        }
        // The callback reports error -7001 when the projection ends from outside, for example when
        // the user stops it.
        mScreenCapturerAndroid = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                LogUtil.w(TAG, "User stopped MediaProjection");
                if (mEventHandler != null)
                          mEventHandler.onError(-7001, "", null);
            }
        });
        return mScreenCapturerAndroid;
    }

    /**
     * Transparent helper activity that exists only to receive the projection permission result.
     * onCreate registers it statically and broadcasts ASSISTANT_ACTIVITY_CREATED_INTENT, so the
     * broadcast receiver can attach the BRTCScreenCapture instance to mScreenCapture.
     */
    public static class BRTCScreenCaptureActivity extends Activity {
        public BRTCScreenCapture mScreenCapture;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setmScreenCaptureActivity(this);
            Intent intent = new Intent(ASSISTANT_ACTIVITY_CREATED_INTENT);
            sendBroadcast(intent);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

            if (mScreenCapture == null) {
                LogUtil.w(TAG, "mScreenCapture is null ");
            } else if (mScreenCapture.mState == null || mScreenCapture.mState.get() == SCREEN_STATE_IDLE || data == null){
                if (mScreenCapture.mState != null) {
                    mScreenCapture.mState.set(SCREEN_STATE_IDLE);
                }
                mScreenCapture.isEnabled = false;
                Message initMsg = new Message();
                initMsg.what = MSG_SCREEN_QUIT;
                initMsg.arg1 = requestCode;
                initMsg.arg2 = resultCode;
                initMsg.obj = data;
                // The message and the callback are only sent when both an event handler and a
                // setup Handler are set; otherwise only the state and flag change.
                if (mScreenCapture.mEventHandler != null && mScreenCapture.mScreenSetupHandler != null) {
                    mScreenCapture.mScreenSetupHandler.removeMessages(MSG_SCREEN_QUIT);
                    mScreenCapture.mScreenSetupHandler.sendMessage(initMsg);

                    mScreenCapture.mEventHandler.onScreenCaptureStoped(0);
                }
            } else {
                LogUtil.i(TAG, "允许共享: " + resultCode);

                Message initMsg = new Message();
                initMsg.what = MSG_SCREEN_INIT_PROJECTION;
                initMsg.arg1 = requestCode;
                initMsg.arg2 = resultCode;
                initMsg.obj = data;
                mScreenCapture.isEnabled = true;
                if (mScreenCapture.mEventHandler != null && mScreenCapture.mScreenSetupHandler != null) {
                    mScreenCapture.mScreenSetupHandler.removeMessages(MSG_SCREEN_INIT_PROJECTION);
                    mScreenCapture.mScreenSetupHandler.sendMessage(initMsg);

                    mScreenCapture.mEventHandler.onScreenCaptureStarted();
                }
            }
            // Clearing the static activity reference lets a later start() pass its ALREADY_START
            // check.
            finish();
            mScreenCapture = null;
            setmScreenCaptureActivity(null);
        }
    }

    public void showFloatingWindow(View layoutView) {
        if (layoutView != null) {
            // From API 23 the overlay permission must be granted; without it a toast is shown and
            // no window is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean overlayToastDisplay = Settings.canDrawOverlays(layoutView.getContext());
                if (!overlayToastDisplay) {
                    String hintMsg = "Can't show floating window for no drawing overlay permission";
                    Toast.makeText(mContext.getApplicationContext(), hintMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            mFloatingWindow = layoutView;
            final WindowManager windowManager = (WindowManager) (layoutView.getContext().getSystemService(Context.WINDOW_SERVICE));

            final int layoutFlag;
            // Window type by API level: 26 and up use TYPE_APPLICATION_OVERLAY; 25 (greater than
            // N) uses TYPE_PHONE; 24 and below use TYPE_TOAST.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
            }else {
                layoutFlag = WindowManager.LayoutParams.TYPE_TOAST;
            }

            WindowManager.LayoutParams layoutParams =
                    new WindowManager.LayoutParams(layoutFlag);
            // Not focusable, so key input keeps going to the app underneath; outside touches are
            // still reported to the window.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // addView must run on the UI thread, so it is posted there even when called from a
            // background thread.
            Utils.runOnUiThread(()-> {
                windowManager.addView(layoutView, layoutParams);
            });

        }
    }

    /**
     * The removal and the clearing of mFloatingWindow both happen inside the posted task, on the
     * UI thread.
     */
    public void hideFloatingWindow() {
        if (mFloatingWindow != null) {
            WindowManager windowManager = (WindowManager) (mFloatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE));
            Utils.runOnUiThread(()-> {
                windowManager.removeViewImmediate(mFloatingWindow);
                mFloatingWindow = null;
            });


        }
    }

    public void setHandler(Handler handler) {
        mScreenSetupHandler = handler;
    }

    // api interface
    public enum SCREEN_SHARE_ERROR_CODE {
        NO_ERROR,                   // NO Error
        INVALID_STATE,              // 状态错误
        OS_VERSION_UNSUPPORT,       // 系统版本过低(need >= api 21)
        ALREADY_START               // 重复启动
    };

    /**
     * Checks run in order: state first, then API level, then an open permission activity. For
     * example, a second call before the first finishes returns INVALID_STATE because the state is
     * already initializing.
     */
    public SCREEN_SHARE_ERROR_CODE start() {
        if (mState.get() != SCREEN_STATE_IDLE) {
            return SCREEN_SHARE_ERROR_CODE.INVALID_STATE;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT;

        if (mScreenCaptureActivity != null) {
            LogUtil.e(TAG, "start failed you may best confim the user permission");
            return SCREEN_SHARE_ERROR_CODE.ALREADY_START;
        }

        mState.set(SCREEN_STATE_INITIALIZING);
        mScreenSetupHandler.removeMessages(MSG_SCREEN_START);
        mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_START);
        return SCREEN_SHARE_ERROR_CODE.NO_ERROR;
    }

    /**
     * The state and isEnabled are reset right away, before the setup Handler processes
     * MSG_SCREEN_STOP.
     */
    public boolean stop() {
        if (mState.get() == SCREEN_STATE_IDLE) {
            return false;
        }

        mScreenSetupHandler.removeMessages(MSG_SCREEN_STOP);
        mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_STOP);
        mState.set(SCREEN_STATE_IDLE);
        isEnabled = false;
        return true;
    }

    /**
     * Returns false until initProjection() has created the capturer; otherwise it disables the
     * screen stream without stopping the capture.
     */
    public boolean pause() {
        if (mScreenCapturerAndroid == null) {
            return false;
        }
        mScreenCapturerAndroid.enableScreenStream(false);
        return true;
    }

    /**
     * Mirror of pause(): it turns the stream back on if a capturer exists.
     */
    public boolean resume() {
        if (mScreenCapturerAndroid == null) {
            return false;
        }
        mScreenCapturerAndroid.enableScreenStream(true);
        return true;
    }
}
