/*
 * Builds the SDK client, preferring one loaded from a downloaded plugin pack and falling back to
 * one built from the bundled classes. load starts a worker-thread attempt and a 5-second UI-thread
 * timeout, and the one that takes the callback first delivers its client. Each path also stores a
 * degrade client from the same policy object, which getDegradeClient returns afterwards. The
 * loadType sent with the client is 0 when the plugin path gives a client, 2 when it gives null, 1
 * when no plugin was tried, and 3 when the timeout wins.
 */
package com.vivo.unionsdk.init;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.config.RemoteConfig;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.sdk.init.dex.PluginDexLoader;
import com.vivo.unionsdk.sdk.plugin.PluginPack;
import com.vivo.unionsdk.sdk.plugin.PluginPackManager;
import com.vivo.unionsdk.sdk.plugin.loader.PluginLoader;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientLoader {

    /**
     * 降级client
     */
    private ISdkClient degradeClient;
    /**
     * Holds the callback until takeCallback clears it, so only one of the timeout task and the
     * worker path ever delivers a client.
     */
    private ClientLoadCallback callback;

    /**
     * 使用内置dex创建client
     */
    private ISdkClient createLocalClient(Context context, int appType) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();
        // Overwritten by every client creation, so it ends up matching the policy that was used
        // last.
        degradeClient = clientPolicy.createDegradeClient(context);
        return clientPolicy.createClient(context,
                "4.7.8.2", SdkInitManager.getInstance().takeActivityInfo(context), appType);
    }

    void load(final Context context, ClientLoadCallback callback, final int appType) {
        this.callback = callback;

        // 5秒内未加载完成则使用本地client
        final SafetyTask timeoutTask = new SafetyTask() {
            @Override
            public void doTask() {
                ClientLoadCallback loadCallback = takeCallback();
                if (loadCallback != null) {
                    // Load type 3 marks a client built because the worker did not finish within
                    // the timeout.
                    loadCallback.onClientLoaded(createLocalClient(context, appType), 3);
                }
            }
        };
        // Posted before the worker starts, so the timeout is running even when the worker finishes
        // at once.
        ThreadUtils.runOnUiThread(5000L, timeoutTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, appType);
                // 加载完成，移除超时任务
                ThreadUtils.removeFromUiThread(timeoutTask);
            }
        });
    }

    private ISdkClient createDynamicClient(Context context, PluginPack pluginPack, int appType) {
        // A null result, not an exception, means the pack cannot be loaded here, and loadClient
        // counts it as load type 2.
        if (!PluginDexLoader.isLoadable(context, pluginPack)) {
            return null;
        }

        Class clientPolicyImpl;
        try {
            ClassLoader dexClassLoader = PluginDexLoader.getClassLoader(context, pluginPack);
            // Loads the policy class from the plugin's class loader without running static
            // initializers. This gives a class separate from the bundled ClientPolicyImpl even
            // though the name is the same.
            clientPolicyImpl = Class.forName("com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl", false, dexClassLoader);
            IClientPolicy clientPolicy = (IClientPolicy) clientPolicyImpl.newInstance();
            degradeClient = clientPolicy.createDegradeClient(context);
            return clientPolicy.createClient(context,
                    "4.7.8.2", SdkInitManager.getInstance().takeActivityInfo(context), appType);
        } catch (Throwable throwable) {
            // Throws the original throwable unchanged, checked or not, so tryDynamicClient can
            // report it and fall back.
            throw rethrow(throwable);
        }
    }

    public ISdkClient getDegradeClient() {
        return degradeClient;
    }

    private void loadClient(Context context, int appType) {
        ISdkClient sdkClient = null;
        int type = 1;

        String isUseSdkLoad = RemoteConfig.getInstance().getString("useSdkLoad", "1");
        // The remote value is parsed with 23 as the fallback. With the default, a device on API 22
        // skips the plugin path and uses the local client with type 1.
        int loadMinVer = Helpers.stringToInt(RemoteConfig.getInstance().getString("loadMinVer", String.valueOf(23)), 23);

        if (Helpers.isThirdApp() &&
                TextUtils.equals(isUseSdkLoad, "1") &&
                Build.VERSION.SDK_INT >= loadMinVer) {
            // Only non-vivo devices call PluginLoader.prepare before the available pack is looked
            // up.
            if (!Helpers.isVivoMobile()) {
                PluginLoader.prepare(context);
            }
            // 检查并获取可以使用的插件版本包
            PluginPack pluginPack = PluginPackManager.
                    getInstance(context).getAvailablePack();
            // 装载最新版本的核心库
            if (pluginPack != null) {
                LOG.d("ClientLoader", "find new version, use version " + pluginPack.version);
                sdkClient = tryDynamicClient(context, pluginPack, appType);
                if (sdkClient == null) {
                    type = 2;
                } else {
                    type = 0;
                }
                // Reports 0 or 2 together with the pack version. Nothing is reported when no pack
                // was found.
                StabilityReporter.reportLoadResult(
                        context, type, pluginPack.version,1);
            }
        }

        if (sdkClient == null) {
            LOG.d("ClientLoader", "no new version, use local version");
            sdkClient = createLocalClient(context, appType);
        }

        ClientLoadCallback loadCallback = takeCallback();
        if (loadCallback != null) {
            loadCallback.onClientLoaded(sdkClient, type);
        }
    }

    /**
     * Synchronized get-and-clear: the first caller receives the callback and any later caller
     * receives null.
     */
    private synchronized ClientLoadCallback takeCallback() {
        ClientLoadCallback taken = callback;
        callback = null;
        return taken;
    }

    private ISdkClient tryDynamicClient(Context context, PluginPack pluginPack, int appType) {
        ISdkClient sdkClient;
        try {
            sdkClient = createDynamicClient(context, pluginPack, appType);
        } catch (Throwable t) {
            StabilityMonitor.getInstance()
                    .reportException(t, false);
            // Any throwable from plugin loading is reported to StabilityMonitor and then replaced
            // by the bundled client, so this method returns null only when createDynamicClient
            // does.
            sdkClient = createLocalClient(context, appType);
        }
        return sdkClient;
    }

    /**
     * The unchecked cast lets a checked throwable escape without being wrapped. The
     * RuntimeException return type only allows callers to write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ClientLoadCallback {
        void onClientLoaded(ISdkClient client, int loadType);
    }

}
