/*
 * Process-wide entry point that, after init, runs a chain of callbacks: fetch config, then a cloud
 * request, then a key status check that may report presence. reportRegister and getInfo only
 * record a request until onAllCloudFinish sets mIsAllCloudFinish and replays it; once the flag is
 * set they act at once. Both paths also need ConfigFlags.keyCheckEnabled and presentEnabled. init
 * must run first, since the other methods rely on mContext and mAppKey.
 */
package com.sh.sdk.shareinstall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sh.sdk.shareinstall.config.ConfigFlags;
import com.sh.sdk.shareinstall.util.ContextHolder;
import com.sh.sdk.shareinstall.util.MetaDataReader;
import com.sh.sdk.shareinstall.helper.CloudRequester;
import com.sh.sdk.shareinstall.helper.ConfigFetcher;
import com.sh.sdk.shareinstall.helper.InitTracker;
import com.sh.sdk.shareinstall.helper.InstallInfoFetcher;
import com.sh.sdk.shareinstall.helper.KeyStatusChecker;
import com.sh.sdk.shareinstall.helper.PresentHelper;
import com.sh.sdk.shareinstall.listener.AllCloudListener;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.sh.sdk.shareinstall.listener.CloudListener;
import com.sh.sdk.shareinstall.listener.ConfigListener;
import com.sh.sdk.shareinstall.listener.KeyStatusListener;

public class ShareInstall {

    private Context mContext;
    private static ShareInstall mInstance;
    private String mAppKey;

    /**
     * The two click flags remember a getInfo or reportRegister call made before cloud work
     * finished, so onAllCloudFinish can replay it.
     */
    private boolean mIsAllCloudFinish = false;
    private boolean mIsClickGetInfo = false;
    private boolean mIsClickRegister = false;
    private Intent mIntent;
    private AppGetInfoListener mGetInfoListener;
    private AllCloudListener mAllCloudListener;


    private ShareInstall() {
    }

    /**
     * 单例模式
     */
    public static ShareInstall getInstance() {

        // Double-checked locking: the outer test skips the lock once created, the inner one stops
        // two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (ShareInstall.class) {
                if (mInstance == null) {
                    mInstance = new ShareInstall();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if ((!(context instanceof Activity)) && (!(context instanceof Application))) {
            throw new IllegalArgumentException("context不是Activity/Application的实例");
        }

        // The application context is kept so a passed Activity is not held by the singleton.
        mContext = context.getApplicationContext();

        mAppKey = MetaDataReader.readMetaData(mContext,
                "com.shareinstall.APP_KEY");
        if (TextUtils.isEmpty(mAppKey)) {
            throw new IllegalArgumentException("请在AndroidManifest.xml中配置ShareInstall提供的AppKey");
        }

        ContextHolder.getInstance().init(mContext);

        // The stored listener is handed out by getAllCloudListener; its callback is what unlocks
        // deferred calls.
        mAllCloudListener = allCloudListener;
        InitTracker initTracker = new InitTracker();

        new ConfigFetcher().fetch(mAppKey, mConfigListener);

        // An existing helper is reused, so a repeated init keeps the first helper and only
        // registers the new tracker with it.
        if (mPresentHelper == null) {
            mPresentHelper = new PresentHelper(mContext, mAppKey, initTracker);
        }
        initTracker.register(mContext, mPresentHelper);
    }

    /**
     * 上报注册信息
     */
    public void reportRegister() {

        if (mContext == null) {
            throw new IllegalStateException("请先调用 init(Context) 初始化");
        }
        mIsClickRegister = true;
        // Before cloud work ends this only sets the flag; onAllCloudFinish sends the report later.
        if (mIsAllCloudFinish && ConfigFlags.keyCheckEnabled && ConfigFlags.presentEnabled) {
            if (mPresentHelper == null) {
                mPresentHelper = new PresentHelper(mContext, mAppKey);
            }
            mPresentHelper.reportRegister();
        }
    }

    public String getPackageName() {
        // Throws NullPointerException before init, as mContext is still null.
        return mContext.getPackageName();
    }

    /**
     * 获取安装数据
     */
    public void getInfo(Intent intent, AppGetInfoListener listener) {

        if (mContext == null) {
            throw new IllegalStateException("请先调用 init(Context) 初始化");
        }

        if (listener == null) {
            throw new IllegalArgumentException("AppGetInfoListener不能为空");
        }
        // A second call before completion overwrites the intent and listener, so only the latest
        // pair is replayed; the intent is not checked and may be null.
        this.mIntent = intent;
        this.mGetInfoListener = listener;
        mIsClickGetInfo = true;
        if (mIsAllCloudFinish && ConfigFlags.keyCheckEnabled && ConfigFlags.presentEnabled) {
            new InstallInfoFetcher(mContext, mIntent, mAppKey).fetch(mGetInfoListener);
        }
    }

    private PresentHelper mPresentHelper;

    public AppGetInfoListener getAppGetInfoListener() {
        return mGetInfoListener;
    }

    public AllCloudListener getAllCloudListener() {
        return mAllCloudListener;
    }

    public String getAppkey() {
        return mAppKey;
    }

    private ConfigListener mConfigListener = new ConfigListener() {
        @Override
        public void onGetConfigSuccess() {
            // The cloud request starts only after a successful config fetch.
            new CloudRequester().request(mCloudListener);
        }

        // On failure the chain stops: no cloud request, key check or present report follows.
        @Override
        public void onGetConfigFail() {
        }
    };

    private CloudListener mCloudListener = new CloudListener() {
        @Override
        public void onGetCloudFinish() {

            // With key checking off, nothing is reported after the cloud step.
            if (ConfigFlags.keyCheckEnabled) {
                new KeyStatusChecker().check(mAppKey, new KeyStatusListener() {
                    @Override
                    public void onSuccess() {
                        if (ConfigFlags.presentEnabled) {
                            if (mPresentHelper == null) {
                                mPresentHelper = new PresentHelper(mContext, mAppKey);
                            }
                            mPresentHelper.reportPresent();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures are only logged, under tag "shareinstall", and only when a
                        // message is present.
                        if (!TextUtils.isEmpty(msg)) {
                            Log.e("shareinstall", msg);
                        }
                    }
                });
            }

        }
    };

    private AllCloudListener allCloudListener = new AllCloudListener() {
        @Override
        public void onAllCloudFinish() {
            // From here on getInfo and reportRegister act immediately instead of waiting.
            mIsAllCloudFinish = true;
            if (mIsClickGetInfo && ConfigFlags.keyCheckEnabled && ConfigFlags.presentEnabled) {
                new InstallInfoFetcher(mContext, mIntent, mAppKey)
                        .fetch(mGetInfoListener);
            }

            if (mIsClickRegister && ConfigFlags.keyCheckEnabled && ConfigFlags.presentEnabled) {
                if (mPresentHelper == null) {
                    mPresentHelper = new PresentHelper(mContext, mAppKey);
                }
                mPresentHelper.reportRegister();
            }
        }
    };
}
