/*
 * Records whether the privacy terms were agreed and, on agreement, starts the follow-up work.
 * onPassed fetches device ids and reports one of two events depending on shouldUseH5Model. It also
 * notifies SessionManager when the H5 model is not chosen, then calls doPassAction. doPassAction
 * requests the remote model config and may load the SDK plugin. Agreement defaults to true, and
 * level and policy type default to 1.
 */
package com.vivo.unionsdk.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ModelConfigStore;
import com.vivo.unionsdk.config.RemoteConfig;
import com.vivo.unionsdk.core.dynamic.loader.PluginLoader;
import com.vivo.unionsdk.open.AppIdsUpdater;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class PrivacyManager {

    /**
     * setLevel only takes effect while this is false.
     */
    private boolean privacyAgreed = true;
    private int privacyLevel = 1;
    private int policyType = 1;

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static PrivacyManager getInstance() {
        return InstanceHolder.instance;
    }

    public void onPassed(final Context ctx) {
        privacyAgreed = true;

        final Context appCtx = ctx.getApplicationContext();

        MiitIds.getDeviceIdsWithCallback(ctx, new AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdInfo idInfo) {

                // Evaluated again after the ids arrive; loadModelConfig updates the model config
                // asynchronously, so this result can differ from the synchronous check below.
                boolean shouldUseH5Model = ConnectDegradeManager.getInstance()
                        .shouldUseH5Model(ctx, policyType);
                if(shouldUseH5Model){
                    // 上报
                    HashMap<String,String> params = new HashMap<>();
                    params.put("startTime",String.valueOf(System.currentTimeMillis()));
                    params.put("key","108");
                    params.put("value","--");
                    ReportHelper.reportEvent(params,appCtx, 1, appCtx.getPackageName(),null);
                }else{
                    // 上报
                    HashMap<String,String> params = new HashMap<>();
                    params.put("key","142");
                    params.put("value",String.valueOf(privacyLevel));
                    // This branch reports with the raw ctx and policyType, while the H5 branch
                    // uses the application context and a fixed 1.
                    ReportHelper.reportEvent(params,ctx, policyType, ctx.getPackageName(),null);
                }
            }
        });
        // 通知会话
        if(!ConnectDegradeManager.getInstance()
                .shouldUseH5Model(ctx, policyType)){
            SessionManager.getInstance().onPrivacyPassed();
        }

        LOG.d("PrivacyManager", "doPassAction is pass..");
        doPassAction(ctx);
    }


    public void doPassAction(Context context) {

        // A null context returns early, so no config request or plugin load happens.
        if (context == null) {
            LOG.e("PrivacyManager", "doPassAction, context is null!");
            return;
        }
        loadModelConfig(context);

        // 非vivoMobile动态加载插件
        String sdkLoadConfig = RemoteConfig.getInstance().getString("useSdkLoad", "1");
        boolean useSdkLoad = TextUtils.equals(sdkLoadConfig, "1");

        String loadMinVerConfig = RemoteConfig.getInstance().getString("loadMinVer", String.valueOf(23));
        // The fallback passed to stringToInt, Build.VERSION_CODES.M, equals the default string 23.
        int loadMinVer = Helpers.stringToInt(loadMinVerConfig, Build.VERSION_CODES.M);

        // Loads only for a third-party app, with "useSdkLoad" equal to "1" (the default), at API
        // level at least loadMinVer, and when Helpers.isVivoMobile() is false; e.g. API 22 with
        // defaults does not load.
        boolean shouldLoad = Helpers.isThirdApp()
                && useSdkLoad
                && Build.VERSION.SDK_INT >= loadMinVer
                && !Helpers.isVivoMobile();
        if (shouldLoad) {
            PluginLoader.load(context);
        }
        LOG.d("PrivacyManager", "doPassAction, request config, isVivoMobile:" + Helpers.isVivoMobile());
    }

    /**
     * ModelConfig远程控制
     */
    private void loadModelConfig(final Context context) {
        // The key depends on the device check and matches the key that shouldUseH5Model reads on
        // the same kind of device.
        final String modelListKey = Helpers.isVivoMobile()? "H5ModelList":"APKModelList";
        RemoteConfig.getInstance().requestConfig(context.getPackageName(), new RemoteConfig.ConfigLoadCallback() {
            @Override
            public void onLoaded() {
                String modelList = RemoteConfig.getInstance().getString(modelListKey, "");
                // Enabled when the list contains "all" or the device product name as a substring;
                // an empty or missing list disables it.
                boolean enable = !TextUtils.isEmpty(modelList) && (modelList.contains("all") || modelList.contains(Device.getProductName()));
                ModelConfigStore.getInstance(context).setEnabled(modelListKey, enable);
            }
        });
    }


    public void setPrivacy(boolean isAgreed,int policyType) {
        this.privacyAgreed = isAgreed;
        // policyType is updated only while the stored value is not -1, so once -1 is stored, later
        // calls keep it.
        if(this.policyType!=-1) {
            this.policyType = policyType;
        }
    }

    /**
     * 设置隐私等级，已同意隐私时不生效
     */
    public void setLevel(int level) {
        // Ignored once privacy is agreed, and agreement is true by default, so a level set before
        // setPrivacy(false, ...) is dropped.
        if (privacyAgreed){
            return;
        }
        privacyLevel = level;
    }


    private static class InstanceHolder {
        public static final PrivacyManager instance = new PrivacyManager();
    }
}
