/*
 * Collects fixed device and app fields once into a shared ReportParams, then sends one statistics
 * event for each authorization step. Each report method takes a fresh map from getPublicParams,
 * adds its event_id and step fields, and passes the map to doRequest. On a new thread, doRequest
 * adds device identifiers through getThreeTypeParams, turns empty values into the text "null"
 * through overWriteParamsValues, and posts the map with BaseRequest. The shared state is the
 * singleton and its ReportParams, whose fields are read again at every report.
 */
package com.evmerel.account.oauth.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.evmerel.account.oauth.helper.IdentifierHelper;
import com.evmerel.account.oauth.helper.MididHelper;
import com.vivo.utils.SystemUtils;
import com.vivo.utils.VALog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AccountReportManager {

    public static AccountReportManager mReportManager = null;
    private Context mContext;
    private ReportParams baseParams;
    public final String TAG = "AccountReportManager";

    private AccountReportManager(Context context) {
        init(context);
    }

    /**
     * Creates the single instance on the first call using double-checked locking. Only the context
     * from that first call is kept; contexts passed to later calls are ignored.
     */
    public static AccountReportManager getInstance(Context context) {
        if (mReportManager == null) {
            synchronized (AccountReportManager.class) {
                if (mReportManager == null) {
                    mReportManager = new AccountReportManager(context);
                }
            }
        }
        return mReportManager;
    }

    /**
     * Fills the shared ReportParams with values that stay fixed for the process: imei, sdkVersion
     * and the two version codes. On API 29 and later, an imei equal to the exact value in the
     * check below is stored as empty. It stays empty in reports because overWriteParamsValues
     * skips the imei key.
     */
    public void init(Context context) {
        this.mContext = context;
        baseParams = new ReportParams();
        String imei = SystemUtils.getImei(context);
        if (Build.VERSION.SDK_INT >= 29) {
            if (TextUtils.equals("123456789012345", imei)) {
                baseParams.imei = "";
            } else {
                baseParams.imei = imei;
            }
        } else {
            baseParams.imei = imei;
        }
        baseParams.sdkVersion = "2004";
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        // If the app's own package cannot be found, the exception is only printed and
        // appVersionCode is left unset.
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            baseParams.appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        baseParams.app_version_code = OAuthAccountManager.getInstance(mContext).getVersion(mContext);
    }

    /**
     * Returns the shared object itself, not a copy, so any field a caller sets on it, such as
     * authType or appid, appears in every report sent afterwards.
     */
    public ReportParams getReportParams() {
        return baseParams;
    }

    /**
     * 各类上报的公共参数
     */
    private HashMap<String, String> getPublicParams() {
        // A new map is built on every call, so keys added by one report never carry over into
        // another.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", baseParams.appid);
        params.put("imei", baseParams.imei);
        params.put("appID", baseParams.appID);
        params.put("sdkVersion", baseParams.sdkVersion);
        params.put("appVersionCode", String.valueOf(baseParams.appVersionCode));
        params.put("isSilentAuth", String.valueOf(baseParams.isSilentAuth));
        params.put("app_version_code", String.valueOf(baseParams.app_version_code));
        params.put("requestType", String.valueOf(baseParams.requestType));
        return params;
    }


    //请求授权
    public void reportRequestAuth() {
        VALog.d(TAG, "reportRequestAuth");
        HashMap<String, String> params = getPublicParams();
        params.put("event_id", "00003|011");
        params.put("AuthType", String.valueOf(baseParams.authType));
        doRequest(params, "reportRequestAuth");
    }

    //显示授权页面
    public void reportShowAuthPage(boolean isPublicData) {
        VALog.d(TAG, "reportShowAuthPage");
        HashMap<String, String> params = getPublicParams();
        params.put("event_id", "00004|011");
        params.put("AuthType", String.valueOf(baseParams.authType));
        params.put("showType", isPublicData ? "1" : "0");
        doRequest(params,"reportShowAuthPage");
    }

    //授权成功
    public void reportAuthSuccess(int code, boolean isPublicData) {
        VALog.d(TAG, "reportAuthSuccess");
        HashMap<String, String> params = getPublicParams();
        // Success and failure use the same event_id. They are told apart by status 1 or 0 and by a
        // SuccessCode or ErrorCode key.
        params.put("event_id", "00005|011");
        params.put("status", "1");
        params.put("SuccessCode", String.valueOf(code));
        params.put("showType", isPublicData ? "1" : "0");
        doRequest(params, "reportAuthSuccess");
    }

    //授权失败
    public void reportAuthFailed(int code) {
        // Sends showType 0, the same as passing false.
        reportAuthFailed(code, false);
    }

    //授权失败
    public void reportAuthFailed(int code, boolean isPublicData) {
        VALog.d(TAG, "reportAuthFailed");
        HashMap<String, String> params = getPublicParams();
        params.put("event_id", "00005|011");
        params.put("status", "0");
        params.put("ErrorCode", String.valueOf(code));
        params.put("showType", isPublicData ? "1" : "0");
        doRequest(params, "reportAuthFailed");
    }

    //上报web页面加载结果
    public void reportWebAuthPageLoadResult(boolean isSuccess, String costTime, String Url, String msg) {
        VALog.i(TAG,"----------reportWebAuthPageLoadResult()--------------");
        VALog.d(TAG,"result="+isSuccess+"\ttime="+costTime+"\tmsg="+msg);
        // An empty Url is only logged and the report is still sent. overWriteParamsValues then
        // sends its value as the text null.
        if (TextUtils.isEmpty(Url)) {
            VALog.e(TAG, "----------url is null , please check !!!----------");
        }
        HashMap<String, String> params = getPublicParams();
        params.put("event_id", "10020|011");
        params.put("status", isSuccess ? "1" : "0");
        params.put("RCTime", costTime);
        params.put("AuthType", "2");
        params.put("Url", Url);
        params.put("Msg", msg);

        doRequest(params,"reportWebAuthPageLoadResult");
    }

    /**
     * Sends each report on its own new thread so the caller is not held up by the request. The
     * listener only logs whether the request succeeded or failed.
     */
    private void doRequest(final HashMap<String, String> params, final String action) {
        new Thread() {
            public void run() {
                super.run();
                BaseRequest baseRequest = new BaseRequest(new IRequestListener() {
                    @Override
                    public void onRequestFailed() {
                        VALog.d(TAG+"_"+action, "onRequestFailed");
                    }

                    @Override
                    public void onRequestSuccess() {
                        VALog.d(TAG+"_"+action, "onRequestSuccess");
                    }
                });
                // Identifiers are added before overWriteParamsValues runs, so an empty oaid, vaid
                // or aaid is also sent as null; for example, oaid "" becomes "null".
                baseRequest.doRequest("https://stats.example/sdk/click1",
                        1,
                        overWriteParamsValues(getThreeTypeParams(params)));
            }
        }.start();
    }

    /**
     * 处理数据，如果value为空则替换为null。
     * 忽略imei参数
     */
    private HashMap<String, String> overWriteParamsValues(HashMap<String, String> params){
        // Only values of keys that already exist are replaced, which is not a structural change,
        // so calling put while iterating the entry set does not throw
        // ConcurrentModificationException. Example: {imei: "", appid: null} becomes {imei: "",
        // appid: "null"}.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            if (TextUtils.isEmpty(entry.getValue())) {
                if (!TextUtils.equals(entry.getKey(), "imei")) params.put(entry.getKey(), "null");
            }
        }
        return params;
    }

    /**
     * Adds oaid, vaid and aaid to the given map in place, and only on API 29 and later. It prefers
     * IdentifierHelper when both its manufacturer check and its support check pass, and otherwise
     * uses MididHelper if that reports support. If neither applies, the map is returned unchanged.
     * The MididHelper branch needs LibContext.init to have run first, because MididHelper's
     * constructor calls LibContext.getContext.
     */
    public HashMap<String, String> getThreeTypeParams(HashMap<String, String> params) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (IdentifierHelper.isVivoDevice() && IdentifierHelper.isOaidSupported(mContext)) {
                params.put("oaid", IdentifierHelper.getOaid(mContext));
                params.put("vaid", IdentifierHelper.getVaid(mContext));
                params.put("aaid", IdentifierHelper.getAaid(mContext));
            } else if (MididHelper.getInstance().isSupported()) {
                params.put("oaid", MididHelper.getInstance().getOaid());
                params.put("vaid", MididHelper.getInstance().getVaid());
                params.put("aaid", MididHelper.getInstance().getAaid());
            }
        }
        return params;
    }

}
