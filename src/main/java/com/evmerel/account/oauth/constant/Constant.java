/*
 * Shared constants for the OAuth SDK: request parameter names, service and callback status codes
 * with their message texts, endpoint addresses, and the package and action used to reach the
 * account service. The only behaviour here is OauthStyle.toString(). Other classes compare against
 * these values, so changing a value changes what those comparisons accept.
 */
package com.evmerel.account.oauth.constant;

/**
 * Des: oauth class constant value
 *
 */
public class Constant {

    public static final String UTF8 = "UTF-8";


    //verson for account check
    public static final int VERSION_CODES_ANDROID_Q = 29; //Android 10.0
    public static final int MIN_NO_PERSSION_SUPPORT = 5300;
    public static final int MIN_VERSON_SUPPORT_AIDL = 24;
    public static final int MIN_APK_OAUTH_SUPPORT = 4200;
    public static final int MIN_APK_OAUTH_PHONE_NUM_SUPPORT = 5654;
    public static final String VERSION_CODE_VAL = "SysOauthSdk_2.0.0.4";
    public static final String VERSION_CODE_VAL_INT = "2004";

    public static final String VERSION_CODE_KEY = "verCode";
    public static final String VERSION_CODE_KEY_INT = "verCodeInt";


    //for http request
    public static final String KEY_KEEP_COOKIE = "keepcookie";
    /**
     * Only the string values matter outside the code, and the constant names may differ from them,
     * e.g. KEY_APPID holds client_id and KEY_VIVOTOKEN holds vvc_r.
     */
    public static final String KEY_APPID = "client_id";
    public static final String KEY_RESPONE_TYPE = "response_type";

    public static final String KEY_SDK_VERSION = "sdkVersion";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_ACCESSTOKEN = "access_token";
    public static final String KEY_CODE = "code";
    public static final String KEY_OPENID = "vvc_openid";
    public static final String KEY_VIVOTOKEN = "vvc_r";
    public static final String KEY_EXPIRIN = "expires_in";
    public static final String KEY_SCOPE = "scope";
    public static final String KEY_USE_DEFAULT_ACCOUNT = "default_account_enabled";
    public static final String KEY_SWITCH_ACCOUNT = "switch_account";
    public static final String KEY_STATE = "state";
    public static final String KEY_ERROR = "error";
    public static final String KEY_FROM = "auth_from";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_EXTRA_VALUE = "oauth_extra_value";
    public static final String KEY_CLIENT_PKG_NAME = "client_pkgname";
    public static final String KEY_OAUTH_RESULT = "oauth_result";
    public static final String KEY_DIALOG_OAUTH = "dialog_oauth";
    public static final String KEY_OAUTH_CALLBACK = "webview_oauth_callback";
    public static final String KEY_OAUTH_AGAIN = "pwd_ok_oauth_again";
    public static final String KEY_OAUTH_ACTIVITY = "oauth_activity_intent";
    public static final String KEY_OAUTH_PAGE_TYPE = "oauth_page_type";
    public static final String KEY_INDEX = "unique_index";
    public static final String KEY_SILENT_AUTH = "slient_authorized";
    /**
     * KEY_IMEI and KEY_MODEL hold the same strings as PARAM_KEY_MIEI and PARAM_KEY_MODEL_NUMBER
     * below.
     */
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MODEL = "model";

    public static final String KEY_URL = "url";

    //for base user Info
    public static final String KEY_LOCALE = "locale";

    //oauth result msg
    public static final String SERVICE_DISCONNECTED = "-2";
    /**
     * This has the same value as CallbackCode.MSG_SERVICE_DISCONNECTED, and SERVICE_DISCONNECTED
     * is the string form of CODE_SERVICE_DISCONNECTED, -2; CommandManager uses the CallbackCode
     * pair.
     */
    public static final String MSG_SERVICE_DISCONNECTED = "service_disconnected";


    //for URL PARAM
    public static final String PARAM_KEY_FROM = "from";
    public static final String PARAM_KEY_REQUEST_SOURCE = "cs";
    public static final String PARAM_KEY_VACCSIGN = "s";
    public static final String PARAM_KEY_MIEI = "imei";
    public static final String DEFAULT_IMEI = "123456789012345";
    public static final String PARAM_KEY_MODEL_NUMBER = "model";

    //for URL
    public static final String OAUTH_HOST = "https://passport.example/oauth/2.0/authorize";
    public static final String OAUTH_STATUS_URL = "https://passport.example/oauth/2.0/authorized";
    public static final String USERINFO_HOST = "https://passport.example/oauth/2.0/resourceOfUncheck";

    public static final String AUTH_REPORT = "https://stats.example/sdk/click1";


   /**
    * CallbackCode is an inner class, not a static nested one, yet its static final constants are
    * still read as Constant.CallbackCode.X without any Constant instance.
    */
   public class CallbackCode {

        /**
         * Negative codes are produced on the SDK side, e.g. CommandManager.callBackDisconnected
         * sends -2.
         */
        public static final int CODE_SERVICE_DISCONNECTED = -2;
        public static final int CODE_ACCOUNT_VERSION_NO_SUPPORT = -4;

        public static final int CODE_CLIENT_ERROR = 1;
        public static final int CODE_NETWORK_CONNECT_FAILED = 13;
        public static final int CODE_PWD_ERROR = 400;

        /**
         * Message texts paired by name with the codes above.
         */
        public static final String MSG_ACCOUNT_NOT_SUPPORT = "帐户版本不支持";
        public static final String MSG_SERVICE_DISCONNECTED = "service_disconnected";
        public static final String MSG_CLIENT_ERROR = "未知异常";
        public static final String MSG_NETWORK_CONNECT_FAILED = "网络连接错误";
        public static final String MSG_PWD_ERROR = "密码错误，请重新输入";
    }


    /**
     * Result bundles carry a stat entry under TAG_STAT that is compared against this value; it
     * equals STATUS.STATUS_SUCCESS.
     */
    public static final int SERVER_STAT_SUCCESS = 200;

    public static final String TAG_MESSAGE = "msg";
    public static final String TAG_LOCALE = "locale";
    /**
     * Bundle keys for the status code and message in command results; CommandManager writes both
     * into its disconnect bundle.
     */
    public static final String TAG_STAT = "stat";


    public static class OauthType {
        public static final String TYPE_ACCESSTOKEN = "token";
        public static final String TYPE_CODE = "code";
    }


    public static class Scope {
        public static final String BASE_USERINFO = "user_baseinfo";
        public static final String PHONE_USERINFO = "phonePermission";
    }


    public static final String SIGNATURE_MD5 = "cb3817d94474ee58ab37d0825bd25f69";




    /**
     * CommandServiceManager puts this package and action in its bind intent; both must match the
     * service declared by the account app, or bindService finds no service to bind.
     */
    public static final String PKG_BBKACCOUNT = "com.evmerel.account";
    public static final String FROM = "SysOauthSdk";

    public static final String ACTION_COMMAND_SERVICE = "com.evmerel.account.commandService";

    public static class STATUS {
        /**
         * These fields are not final, so they are not compile-time constants and cannot serve as
         * switch case labels.
         */
        public static int STATUS_SUCCESS = 200;
        public static int STATUS_USER_ABORT = 12;
        public static int STATUS_NET_ERROR = 13;
        public static int STATUS_OTHER_ERROR = 14;
        public static int STATUS_SERVICE_ERROR = 15;
        public static int STATUS_USER_ABORT_LOGIN = 16;
        public static int STATUS_NO_PERMISSION = 17;
        public static int STATUS_PERMISSION_DENIED = 18;
    }

    public static class STATUS_MSG {
        /**
         * These messages pair with STATUS by name only: STATUS_OTHER_ERROR has no message here,
         * while the disconnect and verify-password messages have no code.
         */
        public static String STATUS_MSG_SUCCESS = "Success: oauth success";
        public static String STATUS_MSG_USER_ABORT = "Error: Oauth abort by user";
        public static String STATUS_MSG_NET_ERROR = "Error: Oauth network error";
        public static String STATUS_MSG_USER_ABORT_LOGIN = "Error: Abort login";
        public static String STATUS_MSG_SERVICE_ERROR = "Error: Bind oauth service error";
        public static String STATUS_MSG_SERVICE_DISCONNECT_ERROR = "Error: OauthService Disconnected";
        public static String STATUS_MSG_NO_PERMISSION = "Error: No GetAccount permission, dynamic permission required( Android 6.0 )";
        public static String STATUS_MSG_PERMISSION_DENIED = "Error: GetAccount permission denied by user";
        public static String STATUS_MSG_VERIFY_PWD_CANCEL = "Error: Cancel verify password for token";
        public static String STATUS_MSG_VERIFY_PWD_NO_NET_CANCEL = "Error: Cancel verify password for token no net";
    }

    public static class AIDLSTATUS {
        public static final int TOKEN_INVALID = 1;
        public static final int START_OAUTH_ACTIVITY = 3;
        public static final int ALERADY_OAUTH = 4;
        public static final int OAUTH_RESULT_SUCCESS = 5;
        public static final int OAUTH_RESULT_CANCEL = 6;
        public static final int EMPTY_INDEX_CANCEL = 7;
    }

    /**
     * The failure reasons and success kinds below reuse the values 1 to 3, so a value is
     * meaningful only together with the group it came from.
     */
    public static final int AUTH_FAILED_NET = 1;
    public static final int AUTH_FAILED_CANCEL_VERIFY_PASSWORD = 2;
    public static final int AUTH_FAILED_ACTIVE_CANCEL = 3;
    public static final int AUTH_FAILED_H5_CANCEL = 4;
    public static final int AUTH_FAILED_SERVICE_DISCONNECTED = 5;
    public static final int AUTH_FAILED_LOGIN_CANCELED = 6;

    public static final int AUTH_SUCCESS_H5 = 1;
    public static final int AUTH_SUCCESS_SYSTEM_SILENCE = 2;
    public static final int AUTH_SUCCESS_SYSTEM_ACTIVE = 3;


    public static final int AUTH_STANDARD = 0;
    public static final int AUTH_SIMPLIFY = 1;
    public static final int AUTH_H5 = 2;
    public static final int AUTH_SYSTEM = 1;

    /**
     * toString() returns the code string rather than the constant name, so STYLE_FUNLLSCREEN
     * prints as 1 and STYEL_DIALOG as 2, the same values as OAUTH_STYLE_FULL_SCREEN and
     * OAUTH_STYLR_DIALOG.
     */
    public enum OauthStyle {
        STYLE_FUNLLSCREEN("1"), STYEL_DIALOG("2");
        private String mName;

        OauthStyle(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public static final String OAUTH_STYLE_FULL_SCREEN = "1";

    public static final String KEY_SCREEN_TYPE = "screen_type";
    public static final String OAUTH_STYLR_DIALOG = "2";
}
