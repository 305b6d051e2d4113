/*
 * Builds JSON event reports and sends them through a Retrofit ApiService, and also reports each
 * network change seen by a connectivity broadcast receiver. One shared instance comes from
 * getInstance. initReport must run first: it stores room, user, role, level and context, builds
 * the OkHttp client and Retrofit service, reads a device id and registers the receiver, and until
 * then reportRetrofit only logs and returns. Every report goes through wrapData, which stamps it
 * with the stored identity, a fresh UUID and a rising seq, and is then sent after a short random
 * delay. destory disposes the latest pending send, unregisters the receiver and drops the
 * instance.
 */
package com.baijiayun.blive.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baijiayun.blive.bean.BLiveActions;
import com.baijiayun.blive.context.BLive;
import com.baijiayun.blive.context.BLiveDef;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReportManager {
    private final String TAG ="ReportAction";
    private final int TIME_OUT = 10;
    /**
     * SOURCE, PLATFORM and VERSION_2 are copied unchanged into every report by wrapData.
     */
    private final int SOURCE = 11;
    private final String PLATFORM = "Android";
    private final String VERSION_2 = BLive.getSDKVersion();
    /**
     * Created lazily by getInstance and cleared by destory; a later getInstance builds a new
     * instance whose fields start at their defaults, so initReport has to be called again.
     */
    private static ReportManager instance = null;
    private String deviceIMEI = "";
    private String room = "";
    private String callId = "";
    private String userId = "";
    private String userNumber = "";
    private String eid = "";
    /**
     * Starts at 0 and rises by one on each wrapData call; it goes back to 0 only when a new
     * instance is created.
     */
    private int seq = 0;
    private String reportUrl = "";
    /**
     * Updated only by setNetworkType and written into every report's "network" field.
     */
    public String networkType = BLiveActions.NET_UNKNOWN;
    /**
     * logLevel and roleType, together with the caller's reportClass, decide in reportRetrofit
     * whether a report is sent.
     */
    private int logLevel;
    private int roleType;

    private Context context;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private ApiService reportBLiveService;
    private final Gson gson = new Gson();
    /**
     * Holds only the most recent timer subscription, because each reportRetrofit call overwrites
     * it.
     */
    private Disposable disposable;
    private final Random random = new Random();
    private NetChangeBroadcastReceiver netChangeBroadcastReceiver;

    /**
     * Re-checks null under the class lock, so two threads that both saw null in getInstance still
     * end up sharing one instance.
     */
    private static synchronized void createReportManager() {
        if (instance == null) {
            instance = new ReportManager();
        }
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            createReportManager();
        }
        return instance;
    }

    /**
     * Disposing cancels only the most recent delayed send, and only if its timer has not fired
     * yet; earlier sends are no longer referenced here.
     */
    public static void destory() {
        if (instance != null) {
            if (instance.disposable != null) {
                instance.disposable.dispose();
            }
            instance.unregisterNetChangeReceiver();
            instance = null;
        }
    }

    /**
     * Changes only the filtering done by later reportRetrofit calls; it sends nothing itself.
     */
    public void switchRole(int role) {
        this.roleType = role;
    }

    public void reportRetrofit(String type, String action, long ts, int success, long sendTs, long receiveTs, String comment, int errorCode, JsonObject jsonOptions, int reportClass) {
        if (reportBLiveService == null) {
            Log.e(TAG, "reportRetrofit: not initial");
            return;
        }
        // The body is built before the filter below, so a report that is then skipped still uses
        // up one seq value and one UUID.
        JsonObject jsonObject = wrapData(type, action, ts, success, sendTs, receiveTs, comment, errorCode, jsonOptions);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(jsonObject));

        // Example: reportClass 1 with logLevel 2 (INFO) and the audience role is dropped, while
        // reportClass 2, logLevel 1 or any other role is sent.
        if (reportClass < 2 && logLevel >= BLiveActions.BLIVE_LOG_LEVEL_INFO
        && roleType == BLiveDef.BLiveRoleType.BLiveRoleAudience.getType()) {
            return;
        }

        // 3 * 1000 / 30 is 100, so each send waits a random 0 to 99 ms before the request starts.
        int delayMs = random.nextInt(3 * 1000 / 30);
        Log.i("bLiveAction", "random delayMs: "+ delayMs);
        // The timer runs on the io scheduler, the request is subscribed on io, and the result or
        // error is logged on the Android main thread; a failure is only logged and is not retried.
        disposable = Observable.timer(0 + delayMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(aLong -> reportBLiveService.getBLiveReportRes(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseResult -> {
                            if (responseResult.isSuccess()) {
                                Log.d(TAG, "report response success code: " + responseResult.getCode());
                            } else {
                                Log.d(TAG, "report response error code: " + responseResult.getCode() + " data: " + responseResult.getData() + " msg: " + responseResult.getData());
                            }
                        }, (Throwable throwable) -> {
                            Log.e(TAG, "report throw error: " + throwable.getMessage());
                        }));

    }

    /**
     * roomId and userId must be non-null, since isEmpty is called on them, and reportUrl must be a
     * base URL that Retrofit accepts.
     */
    public void initReport(String roomId, String callId, String userId, String userNumber, int roleType, String reportUrl, int logLevel, Context context) {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatterDetail = new SimpleDateFormat("yyyyMMddHHmmss");

        // An empty room becomes the current date as yyyyMMdd and an empty user id becomes
        // yyyyMMddHHmmss, so both fields are always non-empty.
        if (roomId.isEmpty()) {
            roomId = formatter.format(curDate);
        }

        if (userId.isEmpty()) {
            userId = formatterDetail.format(curDate);
        }
        // Uses the callId argument, not the field. For example, roomId "r1" and callId "c1" give
        // "r1@c1", while the separate "callId" field in reports comes only from setCallId.
        this.room = roomId + "@" + callId;
        this.userId = userId;
        this.roleType = roleType;
        this.reportUrl = reportUrl;
        this.logLevel = logLevel;
        this.userNumber = userNumber;

        Log.d(TAG, "startReport:  url: " + reportUrl + " level: " + logLevel + " userId: " + userId + " userNumber: " + userNumber);
        this.context = context;
        // The order matters: initRetrofit reads okHttpClient and reportUrl, and
        // registerNetChangeReceiver needs the context set above.
        initOkHttp();
        initRetrofit();
        getIMEI(context);
        registerNetChangeReceiver();
    }


    // 设置callId
    public void setCallId(String callId) {
        // An empty callId keeps the previous value, and a null one throws.
        if (!callId.isEmpty()) {
            this.callId = callId;
        }
    }

    public String getUserId() {
        return userId;
    }

    //初始化OkHttp
    private void initOkHttp() {
        //构建日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //设置日志拦截等级
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //构建okHttpBuilder
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)//连接超时的时间
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)// 读取超时的时间
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)// 写入超时的时间
                .addInterceptor(httpLoggingInterceptor)//添加拦截器
                .build();
    }

    private void initRetrofit() {
        // 初始化retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(reportUrl)
                //添加转换器工厂
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Once this is set, reportRetrofit stops returning early.
        reportBLiveService = retrofit.create(ApiService.class);
    }

    /**
     * An empty argument makes it read the active network's type name; if there is no active
     * network, the previous value stays. It always reports with reportClass 2, so the audience
     * filter never drops these.
     */
    private void setNetworkType(String networkType) {
        long now = System.currentTimeMillis();
        if (networkType.isEmpty()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                this.networkType = networkInfo.getTypeName();
            }
        } else {
            this.networkType = networkType;
        }
        reportRetrofit(BLiveActions.SERVER_ACTION, BLiveActions.NETWORK_CHANGE, now, 1, now, now, "", 200, new JsonObject(), 2);
        Log.i(TAG, "setNetworkType: " + this.networkType);
    }

    private void getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Below Lollipop it reads getDeviceId directly; on later versions it calls getImei by
        // reflection, and any exception there makes it fall back to ANDROID_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            deviceIMEI = telephonyManager.getDeviceId();
            Log.i(TAG, "telephonyManager getIMEI: " + deviceIMEI);
        }
        else {
            try {
                Class classTelephony = telephonyManager.getClass();
                Method method = classTelephony.getMethod("getImei");
                deviceIMEI = (String) method.invoke(telephonyManager);
                Log.i(TAG, "telephonyManager reflect getIMEI: " + deviceIMEI);
            } catch (Exception e) {
                Log.e(TAG, "telephonyManager throw: " + e.getMessage());
                deviceIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.i(TAG, "ANDROID_ID getIMEI: " + deviceIMEI);
            }
        }
    }

    /**
     * Returns {"reports":[event]} with a single event; as side effects it sets a new eid and
     * advances seq.
     */
    private JsonObject wrapData(String type, String action, long ts, int success, long sendTs, long receiveTs, String comment, int errorCode, JsonObject jsonOptions) {
        JsonObject jsonObjectReport = new JsonObject();
        try {
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            jsonObject.addProperty("type", type);
            jsonObject.addProperty("source", SOURCE);
            jsonObject.addProperty("room", room);
            jsonObject.addProperty("callId", callId);
            jsonObject.addProperty("userId", userId);
            jsonObject.addProperty("ts", ts);
            jsonObject.addProperty("action", action);
            jsonObject.addProperty("sendTs", sendTs);
            jsonObject.addProperty("receiveTs", receiveTs);
            jsonObject.addProperty("success", success);
            eid = UUID.randomUUID().toString();
            jsonObject.addProperty("eid", eid);
            jsonObject.addProperty("userNum", userNumber);
            // The current seq value is sent before the increment, so the first report carries 0.
            jsonObject.addProperty("seq", seq);
            seq++;
            jsonObject.addProperty("platform", PLATFORM);
            jsonObject.addProperty("deviceId", deviceIMEI);
            jsonObject.addProperty("version", VERSION_2);
            jsonObject.addProperty("network", networkType);
            jsonObject.addProperty("comment", "");
            jsonObject.addProperty("errorCode", errorCode);
            jsonObject.add("options", jsonOptions);

            jsonArray.add(jsonObject);
            jsonObjectReport.add("reports", jsonArray);
        } catch(JsonIOException e) {
            e.printStackTrace();
            Log.d(TAG, "error: " + e.getMessage());
        }
        Log.d(TAG, "wrap: " + jsonObjectReport);
        return jsonObjectReport;
    }

    /**
     * The null check means repeated calls register only once; context must already be set by
     * initReport.
     */
    protected void registerNetChangeReceiver() {
        if (netChangeBroadcastReceiver == null) {
            netChangeBroadcastReceiver = new NetChangeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netChangeBroadcastReceiver, filter);
        }
    }

    protected void unregisterNetChangeReceiver() {
        // Does nothing when no receiver is registered, so destory also works on an instance that
        // was never initialised.
        if (netChangeBroadcastReceiver != null) {
            context.unregisterReceiver(netChangeBroadcastReceiver);
            netChangeBroadcastReceiver = null;
        }
    }

    /**
     * An inner class, so it updates the enclosing manager through setNetworkType.
     */
    class NetChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectiveManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectiveManager.getActiveNetworkInfo();
            // When there is no active network, nothing is reported.
            if (networkInfo != null) {
                int type = networkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE: {
                        // Known mobile subtypes are grouped into 2G, 3G and 4G labels, and any
                        // subtype not listed is reported as unknown.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_1xRTT: {
                                setNetworkType(BLiveActions.NET_2G);
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                                setNetworkType(BLiveActions.NET_3G);
                                break;
                            }

                            case TelephonyManager.NETWORK_TYPE_LTE: {
                                setNetworkType(BLiveActions.NET_4G);
                                break;
                            }
                            default: {
                                setNetworkType(BLiveActions.NET_UNKNOWN);
                                break;
                            }
                        }
                        break;
                    }

                    // WiFi, WiMAX and Ethernet pass on the type name that NetworkInfo gives, not a
                    // constant from BLiveActions.
                    case ConnectivityManager.TYPE_WIFI: {
                        setNetworkType(networkInfo.getTypeName());
                        break;
                    }

                    case ConnectivityManager.TYPE_WIMAX: {
                        setNetworkType(networkInfo.getTypeName());
                        break;
                    }

                    case ConnectivityManager.TYPE_ETHERNET: {
                        setNetworkType(networkInfo.getTypeName());
                        break;
                    }

                    // Any other connection type is reported as unknown.
                    default:
                        setNetworkType(BLiveActions.NET_UNKNOWN);
                }

                Log.i(TAG, "NetChangeBroadcastReceiver onReceive: " + networkType);
            }
        }
    }
}
