/*
 * Runs an OAuth request through a bound account service. If the account is not logged in, it first
 * starts the account login flow and waits for an accounts-changed message; once logged in, it
 * binds the service and sends a request with a callback. The service's result codes choose the
 * next step: verify the user's password and then resend the request with the password flag set,
 * launch the authorization activity the service supplies, or post the final result to the UI
 * callback on the handler. The fields service, bound and dialogShown are shared across these
 * steps, and cleanup resets the first two after each final outcome and on release.
 */
package com.evmerel.account.oauth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.evmerel.account.aidl.IOauthCallBack;
import com.evmerel.account.aidl.OauthServiceAIDL;
import com.evmerel.account.oauth.base.AccountReportManager;
import com.evmerel.account.oauth.base.OAuthAccountManager;
import com.evmerel.account.oauth.base.OnAccountsChangeListener;
import com.evmerel.account.oauth.base.OnAccountsLoginListener;
import com.evmerel.account.oauth.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.oauth.constant.Constant;
import com.evmerel.account.oauth.helper.ExecutorHolder;
import com.vivo.utils.VALog;

import org.json.JSONObject;

public class AccountOauth extends BaseOauth implements OnAccountsChangeListener {

    private OAuthAccountManager accountManager;
    private OauthServiceAIDL service;
    /**
     * Set when the authorization activity is launched and passed to every later success or failure
     * report, so reports can tell whether a dialog-style page was shown.
     */
    private boolean dialogShown;
    /**
     * Records what bindService returned, so cleanup unbinds only after a successful bind and only
     * once.
     */
    private boolean bound;
    private ServiceConnection connection = new ServiceConnection() {

        // The first request always uses status 1, so pwd_ok_oauth_again is false until a password
        // check has passed.
        @Override public void onServiceConnected(ComponentName name, IBinder binder) {
            service = OauthServiceAIDL.Stub.asInterface(binder);
            VALog.i("VivoOauth", "onServiceConnected");
            requestOauthStatus(1);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy makes cleanup and the password listener skip their remove calls
            // on a dead service.
            service = null;
            notifyStatus(Constant.STATUS_MSG.STATUS_MSG_SERVICE_DISCONNECT_ERROR,
                Constant.STATUS.STATUS_SERVICE_ERROR);
            AccountReportManager.getInstance(context)
                .reportAuthFailed(5);
        }
    };

    /**
     * Binder calls land here. Code 1 asks for password verification, 3 launches the supplied
     * activity, 4 and 5 are successes reported with different codes, and 6 is a failure; any other
     * code is ignored and the request stays open.
     */
    IOauthCallBack.Stub callback = new IOauthCallBack.Stub() {

        @Override
        public void onResult(int resultCode, Bundle result) {
            VALog.i("VivoOauth", "oauthResult: " + resultCode);
            if (resultCode == 1) {
                verifyPassword();
            } else if (resultCode == 3) {
                handleActivityIntent(result);
            } else if (resultCode == 4) {
                deliverResult(result);
                AccountReportManager.getInstance(context)
                    .reportAuthSuccess(2, dialogShown);
            } else if (resultCode == 5) {
                deliverResult(result);
                AccountReportManager.getInstance(context)
                    .reportAuthSuccess(3, dialogShown);
            } else if (resultCode == 6) {
                AccountReportManager.getInstance(context)
                    .reportAuthFailed(3, dialogShown);
                deliverResult(result);
            }
        }

        // A cancel is reported as a failure, and its error bundle goes through the same delivery
        // path as a result, so deliverResult reads "oauth_result" from it.
        @Override
        public void onCancel(int result, Bundle errorBundle) {
            AccountReportManager.getInstance(context)
                .reportAuthFailed(3, dialogShown);
            deliverResult(errorBundle);
        }
    };

    private OnPasswordInfoVerifyListener passwordVerifyListener =
        new OnPasswordInfoVerifyListener() {
            @Override
            public void onPasswordInfoVerifyResult(String verifyResultJson) {
                // The listener unregisters itself first, so each registration made in
                // verifyPassword handles one verification result.
                accountManager.unRegistOnPasswordInfoVerifyListener(passwordVerifyListener);
                String errorMsg;
                try {
                    JSONObject jsonObject = new JSONObject(verifyResultJson);
                    int resultInt = jsonObject.optInt("stat");
                    VALog.d("VivoOauth", "verify result: " + resultInt);
                    // A stat of -1 resends the request with status 2 and keeps the binding alive.
                    // A stat of 13 is the no-network cancel, and 400 or any other value is a plain
                    // cancel.
                    switch (resultInt) {
                    case -1: {
                        // password verified, ask the service again
                        requestOauthStatus(2);
                        return;
                    }
                    case 13: {
                        AccountReportManager.getInstance(context)
                            .reportAuthFailed(1);
                        errorMsg = Constant.STATUS_MSG.STATUS_MSG_VERIFY_PWD_NO_NET_CANCEL;
                        break;
                    }

                    case 400:
                    default: {
                        AccountReportManager.getInstance(context)
                            .reportAuthFailed(2);
                        errorMsg = Constant.STATUS_MSG.STATUS_MSG_VERIFY_PWD_CANCEL;
                        break;
                    }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // If the JSON cannot be parsed, the exception message becomes the status
                    // message.
                    errorMsg = e.getMessage();
                }
                // The request is removed from the service and the abort reported before cleanup
                // unbinds.
                if (service != null) {
                    try {
                        service.remove(buildUniqueIndex());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                notifyStatus(errorMsg, Constant.STATUS.STATUS_USER_ABORT);
                cleanup();
            }
        };

    public AccountOauth(Oauth.OauthConfig config) {
        super(config);
        accountManager = OAuthAccountManager.getInstance(context);
    }

    @Override
    public void startLogin(String responseType) {
        if (uiCallback != null) {
            uiCallback.onStartLoading();
            VALog.i("VivoOauth", "callback---onstartLoading");
        }
        this.responseType = responseType;
        // Account apps at version 5300 or newer are asked asynchronously, and older ones through
        // the synchronous isLogin. In both paths a logged-in account goes straight to startOauth;
        // otherwise this object listens for account changes and login is launched from the held
        // activity.
        if (OAuthAccountManager.getInstance(context).getVersion(context) >= 5300) {
            accountManager.isLogin(new OnAccountsLoginListener() {

                @Override
                public void onAccountLogin(int stat, boolean isLogin, String userInfoJson) {
                    VALog.i("VivoOauth", "account stat : " + stat + ",isLogin?" + isLogin + ", message:" +
                        userInfoJson);
                    if (stat == 200 && isLogin) {
                        VALog.i("VivoOauth", "account already log in");
                        startOauth();
                    } else {
                        // Without a live activity the method returns after onStartLoading, leaving
                        // loading shown with no login started.
                        if (activityRef == null || activityRef.get() == null) {
                            return;
                        }
                        accountManager.registeOnAccountsChangeListeners(AccountOauth.this);
                        accountManager.accountLogin(context.getPackageName(), "Oauth_login", "2",
                            activityRef.get());

                    }
                }
            });
        } else if (accountManager.isLogin()) {
            VALog.i("VivoOauth", "account already log in");
            accountManager.unRegistOnAccountsChangeListeners(this);
            startOauth();
        } else {
            VALog.i("VivoOauth", "account not login, start LoginActivity");
            accountManager.registeOnAccountsChangeListeners(this);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            accountManager.accountLogin(context.getPackageName(), "Oauth_login", "2", activityRef
                .get());
        }

    }

    @Override
    public void release() {
        super.release();
        accountManager.unRegistOnAccountsChangeListeners(this);
        accountManager.unRegistOnPasswordInfoVerifyListener(passwordVerifyListener);
        cleanup();
    }

    @Override
    public void onAccountsChanged(String message) {
        // If parsing fails, status stays 0 and the context stays empty, so the message is treated
        // as a cancel by another caller unless the activity's toString happens to be empty.
        int status = 0;
        String mTokenContext = "";
        try {
            JSONObject jsonObject = new JSONObject(message);
            mTokenContext = jsonObject.optString("fromcontext", "");
            status = jsonObject.optInt("stat", 0);
        } catch (Exception e) {
            VALog.e("VivoOauth", "", e);
        }
        // A stat of -1 means login succeeded. Any other stat is an abort only when fromcontext
        // equals the current activity's toString; for example, stat 0 with a matching context
        // reports STATUS_USER_ABORT_LOGIN and failure code 6. In both cancel branches the listener
        // stays registered.
        if (status == -1) {
            VALog.i("VivoOauth", "onAccountsUpdated, user login success");
            accountManager.unRegistOnAccountsChangeListeners(this);
            startOauth();
        } else if (activityRef == null || activityRef.get() == null ||
            !activityRef.get().toString().equals(mTokenContext)) {
            VALog.i("VivoOauth", "onAccountsUpdated, canceled by others");
        } else {
            VALog.i("VivoOauth", "onAccountsUpdated, canceled");
            notifyStatus(Constant.STATUS_MSG.STATUS_MSG_USER_ABORT_LOGIN,
                Constant.STATUS.STATUS_USER_ABORT_LOGIN);
            AccountReportManager.getInstance(context)
                .reportAuthFailed(6);
        }
    }

    private void startOauth() {
        VALog.i("VivoOauth", "startOauth begin");
        bindOauthService();
    }

    private void bindOauthService() {
        // An explicit package and action name the service, and BIND_AUTO_CREATE starts it if
        // needed. On success the flow continues only in onServiceConnected.
        Intent intent = new Intent();
        intent.setPackage("com.evmerel.account");
        intent.setAction("com.evmerel.account.OauthService");
        boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = result;
        // A failed bind ends loading and reports a service error straight away; with no uiCallback
        // the failure is only logged.
        if (!result && uiCallback != null) {
            uiCallback.onEndLoading();
            VALog.i("VivoOauth", "onEndLoading");
            OauthResult oauthResult = new OauthResult();
            oauthResult.setStatusCode(Constant.STATUS.STATUS_SERVICE_ERROR);
            oauthResult.setStatusMsg(Constant.STATUS_MSG.STATUS_MSG_SERVICE_ERROR);
            uiCallback.onResult(oauthResult);
            VALog.i("VivoOauth", "callback---onResult: " + oauthResult);
        }
        VALog.i("VivoOauth", "bindService result: " + result);
    }

    /**
     * Returns an empty string when config is null or a put throws. Boolean options are sent as "1"
     * or "0".
     */
    private String buildRequestJson() {
        String extraValue = "";
        if (config != null) {
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("client_pkgname", context.getPackageName());
                requestJson.put("client_id", (config.mAppID));
                requestJson.put("redirect_uri", (config.mRedirectUrl));
                requestJson.put("scope", (config.mScope));
                requestJson.put("slient_authorized", config.mSilentAuth ? "1" : "0");
                requestJson.put("response_type", (responseType));
                requestJson.put("oauth_page_type", String.valueOf(config.mOauthPageType));
                requestJson.put("switch_account", config.mSwitchAccount ? "1" : "0");
                requestJson.put("sdkVersion", "SysOauthSdk_2.0.0.4");
                extraValue = requestJson.toString();
            } catch (Exception e) {
                VALog.e("VivoOauth", "", e);
            }
        }
        return extraValue;
    }

    /**
     * Concatenates app id and package name, for example "123" and "a.b" give "123a.b". The same
     * key is sent with the request and passed to remove, so both must build it the same way.
     */
    private String buildUniqueIndex() {
        String index;
        if (config != null) {
            index = config.mAppID + context.getPackageName();
        } else {
            index = context.getPackageName();
        }
        return index;
    }

    private void requestOauthStatus(final int status) {
        // The binder call runs off the calling thread on the shared executor. Status 2 sets
        // pwd_ok_oauth_again. If service has been cleared before the task runs, the resulting
        // exception is caught and only printed.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String extraValue = buildRequestJson();

                    Bundle params = new Bundle();
                    params.putString("unique_index", buildUniqueIndex());
                    params.putBoolean("pwd_ok_oauth_again", status == 2);
                    params.putString("oauth_extra_value", extraValue);
                    VALog.i("VivoOauth", "requestOauthStatus: " + extraValue);
                    service.startOauth(params, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void verifyPassword() {
        // Posted to the handler because it is triggered from a binder callback. Unregistering
        // before registering keeps a single copy of the listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                accountManager.unRegistOnPasswordInfoVerifyListener(passwordVerifyListener);
                accountManager.registeOnPasswordInfoVerifyListener(passwordVerifyListener);
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                accountManager.verifyPasswordInfo(1, context.getPackageName(), activityRef.get(),
                    null);
            }
        });
    }

    private void deliverResult(final Bundle result) {
        // The result is read on the handler thread. If the bundle is null or the parcel cannot be
        // read, the UI receives a null result; cleanup follows in either case.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OauthResult oauthResult = null;
                try {
                    fixClassLoader(result);
                    oauthResult = result.getParcelable("oauth_result");
                } catch (Exception e) {
                    VALog.e("VivoOauth", "", e);
                }
                if (uiCallback != null) {
                    uiCallback.onEndLoading();
                    VALog.i("VivoOauth", "onEndLoading");
                    uiCallback.onResult(oauthResult);
                    VALog.i("VivoOauth", "onResult: " + oauthResult);
                }
                cleanup();
            }
        });
    }

    private void fixClassLoader(Bundle bundle) {
        if (bundle != null) {
            // Without the class loader that loaded this class, the bundle cannot rebuild the
            // parcelable OauthResult and Intent values it carries.
            bundle.setClassLoader(getClass().getClassLoader());
        }
    }

    private void handleActivityIntent(Bundle params) {
        try {
            fixClassLoader(params);
            // The service supplies the intent; this method adds the URL, redirect URI,
            // default-account flag and current orientation. It is launched from config.mActivity
            // rather than activityRef, and any exception, such as a missing intent, is only
            // logged.
            Intent intent = params.getParcelable("oauth_activity_intent");
            intent.putExtra("url", buildUrl(config));
            intent.putExtra("redirect_uri", config.mRedirectUrl);
            intent.putExtra("default_account_enabled", config.mUseDefaultAccount);
            if (activityRef != null && activityRef.get() != null) {
                intent.putExtra("screen_type",
                    activityRef.get().getResources().getConfiguration().orientation);
            }
            if (config.mActivity != null && config.mActivity.get() != null) {
                config.mActivity.get().startActivity(intent);
                // dialogShown is read from the launched intent's dialog_oauth extra and defaults
                // to false.
                dialogShown = intent.getBooleanExtra("dialog_oauth", false);
                AccountReportManager.getInstance(context).reportShowAuthPage(dialogShown);
            }
        } catch (Exception e) {
            VALog.e("VivoOauth", "", e);
        }
    }

    /**
     * Removes the request from the service and unbinds; safe to call repeatedly because service and
     * the bound flag are cleared afterwards.
     */
    private void cleanup() {
        try {
            if (service != null) {
                service.remove(buildUniqueIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
            VALog.e("VivoOauth", "", e);
        }
        try {
            if (bound) {
                // bound is cleared before unbinding, so it stays false even if unbindService
                // throws.
                bound = false;
                context.unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            VALog.e("VivoOauth", "", e);
        }
        // The proxy is dropped whatever happened above, which makes repeated calls harmless.
        service = null;
    }
}
