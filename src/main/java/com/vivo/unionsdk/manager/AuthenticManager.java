/*
 * Runs a real-name verification request. startAuthentic saves the caller's callback, activity and
 * client id, loads openId and token for the caller's package and reports a start event. It then
 * verifies through PluginAuthenticator, either right away or after a plugin service connection
 * reports its state. onCheckPassed and onCheckFailed deliver the result, report it and clear the
 * request. The class also routes commands and capability checks through the bound plugin service
 * when the dynamic client is loaded, and through CommandClient otherwise. All state lives in one
 * singleton, so overlapping requests overwrite each other's fields.
 */
package com.vivo.unionsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginAuthenticator;
import com.vivo.sdkplugin.info.PluginInfo;
import com.vivo.sdkplugin.info.PluginInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connection.PluginConnectionHolder;
import com.vivo.unionsdk.connection.PluginServiceConnection;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证管理，携带认证信息到插件校验并回调认证结果
 */
public class AuthenticManager implements PluginConnectionHolder.PluginConnectionListener {
    //=--------------------------------------------------------
    private boolean inProgress = false;

    /**
     * These three are set by startAuthentic; onConnectStateChanged and the result callbacks read
     * the saved values, and reset clears activity and callback but not clientId.
     */
    private Activity activity;
    private AuthenticCallback callback;
    private String clientId;


    //=--------------------------------------------------------
    private String appId;

    /**
     * 用于实名认证信息校验
     */
    private String openId;
    /**
     * 用于实名认证信息校验
     */
    private String token;

    //=--------------------------------------------------------
    //  使用动态加载的SDK插件APK时的状态变量
    //=--------------------------------------------------------
    private Handler handler = new Handler();
    /**
     * Non-null only from bindPlugin in the dynamic-load case until a non-zero connection state or
     * reset; startAuthentic treats null as "verify immediately".
     */
    private PluginServiceConnection pluginConnection;

    //=--------------------------------------------------------
    private HashMap<String, String> params = new HashMap<>();


    //=--------------------------------------------------------
    // 通过命令通信协助调用API
    //=--------------------------------------------------------
    private ExecuteServiceAIDL getPluginService(){
        // Returns null when not bound or when the service is not connected yet, so every caller
        // must null-check.
        if(pluginConnection!=null && pluginConnection.getService()!=null){
            return  pluginConnection.getService();
        }
        return null;
    }


    private void loadPluginInfo(String thirdPkgName) {
        PluginInfoManager pim = PluginInfoManager.getInstance();
        PluginInfo pi = pim.getPluginInfo(thirdPkgName);
        // When no PluginInfo exists for the package, the openId and token from an earlier call are
        // kept.
        if (pi != null) {
            openId = pi.getOpenId();
            token = pi.getToken();
        }
    }

    private void fillParams() {
        // appId comes from setAppId; if that was never called, the map holds a null value under
        // "appId".
        params.put("appId", appId);
        params.put("openId", openId);
        params.put("token", token);
    }


    /**
     * Clears the request and both SessionManager states after a result; clientId, appId, openId,
     * token and params stay as they are.
     */
    private void reset() {
        activity = null;
        pluginConnection = null;
        callback = null;
        SessionManager.getInstance().resetAuthentic();
        SessionManager.getInstance().resetSession();
    }


    /**
     * SDK实名认证API入口，1秒内重复调用会被忽略
     *
     * @param cb
     * @param thirdActivity
     * @param clientId
     */
    public void startAuthentic(AuthenticCallback cb,
                               Activity thirdActivity,
                               String clientId) {

        // Debounce: the flag stays set for 1000 ms from the accepted call whether or not
        // verification has finished, so a second call in that window returns silently and never
        // invokes its callback.
        if (inProgress){
            return;
        }

        // thirdActivity must be non-null, since it is dereferenced here before anything else.
        LOG.d("Authentic.AuthenticManager", "doAuthenticAction start ! PackageName = " + thirdActivity.getPackageName());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inProgress = false;
            }
        }, 1000L);
        inProgress = true;

        // 临时保存
        callback = cb;
        activity = thirdActivity;
        this.clientId = clientId;

        // load
        loadPluginInfo(thirdActivity.getPackageName());
        fillParams();


        // 上报验证状态
        ReportHelper.report(activity, "300");

        // bindPlugin picks the path. With the dynamic client loaded, verification waits for
        // onConnectStateChanged; otherwise pluginConnection is null and verification starts here.
        bindPlugin(thirdActivity);
        if (pluginConnection == null) {
            // 校验 sdk插件
            PluginAuthenticator.create(cb, thirdActivity, clientId, appId, openId, token).start();
        }
    }





    //=========================================================
    // 接口回调
    //=========================================================
    @Override
    public void onConnectStateChanged(int state) {
        // A non-zero state drops the connection, so getPluginService returns null afterwards;
        // verification starts in either case, using the fields saved by startAuthentic.
        if(state != 0){
            pluginConnection = null;
        }
        PluginAuthenticator.create(callback,activity, clientId, appId, openId, token).start();

    }

    public void onCheckPassed() {
        LOG.d("Authentic.AuthenticManager", "do Check Ok !");
        // callback may already be null if reset ran for an earlier result.
        if (callback != null) {
            callback.verifyOk();
        }

        // 上报验证状态
        ReportHelper.report(activity, "301", "0");

        // The report runs before reset because reset nulls activity.
        reset();
    }

    public void onCheckFailed(int errCode) {
        LOG.d("Authentic.AuthenticManager", "do Check fail, Code = " + errCode);
        if (callback != null) {
            callback.verifyFailed(errCode);
        }
        // 上报验证状态
        ReportHelper.report(activity, "301", String.valueOf(errCode));

        reset();
    }


    //=========================================================
    // Getters/Setters
    //=========================================================
    public Map<String, String> getParams() {
        // Returns the live map, not a copy; fillParams overwrites its entries on each
        // startAuthentic.
        return params;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public boolean isDynamicLoaded() {
        return DynamicClientManager.getInstance().isLoaded();
    }


    //=========================================================
    // Helpers/静态单例
    //=========================================================
    private AuthenticManager() {
    }

    public static AuthenticManager getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        static AuthenticManager instance = new AuthenticManager();
    }


    //=========================================================
    // Helpers/动态加载插件
    //=========================================================
    private void bindPlugin(Context ctx) {
        if (isDynamicLoaded()) {
            int ver = Helpers.getAppVersionCode(ctx, "com.vivo.sdkplugin");
            // Uses the installed plugin package's version code and registers this manager as
            // listener, so state changes arrive in onConnectStateChanged.
            pluginConnection = new PluginServiceConnection(ctx, "-1", 1, ver, this);
            pluginConnection.bind();

            // 回调、事件通道初始化
            CommandClient.getInstance().init(ctx);
        }
        else {
            pluginConnection = null;
        }
    }


    //=========================================================
    // Helpers/命令通信模块
    //=========================================================
    public void sendCommand(String tag, BaseCommand cmd) {
        // Same dispatch rule as checkApkAbility2: the plugin service when dynamically loaded,
        // CommandClient otherwise.
        if (isDynamicLoaded()) {
            sendCommandToService(tag, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(tag, cmd);
        }
    }

    private void sendCommandToService(String tag, BaseCommand cmd) {
        try {
            // When the service is unavailable the command is dropped without error; a
            // RemoteException is only logged.
            if (getPluginService() != null) {
                getPluginService().doCommand(
                        cmd.getCommandKey(),
                        cmd.getJsonArg(),
                        tag,
                        4782); // 0x12ae
            }
        } catch (RemoteException e) {
            LOG.i("Authentic.AuthenticManager", "sendCommandToServer exception: ", e);
        }
    }


    public boolean checkApkAbility2(String activityIntent) {
        if (isDynamicLoaded()) {
            return checkApkAbilityOnService(activityIntent);
        } else {
            return CommandClient.getInstance().checkApkAbility(activityIntent);
        }
    }

    private boolean checkApkAbilityOnService(String activityIntent) {
        // Stays false when the service is unavailable or the remote call throws.
        boolean can = false;
        if(getPluginService() != null){
            try{
                can = getPluginService().checkApkAbility(activityIntent,null,null);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return can;
    }


}
