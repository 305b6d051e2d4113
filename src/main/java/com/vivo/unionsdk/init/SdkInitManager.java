/*
 * Singleton that starts SDK initialization and lets callers use the SDK before it is ready.
 * getClient hands out a proxy whose calls are all queued in apiQueue. init reads remote config,
 * installs an optional hostname blacklist, and asks ClientLoader for the real client.
 * ClientLoadedHandler stores that client, then on the UI thread calls apiQueue.initClient with the
 * config map and queued calls, and finally notifies initCallback. Activity info is recorded from
 * init until a client creation takes it, and timings are collected in an InitCostStats.
 */
package com.vivo.unionsdk.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.RemoteConfig;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.dynamic.stability.cost.InitCostStats;
import com.vivo.unionsdk.env.SdkEnvironment;
import com.vivo.unionsdk.manager.PrivacyManager;
import com.vivo.unionsdk.manager.lifecycle.activity.ActivityInfoRecorder;
import com.vivo.unionsdk.net.SdkHostnameVerifier;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.sdk.init.queue.PendingCall;
import com.vivo.unionsdk.sdk.init.queue.PendingCallQueue;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkInitManager {
    public static final String TAG = "SdkInitManager";

    /**
     * Method names whose repeated calls are checked with DoubleCallInterceptor before being
     * queued.
     */
    private static final Set<String> guardedApis;

    static {
        guardedApis = new HashSet<>();
        guardedApis.add("payV2");
        guardedApis.add("payV2Now");
        guardedApis.add("login");
    }

    /**
     * 代理client
     */
    private ISdkClient proxyClient;
    /**
     * 真正执行的client
     */
    ISdkClient sdkClient;

    /**
     * The degrade client paired with sdkClient by ClientLoader. It is null until a client has been
     * loaded, and degrade uses it.
     */
    ISdkClient loadedClient;

    SdkInitCallback initCallback;

    private final HostnameVerifier hostnameVerifier = new SdkHostnameVerifier(false);

    /**
     * Filled from VivoConfigInfo and putConfig, then passed to apiQueue.initClient when a client
     * is initialized.
     */
    final Map<String, String> configMap = new HashMap<>();
    /**
     * Set to null by the first takeActivityInfo, so recording happens only once per process.
     */
    private ActivityInfoRecorder activityInfoCache;
    final PendingCallQueue apiQueue = new PendingCallQueue();

    private SdkInitManager() {
        activityInfoCache = new ActivityInfoRecorder();
    }

    private static class Holder {
        private static final SdkInitManager INSTANCE = new SdkInitManager();
    }

    public static SdkInitManager getInstance() {
        return Holder.INSTANCE;
    }

    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // For payV2, payV2Now and login, a call that DoubleCallInterceptor intercepts,
                // keyed by the full generic signature, is dropped and not queued.
                if (guardedApis.contains(method.getName())
                        && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    LOG.e(TAG, "[Client]Ignored! invoke sdk api more than once in 1S : " + method.toGenericString());
                } else {
                    LOG.d(TAG, "[Client]enqueue sdk api : " + method.toGenericString()
                            + ", is dynamic = " + Helpers.isDynamicEnv());
                    // Every other call is queued even after sdkClient is set, so whether and when
                    // it runs is up to PendingCallQueue.
                    PendingCall api = new PendingCall(method, args);
                    apiQueue.enqueue(api);
                    if (sdkClient == null) {
                        LOG.w(TAG, "[Client]Delay invoke sdk api because sdk is being init : "
                                + method.toGenericString());
                    }
                }
                // The proxy returns null for every method, so SDK calls made through it give the
                // caller no direct result.
                return null;
            }
        };
        return (ISdkClient) Proxy.newProxyInstance(SdkInitManager.class.getClassLoader(), new Class[] { ISdkClient.class }, handler);
    }

    public ClassLoader getClientClassLoader() {
        // Before a client is loaded this is the host's loader. Afterwards it is the client's
        // loader, which is the plugin's loader when the dynamic client was used.
        return sdkClient == null ? SdkInitManager.class.getClassLoader() :
                sdkClient.getClass().getClassLoader();
    }

    public void init(Context context, String appKey, VivoConfigInfo config) {
        // The environment and RemoteConfig are prepared first because applyHostBlacklist and
        // ClientLoader read remote values.
        SdkEnvironment.prepare();
        RemoteConfig.getInstance()
                .init(context);

        final long startTime = System.currentTimeMillis();
        final InitCostStats stats = new InitCostStats();

        StabilityMonitor.getInstance().init(
                context);

        if (activityInfoCache != null) {
            activityInfoCache.start(context);
        }

        config.appendToMap(configMap);
        PrivacyManager.getInstance()
                .setPrivacy(config.isPassPrivacy(), config.getAppType());
        // Creates the proxy before loading starts, so calls made during loading have somewhere to
        // queue.
        getClient();

        applyHostBlacklist(context);

        ClientLoader clientLoader = new ClientLoader();
        // load returns without waiting, so everything after this line runs before a client exists.
        clientLoader.load(context, new ClientLoadedHandler(clientLoader, stats, startTime, context, appKey, config), config.getAppType());

        // Measures only the synchronous part of init; load and init costs are filled in later by
        // ClientLoadedHandler.
        stats.initCallCost = System.currentTimeMillis() - startTime;
    }


    /**
     * https黑名单检测
     *
     * @param context 上下文
     */
    private void applyHostBlacklist(final Context context) {
        try {
            // The names are inverted: isOpen is true when hostBlockSwitch is "false" or unset, and
            // then no verifier is installed.
            boolean isOpen = TextUtils.equals(RemoteConfig.getInstance()
                            .getString("hostBlockSwitch", "false"),
                    "false");
            if (isOpen) {
                return;
            }
            String packageNameList = RemoteConfig.getInstance()
                    .getString(
                            "hostBlockPackages", "");
            // A plain substring check, so any package name that appears inside the configured
            // string matches.
            if (!packageNameList.contains(context.getPackageName())) {
                return;
            }
            final String blacklist =
                    RemoteConfig.getInstance()
                            .getString("hostBlackList", "");
            // Replaces the process-wide default for every HttpsURLConnection, not only the SDK's
            // own connections.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // A host is rejected when its name occurs anywhere inside the blacklist
                    // string. Otherwise the decision goes to SdkHostnameVerifier.
                    if (!TextUtils.isEmpty(blacklist) && blacklist.contains(hostname)) {
                        LOG.e(TAG, "verify, is in the blacklist");
                        return false;
                    }

                    try {
                        return hostnameVerifier.verify(hostname, session);
                    } catch (Exception e) {
                        // 校验异常时拒绝连接
                        return false;
                    }
                }
            });

        } catch (Exception e) {
            // Any failure while reading config or installing the verifier is logged, and init
            // continues with the default verifier left as it was.
            LOG.e(TAG, "SwitchPolicyManager", e);
        }
    }


    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configMap.put(key, value);
    }


    /**
     * 使用降级client进行初始化
     */
    public void degrade(final Context context, final String appKey, VivoConfigInfo config) {
        config.appendToMap(configMap);
        // Uses loadedClient, which is still null if no client has been loaded yet, with the merged
        // config and a callback that only logs.
        apiQueue.initClient(loadedClient, context, appKey, configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(TAG, "doDegrade, degrade client init ok!");
            }
        }, config.getInitCallback());
    }

    /**
     * 初始化结果上报
     */
    public void reportInitResult(Context context, String initCode, String initMsg) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("key", "380");
        stringHashMap.put("code", initCode);
        stringHashMap.put("reason", initMsg);
        // issuc is "0" only when initCode is exactly "0". For example, "0" gives "0" and "-1" or
        // null gives "1".
        String isSucc = (TextUtils.equals("0", initCode))? "0":"1";
        stringHashMap.put("issuc", isSucc);
        ReportHelper.report(stringHashMap, context);
    }


    /**
     * Takes the info once: the first call stops the recorder and returns what it saw, and later
     * calls get a new empty SparseArray. Client creation in ClientLoader calls this.
     */
    public SparseArray<ActivityInfo> takeActivityInfo(Context context) {
        if (activityInfoCache == null) {
            return new SparseArray<ActivityInfo>();
        }
        activityInfoCache.stop(context);
        SparseArray<ActivityInfo> array = activityInfoCache.getActivityInfos();
        activityInfoCache = null;
        return array;
    }


    public ISdkClient getClient() {
        // Lazily created and then reused, so every caller gets the same proxy.
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * The ClientLoader callback. It may run on the worker thread or, after a timeout, on the UI
     * thread, so initialization is always posted to the UI thread.
     */
    class ClientLoadedHandler implements ClientLoader.ClientLoadCallback {

        private final ClientLoader loader;
        private final InitCostStats stats;
        private final long startTime;
        private final Context context;
        private final String appKey;
        private final VivoConfigInfo configInfo;

        ClientLoadedHandler(ClientLoader loader, InitCostStats stats,
                            long startTime,
                            Context context, String appKey, VivoConfigInfo configInfo) {
            this.loader = loader;
            this.stats = stats;
            this.startTime = startTime;
            this.context = context;
            this.appKey = appKey;
            this.configInfo = configInfo;
        }

        @Override
        public void onClientLoaded(ISdkClient client, int loadType) {
            LOG.d(TAG, "client load success, loader=" + client.getClass().getClassLoader());
            // sdkClient is set before the init task is posted, so from then on the proxy stops
            // logging delay warnings and getClientClassLoader returns the client's loader.
            sdkClient = client;
            loadedClient = loader.getDegradeClient();
            // Time from the start of init to client delivery, including the worker's plugin
            // loading or the 5-second timeout.
            stats.clientLoadCost = System.currentTimeMillis() - startTime;
            long initStartTime = System.currentTimeMillis();

            StabilityReporter.reportInitCost(context,
                    loadType, stats);

            // 初始化sdk
            InitFinishedCallback finishCallback = new InitFinishedCallback(initStartTime);

            ThreadUtils.runOnUiThread(new InitTask(finishCallback));
        }

        class InitTask extends SafetyTask {
            private final SdkInitCallback finishCallback;

            InitTask(SdkInitCallback finishCallback) {
                this.finishCallback = finishCallback;
            }

            @Override
            public void doTask() {
                final long realStartTime = System.currentTimeMillis();
                // 执行之前被缓存的请求
                apiQueue.initClient(sdkClient, context, appKey, configMap, finishCallback, configInfo.getInitCallback());
                stats.dispatchCost = System.currentTimeMillis() - realStartTime;
            }
        }

        class InitFinishedCallback implements SdkInitCallback {

            /**
             * Shadows the handler's startTime and holds the moment the client arrived, so
             * initFinishCost covers only the time from client load to finished init.
             */
            private final long startTime;

            InitFinishedCallback(long startTime) {
                this.startTime = startTime;
            }

            @Override
            public void onInitFinished() {
                // The callback set through setInitCallback is read when init finishes, so one set
                // after init was called is still used.
                if (initCallback != null) {
                    initCallback.onInitFinished();
                }
                stats.initFinishCost = System.currentTimeMillis() - startTime;
                LOG.d(TAG, "init total cost time=" + stats);
            }
        }
    }

}
