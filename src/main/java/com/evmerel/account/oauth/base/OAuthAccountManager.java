/*
 * Connects an app to the device account of one fixed type and to a remote account service so the
 * app can check login state, start login and run password verification. Login checks read
 * AccountManager directly. Login and verification launch screens of the account package, and the
 * verification calls then bind its AIDL service so that results arrive through the
 * IAccountCallBack stub. Each callback writes stat, msg and fromcontext into one shared map, turns
 * it into JSON with jsonEnclose, and posts delivery to the matching listener list on the main
 * handler. All binds share one ServiceConnection, and the mIsBind flag decides whether
 * unbindService really unbinds.
 */
package com.evmerel.account.oauth.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.evmerel.account.aidl.ConnectServiceAIDL;
import com.evmerel.account.aidl.IAccountCallBack;
import com.evmerel.account.oauth.base.command.AbsCommand;
import com.evmerel.account.oauth.base.command.CommandExecutor;
import com.evmerel.account.oauth.helper.MainHandler;
import com.vivo.utils.DeviceInfo;
import com.vivo.utils.VALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * Process-wide entry point to the system account of type "BBKOnLineService" and to the account
 * service in package "com.evmerel.account"; one instance holds the single service binding and listener
 * lists.
 */
public class OAuthAccountManager {
    private static final String TAG = "OAuthAccountManager";

    private Context mContext;
    /**
     * Last intent passed to bindService; onServiceConnected sends it to the service through
     * updateIntent on API 26 and up, and unbindService clears it.
     */
    private Intent mIntent;
    /**
     * Replaced on each connection and used only by the runnable that onServiceConnected posts.
     */
    private ConnectServiceAIDL connectService;
    /**
     * Copy-on-write lists let listeners be added or removed while a posted runnable is iterating
     * them on the main thread.
     */
    private CopyOnWriteArrayList<OnAccountsChangeListener> OnAccountsChangeListeners = new CopyOnWriteArrayList<OnAccountsChangeListener>();
    private CopyOnWriteArrayList<OnPasswordInfoVerifyListener> onPasswordInfoVerifyListeners = new CopyOnWriteArrayList<OnPasswordInfoVerifyListener>();

    /**
     * Sent with the package name when mCallBack is registered with the service.
     */
    String mSignKey = "mSignKey";
    /**
     * Fallback activity for the first verifyPasswordInfo overload when its argument is null;
     * unRegistOnPasswordInfoVerifyListener clears it, and the second overload clears it on
     * success.
     */
    Activity mActivity;
    /**
     * Main-looper handler, created on the first service connection and reused after that.
     */
    Handler mHandler;
    /**
     * Latest stat, msg and fromcontext, written by the callbacks; listeners receive its JSON form
     * as built when each runnable runs.
     */
    HashMap<String, String> accountVerifyInfoHashMap = new HashMap<String, String>();
    /**
     * Set after each bind attempt made here; unbindService calls Context.unbindService only while
     * it is true.
     */
    boolean mIsBind = false;
    /**
     * toString of the activity that started the latest verification.
     */
    String fromcontext = "";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile OAuthAccountManager instance;

    private OAuthAccountManager(Context context) {
        // The application context is kept, so the singleton holds no reference to the caller's
        // activity.
        mContext = context.getApplicationContext();
        DeviceInfo.initInfo(mContext);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static OAuthAccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OAuthAccountManager.class) {
                if (instance == null) {
                    instance = new OAuthAccountManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取账号
     */
    public Account getNativeAccount() {

        if (mContext == null) {
            throw new IllegalArgumentException("Context is null");
        }

        Account target = null;
        AccountManager am = AccountManager.get(mContext);
        // When several accounts of this type exist, the first one in the returned array is taken;
        // an empty result leaves null.
        Account[] accounts = am.getAccountsByType("BBKOnLineService");
        if (accounts != null && accounts.length > 0) {
            VALog.i(TAG, "accounts" + accounts.length + "am" + am.getAccounts().length);
            target = accounts[0];
        }

        return target;
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        // Logged in here means only that an account of that type exists on the device; no token is
        // checked.
        boolean islogin = false;
        if (getNativeAccount() != null) {
            islogin = true;
        }
        return islogin;
    }

    public AbsCommand isLogin(OnAccountsLoginListener loginListener) {
        return CommandExecutor.isLogin(loginListener);
    }

    /**
     * 登录账户，当遇见账号信息不存在时，需要用户去登录，会携带三个参数
     */
    public void accountLogin(String loginpkgName, String fromDetail, String loginJumpPage, Activity activity) {
        // The activity's toString is the default fromcontext, which ties results to this activity
        // instance; activity must not be null.
        accountLogin(loginpkgName, fromDetail, loginJumpPage, activity, activity.toString());
    }

    /**
     * @param loginpkgName        为登录方式的控制入口
     * @param fromDetail          为登录注册后跳回页面的数据传递，为空时使用 loginpkgName
     * @param loginJumpPage       为登录注册中间页面的判断参数
     * @param activity            用于发起登录的页面
     * @param activityFromcontext 为区分不同页面接受登录跳回的数据的参数
     */
    public void accountLogin(String loginpkgName, String fromDetail, String loginJumpPage, Activity activity, String activityFromcontext) {
        // Without a package name no login is started.
        if (loginpkgName == null || TextUtils.isEmpty(loginpkgName) || loginpkgName == "") {
            return;
        }
        if (fromDetail == null || TextUtils.isEmpty(fromDetail) || fromDetail == "") {
            fromDetail = loginpkgName;
        }
        VALog.i(TAG, "pkgName" + loginpkgName + "fromDetail" + fromDetail + "activity" + activity.toString());
        AccountManager am = AccountManager.get(activity);
        Bundle bundle = new Bundle();
        bundle.putString("loginpkgName", loginpkgName);
        bundle.putString("fromDetail", fromDetail);
        bundle.putString("fromcontext", activityFromcontext);
        bundle.putString("loginJumpPage", loginJumpPage);
        // addAccount gets the four values as its options bundle and no callback or handler, so the
        // system runs the login flow from the activity and this method gets no result.
        am.addAccount("BBKOnLineService", null, null, bundle, activity, null, null);
    }

    public void registeOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {

        // Null and duplicate listeners are ignored. Registering does not bind the service; the
        // verifyPasswordInfo calls do that.
        if (listener != null && !onPasswordInfoVerifyListeners.contains(listener)) {
            onPasswordInfoVerifyListeners.add(listener);
        }
        VALog.i(TAG, "onPasswordInfoVerifyListeners.size(): " + onPasswordInfoVerifyListeners.size());
    }


    public void unRegistOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        VALog.i(TAG, "unRegistOnPasswordInfoVerifyListener.size(): ");
        if (listener != null) {
            onPasswordInfoVerifyListeners.remove(listener);
        }
        // Unregistering also drops the cached Activity, and the service binding unless account-change
        // listeners still rely on it, even when other verify listeners remain registered.
        mActivity = null;
        if (OnAccountsChangeListeners.isEmpty()) {
            unbindService();
        }
    }

    /**
     * 快速验证
     *
     * @param verifyType 为 1 时传给AccountVerifyActivity的from标识为"tokeninvalid"
     */
    public void verifyPasswordInfo(int verifyType, String pkgName, Activity activity, CharSequence verifyHint) {
        VALog.i(TAG, "verifyType:" + verifyType);
        // A null activity falls back to the one cached by an earlier call; if neither exists,
        // nothing happens.
        if (activity != null) {
            this.mActivity = activity;
        }
        if (mActivity == null) {
            return;
        }
        VALog.i(TAG, "verifyType:" + verifyType + "mActivity" + mActivity + "mContext" + mContext);
        Intent intent = new Intent();
        if (verifyType == 1) {
            intent.putExtra("from", "tokeninvalid");
        }
        // Intent for the account service, bound below unless the verify screen cannot be resolved.
        Intent i = new Intent("com.evmerel.account.aidlService");
        i.setPackage("com.evmerel.account");
        // pkgName must not be null here. Only this installer package gets the pkgName extra and
        // the no-history flag.
        if (pkgName.equals("com.android.packageinstaller")) {
            intent.putExtra("pkgName", pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // fromcontext identifies this activity instance to the verification screen.
        fromcontext = mActivity.toString();
        intent.putExtra("fromcontext", fromcontext);
        intent.putExtra("verifytips", verifyHint);
        intent.setClassName("com.evmerel.account", "com.evmerel.account.activity.AccountVerifyActivity");
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ComponentName componentName = intent.resolveActivity(packageManager);
            // If the account package has no such activity, the method returns before binding, so
            // no verify callback follows.
            if (componentName == null) {
                return;
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbindService();//防止重复绑定
        boolean result = bindService(i);
        VALog.d(TAG, "bind result: " + result);
        // The flag is set whatever bindService returned; unbindService catches any exception its
        // unbind raises.
        mIsBind = true;
        // Below API 26 the service is also started. On API 26 and up, onServiceConnected passes
        // the intent through updateIntent instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mContext.startService(i);
        }
    }

    /**
     * 弹出密码验证界面
     *
     * @param mActivity     用于启动验证界面的activity
     * @param fromcontext   为区分不同页面接受验证结果的参数
     * @param verifyType    验证类型，传给AccountVerifyActivity
     * @param silent        为 true 时验证界面不保留在历史栈中
     * @param verifyTips    传递AccountVerify验证框抬头
     * @param verifyContent 验证操作具体内容
     * @param verifyHint    验证提示文字
     */
    public void verifyPasswordInfo(Activity mActivity, String fromcontext, int verifyType, Boolean silent, String verifyTips, String verifyContent, String verifyHint) {
        if (mActivity == null) {
            return;
        }

        // Cached only for this call and cleared at the end on success, so a later call of the
        // first overload cannot fall back to it.
        this.mActivity = mActivity;
        VALog.i(TAG, "verifyType:" + verifyType + "mActivity" + mActivity);
        Intent intent = new Intent();
        intent.putExtra("pkgName", mActivity.getPackageName());
        intent.putExtra("fromcontext", fromcontext);
        intent.putExtra("verifyType", verifyType);
        intent.putExtra("verifytips", verifyTips);
        intent.putExtra("verifyContent", verifyContent);
        intent.putExtra("verifyHint", verifyHint);
        // silent is a boxed Boolean, and a null value throws when it is unboxed here.
        if (silent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // The field records the activity's toString, while the extra above carries the caller's
        // fromcontext.
        this.fromcontext = mActivity.toString();
        intent.setClassName("com.evmerel.account", "com.evmerel.account.activity.AccountVerifyActivity");
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the service is not bound and mActivity keeps this activity.
            return;
        }
        Intent i = new Intent("com.evmerel.account.aidlService");
        i.setPackage("com.evmerel.account");
        // Unlike the other overload, this one does not unbind first and ignores the bind result.
        bindService(i);
        mIsBind = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mContext.startService(i);
        }
        this.mActivity = null;
    }

    /**
     * Recursively turns a HashMap into a JSONObject and an ArrayList into a JSONArray; other
     * values come back unchanged. For example, a map with stat -2 and msg x becomes a JSONObject
     * holding those two string keys, in HashMap iteration order. On any exception the exception's
     * message is returned in place of the result, and that message may be null.
     */
    public static Object jsonEnclose(Object src) {
        try {
            if (src instanceof Map) {
                // A Map that is not a HashMap, or a key that is not a String, throws here and ends
                // up in the catch.
                HashMap obtain = (HashMap<?, ?>) src;
                Iterator iterator = obtain.entrySet().iterator();
                JSONStringer stringer = new JSONStringer();
                stringer.object();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    stringer.key(((String) entry.getKey())).value(jsonEnclose(entry.getValue()));
                }
                // The built text is parsed back so that the caller receives a JSONObject, not a
                // string.
                src = new JSONObject(new JSONTokener(stringer.endObject().toString()));
            } else if (src instanceof ArrayList) {
                ArrayList obtain = (ArrayList) src;
                JSONStringer stringer = new JSONStringer();
                stringer.array();
                for (int i = 0; i < obtain.size(); i++) {
                    stringer.value(jsonEnclose(obtain.get(i)));
                }
                src = new JSONArray(new JSONTokener(stringer.endArray().toString()));
            }
        } catch (Exception e) {
            src = e.getMessage();
            return src;
        }
        return src;
    }

    /**
     * Returns the installed version code of the account package, or 1 if the package is missing or
     * the lookup fails. The parameter shadows the field.
     */
    public int getVersion(Context mContext) {
        int version = 1;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo("com.evmerel.account", 0);
            version = pi.versionCode;
            VALog.i(TAG, "version" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public void registeOnAccountsChangeListeners(OnAccountsChangeListener listener) {

        Intent i = new Intent("com.evmerel.account.aidlService");
        i.setPackage("com.evmerel.account");
        // Binds on every call, even when the listener is null or already registered.
        bindService(i);
        //android8.0以下同时通过startService启动服务
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mContext.startService(i);
        }
        mIsBind = true;
        if (listener != null && !OnAccountsChangeListeners.contains(listener)) {
            OnAccountsChangeListeners.add(listener);
        }
    }

    public void unRegistOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        if (listener != null) {
            OnAccountsChangeListeners.remove(listener);
        }
        // Unbinds even while other account-change or verify listeners remain registered.
        unbindService();
    }

    /**
     * Single connection used by every bind: connecting registers mCallBack with the service, and
     * disconnecting notifies both listener lists.
     */
    ServiceConnection mserviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            VALog.e(TAG, "---------onServiceDisconnected() enter--------");
            if (OnAccountsChangeListeners != null) {
                VALog.e(TAG, "onServiceDisconnected, OnAccountsChangeListeners != null ");
                // The map is rebuilt with stat -2 and the service_disconnected marker in both msg
                // and fromcontext, so listeners can tell this case from a real reply. The JSON is
                // built before posting, so every listener gets the same text.
                accountVerifyInfoHashMap = new HashMap<String, String>();
                accountVerifyInfoHashMap.put("stat", "-2");
                accountVerifyInfoHashMap.put("msg", "service_disconnected");
                accountVerifyInfoHashMap.put("fromcontext", "service_disconnected");
                final String data = jsonEnclose(accountVerifyInfoHashMap).toString();
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (OnAccountsChangeListeners != null && OnAccountsChangeListeners.size() > 0) {
                            for (OnAccountsChangeListener listener : OnAccountsChangeListeners) {
                                listener.onAccountsChanged(data);
                                VALog.i(TAG, "--------onAccountsChange----------");
                            }
                        }
                    }
                });
            }
            if (onPasswordInfoVerifyListeners != null) {
                VALog.e(TAG, "onServiceDisconnected, onPasswordInfoVerifyListeners != null");
                // Rebuilt again with the same content for the verify listeners.
                accountVerifyInfoHashMap = new HashMap<String, String>();
                accountVerifyInfoHashMap.put("stat", "-2");
                accountVerifyInfoHashMap.put("msg", "service_disconnected");
                accountVerifyInfoHashMap.put("fromcontext", "service_disconnected");
                final String data = jsonEnclose(accountVerifyInfoHashMap).toString();
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (onPasswordInfoVerifyListeners != null && onPasswordInfoVerifyListeners.size() > 0) {
                            for (OnPasswordInfoVerifyListener listener : onPasswordInfoVerifyListeners) {
                                listener.onPasswordInfoVerifyResult(data);
                                VALog.i(TAG, "--------onAccountsChange----------");
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in a ConnectServiceAIDL proxy; a null proxy skips registration.
            connectService = ConnectServiceAIDL.Stub.asInterface(service);
            VALog.i(TAG, "mCallBack:" + mCallBack + "mContext" + mContext + "connectService" + connectService + "mSignKey" + mSignKey);
            if (connectService != null) {
                if (mHandler == null) {
                    mHandler = new Handler(mContext.getMainLooper());
                }
                synchronized (this) {
                    // Registration is posted to the main looper, so it runs after this callback
                    // returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On API 26 and up the bound intent goes to the service first. A
                                // failure in either call is only logged, and the registration
                                // still runs.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mIntent != null) {
                                    connectService.updateIntent(mIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                connectService.registerCallBack(mContext.getPackageName(), mSignKey, mCallBack);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                VALog.i(TAG, "mCallBack:" + mCallBack);
            }
        }
    };

    /**
     * Receives service results on binder threads; each result is written to the shared map and
     * then delivered to listeners on the main handler.
     */
    IAccountCallBack.Stub mCallBack = new IAccountCallBack.Stub() {
        @Override
        public void onAccountsChange(int status, String msg, String fromcontext) throws RemoteException {
            VALog.i(TAG, "onAccountsChange" + status + msg + "fromcontext" + fromcontext);
            // The map is updated before posting, so if a newer result arrives before the runnable
            // runs, listeners see the newer values.
            accountVerifyInfoHashMap.put("stat", String.valueOf(status));
            accountVerifyInfoHashMap.put("msg", msg);
            accountVerifyInfoHashMap.put("fromcontext", fromcontext);
            if (OnAccountsChangeListeners == null)
                return;
            VALog.i(TAG, "onAccountsChange" + OnAccountsChangeListeners.size());

            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (OnAccountsChangeListeners != null && OnAccountsChangeListeners.size() > 0) {
                        for (OnAccountsChangeListener listener : OnAccountsChangeListeners) {
                            // JSON is rebuilt for each listener from the current map, for example
                            // stat "0" with its msg and fromcontext.
                            listener.onAccountsChanged(jsonEnclose(accountVerifyInfoHashMap).toString());
                            VALog.i(TAG, "--------onAccountsChange----------");
                        }
                    }
                }
            });
        }

        @Override
        public void onAccountInfoResult(String uuid, String accountName, String thirdAccountId, boolean result) throws RemoteException {
        }

        @Override
        public void onAccountVerifyResult(int status, String msg, String fromcontext) throws RemoteException {
            VALog.i(TAG, "onAccountVerifyResult\t" + status + "\t" + msg + "\t"
                    + fromcontext);
            accountVerifyInfoHashMap.put("stat", String.valueOf(status));
            // String.valueOf turns a null msg into the text "null", whereas onAccountsChange
            // stores a null msg as is.
            accountVerifyInfoHashMap.put("msg", String.valueOf(msg));
            accountVerifyInfoHashMap.put("fromcontext", fromcontext);
            if (onPasswordInfoVerifyListeners == null)
                return;
            VALog.i(TAG, "onAccountsChange" + onPasswordInfoVerifyListeners.size());
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (onPasswordInfoVerifyListeners != null && onPasswordInfoVerifyListeners.size() > 0) {
                        for (OnPasswordInfoVerifyListener listener : onPasswordInfoVerifyListeners) {
                            listener.onPasswordInfoVerifyResult(jsonEnclose(accountVerifyInfoHashMap).toString());
                            VALog.i(TAG, "--------onAccountsChange----------");
                        }
                    }
                }
            });
        }
    };

    private boolean bindService(Intent intent) {
        mIntent = intent;
        // BIND_AUTO_CREATE creates the service if it is not already running.
        return mContext.bindService(intent, mserviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Synchronized on the manager. Unbind errors are ignored, and the intent and flag are reset
     * either way, so a second call skips the unbind.
     */
    synchronized private void unbindService() {
        try {
            if (mIsBind) {
                mContext.unbindService(mserviceConnection);
            }
        } catch (Exception e) {
        }
        mIntent = null;
        mIsBind = false;
    }
}
