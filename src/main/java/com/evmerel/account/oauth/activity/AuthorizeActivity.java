/*
 * Runs an OAuth authorization page in a WebView that the activity builds itself, and hands the
 * outcome back through the VivoOauthResponse passed in the launching intent. onCreate reads the
 * intent extras, seeds or clears cookies, configures the WebView and loads the start URL.
 * AuthorizeWebViewClient watches each navigation; when one matches the redirect prefix and
 * UrlParamParser yields a bundle, setResultAndFinish turns it into an OauthResult. Cancel, back
 * and destroy paths all send a user-abort result. mIsWebLoadFinished and WebViewMonitor are shared
 * by the client, the SSL handler and injected JavaScript, so that each page load reports its load
 * time or its error once.
 */
package com.evmerel.account.oauth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.oauth.OauthResult;
import com.evmerel.account.oauth.VivoOauthResponse;
import com.evmerel.account.oauth.helper.IntentSafetyChecker;
import com.evmerel.account.oauth.helper.ResourceLookup;
import com.evmerel.account.oauth.helper.UrlParamParser;
import com.evmerel.account.oauth.base.AccountReportManager;
import com.evmerel.account.oauth.constant.Constant;
import com.vivo.frameworksupportLib.widget.AlertDialogBuilder;
import com.vivo.utils.DeviceInfo;
import com.vivo.utils.VALog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AuthorizeActivity extends StatusBarHelper {
    public static final String TAG = "AuthorizeActivity";
    private WebView mWebView;
    private ResourceLookup mResourceHelper;
    private boolean mKeepCookies = false;
    private VivoOauthResponse mCallback;
    private WebViewMonitor mWebViewMonitor;
    public static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile("(?i)" + "((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)"
            + "(.*)");

    protected RelativeLayout mLayoutErrorPage;
    protected TextView mRetryBtn;
    protected WebProgressBar mWebProgressBar;
    protected RelativeLayout mWebviewLayout;

    /**
     * Reset on every page start and set by the first completed load, a load error or an SSL error.
     * This lets the timing script and the error reports run at most once per load.
     */
    private AtomicBoolean mIsWebLoadFinished = new AtomicBoolean(false); //标志当前web是否加载完毕

    /**
     * These are static but not final, so any code can reassign them. setResultAndFinish tests for
     * the literal 0, not RESULT_CANCEL.
     */
    public static int RESULT_SUCCESS = -1, RESULT_CANCEL = 0;
    /**
     * Read from the "auth_from" extra, defaulting to 1. It only selects which report code
     * setResultAndFinish sends.
     */
    private int pageFrom;//页面来源

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before anything else is initialised. On failure, finish() leaves mWebView
        // and mCallback null, and onDestroy skips both when they are null.
        if (!new IntentSafetyChecker().isIntentSafe(this)) {
            finish();
            return;
        }
        DeviceInfo.initInfo(getApplicationContext());
        mResourceHelper = new ResourceLookup(this);
        this.setContentView(getLayoutID("oauth_authorizelayout"));
        mWebView = new WebView(this);
        mWebviewLayout = (RelativeLayout) findViewById(this.getID("webview_layout"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebviewLayout.addView(mWebView, lp);
        mWebProgressBar = (WebProgressBar) findViewById(this.getID("web_progress"));
        mLayoutErrorPage = (RelativeLayout) findViewById(getID("layout_error_page"));
        mLayoutErrorPage.setVisibility(View.GONE);
        mRetryBtn = (TextView) findViewById(getID("comm_retry_btn"));
        mRetryBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry only acts when the system reports an active network; otherwise the
                // error page stays. The WebView is hidden during the reload, and onPageFinished
                // shows it again.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null) {
                    mLayoutErrorPage.setVisibility(View.GONE);
                    mWebView.reload();
                    mWebView.setVisibility(View.INVISIBLE);
                }
            }
        });
        setStatusBarFullScreen(this);
        setTitleView();
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        String vvc_openid = intent.getStringExtra("vvc_openid");
        String vvc_vr = intent.getStringExtra("vvc_r");
        mCallback = intent.getParcelableExtra("webview_oauth_callback");
        mKeepCookies = intent.getBooleanExtra("keepcookie", false);
        pageFrom = intent.getIntExtra("auth_from", 1);
        // Reports the page display immediately, before the first load has even started.
        AccountReportManager.getInstance(getApplicationContext()).reportShowAuthPage(false);

        if (savedInstanceState == null) {
            // Don't clear cookies when resuming from a previous state.
            removeCookiesIfNeeded();
        }

        String redirectUrlPrefix = intent.getStringExtra("redirect_uri");

        // Set up the web view as necessary.
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true); //设置适应Html5
        settings.setDatabaseEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setTextSize(TextSize.NORMAL);

        //通过反射设置WebView混合内容模式
        try {
            Method method = settings.getClass().getMethod("setMixedContentMode", Integer.TYPE);
            method.invoke(settings, 2); // 兼容模式：拦截不安全的脚本等主动内容
        } catch (Exception e) {
        }

        // The prefix comes from the "redirect_uri" extra. If it is absent, every navigation is
        // offered to UrlParamParser.
        mWebView.setWebViewClient(new AuthorizeWebViewClient(redirectUrlPrefix));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                VALog.i(TAG, "----onProgressChanged(), newProgress:" + newProgress);
                if (mWebProgressBar != null)
                    mWebProgressBar.setProgress(newProgress);
            }
        });

        // Cookies are set before loadUrl so that the first request to the authorize endpoint
        // already carries them.
        setCookies(vvc_openid, vvc_vr);
        mWebView.loadUrl(url);//加载url
        mWebViewMonitor = new WebViewMonitor(AuthorizeActivity.this);
        // The JavaScript name "android" must match the object name used in the timing script that
        // onPageFinished injects.
        mWebView.addJavascriptInterface(mWebViewMonitor, "android");//注入js对象
        VALog.d(TAG, "webview loadurl: " + url);
    }

    protected void setTitleView() {
        this.setStatusBarViewLayout(this.findViewById(this.getID("top_layout")));
        this.setStatusBarColor(this, Color.parseColor("#f6f6f6"));
        HeaderView headerView = (HeaderView) this.findViewById(this.getID("title_bar"));
        headerView.setBackgroundResource(android.R.color.transparent);
        headerView.setTitle(this.getStringID("authorize"));
        headerView.setTitleColor(Color.BLACK);
        headerView.setLeftButtonBackground(this.getDrawableID("back_btn_drawable"));
        headerView.setLeftButtonVisibility(View.VISIBLE);
        headerView.getLeftButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_CANCEL, null);
            }
        });
    }

    /**
     * Always reports a user abort, whatever the cause. It is used for cancel and for destruction
     * while mCallback is still set.
     */
    private void onFailedCallback() {
        if (mCallback != null) {
            OauthResult result = new OauthResult();
            result.setStatusCode(Constant.STATUS.STATUS_USER_ABORT);
            result.setStatusMsg(Constant.STATUS_MSG.STATUS_MSG_USER_ABORT);
            mCallback.sendEndLoading();
            mCallback.sendResult(result);
            VALog.d(TAG, "onFailedCallback result: " + result);
        } else {
            VALog.e(TAG, "call back is null");
        }
    }

    /**
     * Both values must be non-empty; if either is empty, no cookie is written. Each pair is stored
     * with path=/ against the fixed authorize URL, then synced.
     */
    private void setCookies(String vvc_openid, String vvc_vr) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(vvc_openid) && !TextUtils.isEmpty(vvc_vr)) {
            map.put("vvc_openid", vvc_openid);
            map.put("vvc_r", vvc_vr);
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            cookieManager.setCookie("https://passport.oauth.example/oauth/2.0/authorize", entry.getKey() + "=" + entry.getValue() + ";path=/;");
        }
        CookieSyncManager.createInstance(this).sync();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. Only when there is no earlier page does it cancel
        // the whole authorization.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResultAndFinish(RESULT_CANCEL, null);
        }
    }

    /**
     * Completes the flow. It sets the activity result, then sends exactly one result to mCallback
     * and clears it, so onDestroy cannot send a second abort. A result of 0 is a cancel; any other
     * value is read as success and requires a non-null bundle. A null bundle throws inside the
     * try, is only logged, and the callback is still cleared.
     */
    void setResultAndFinish(int result, Bundle bundle) {
        Intent i = new Intent();
        if (bundle != null)
            i.putExtras(bundle);
        this.setResult(result, i);
        if (mCallback != null) {
            try {
                if (result == 0) {
                    onFailedCallback();
                    if (pageFrom == 1) {
                        AccountReportManager.getInstance(getApplicationContext()).reportAuthFailed(3);
                    } else {
                        AccountReportManager.getInstance(getApplicationContext()).reportAuthFailed(4);
                    }
                } else {
                    mCallback.sendEndLoading();
                    OauthResult authResult = new OauthResult();
                    String accessToken = bundle.getString("access_token");
                    String code = bundle.getString("code");
                    int expire_in;
                    try {
                        // A missing or non-numeric "expires_in" falls back to 0. For example,
                        // "3600" gives 3600, while null throws and gives 0.
                        expire_in = Integer.parseInt(bundle.getString("expires_in"));
                    } catch (Exception e) {
                        expire_in = 0;
                        e.printStackTrace();
                    }
                    authResult.setAccesstoken(accessToken);
                    authResult.setExpireIn(expire_in);

                    authResult.setScope(bundle.getString("scope"));
                    authResult.setCode(code);
                    // A redirect that carries neither a token nor a code is still delivered, but
                    // with the other-error status and the server's "error" parameter as its
                    // message.
                    if (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(code)) {
                        authResult.setStatusCode(Constant.STATUS.STATUS_OTHER_ERROR);
                        authResult.setStatusMsg(bundle.getString("error"));
                    } else {
                        authResult.setStatusCode(Constant.STATUS.STATUS_SUCCESS);
                        authResult.setStatusMsg(Constant.STATUS_MSG.STATUS_MSG_SUCCESS);
                    }
                    mCallback.sendResult(authResult);
                    VALog.d(TAG, "oncallback success");
                    if (pageFrom == 1) {
                        AccountReportManager.getInstance(getApplicationContext()).reportAuthSuccess(3, false);
                    } else {
                        AccountReportManager.getInstance(getApplicationContext()).reportAuthSuccess(1, false);
                    }
                }
            } catch (Exception e) {
                VALog.e(TAG, "", e);
            }
            mCallback = null;
        }
        // Cookies are cleared on every finish unless the caller asked to keep them through the
        // "keepcookie" extra.
        removeCookiesIfNeeded();
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VALog.d(TAG, "on newIntent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its layout and its children are removed before destroy().
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup parentWebView = (ViewGroup) parent;
                parentWebView.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        // Reached when the activity dies without going through setResultAndFinish, for example
        // when the system finishes it. The caller then still gets an abort result.
        if (mCallback != null) {
            onFailedCallback();
        }
        VALog.d(TAG, "onDestory");
        mCallback = null;
    }

    /**
     * CookieSyncManager.createInstance is called before CookieManager is used. It runs at a fresh
     * start in onCreate and at finish.
     */
    private void removeCookiesIfNeeded() {
        if (!mKeepCookies) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Allows the redirect URL to be defined by the client.
     */
    public class AuthorizeWebViewClient extends WebViewClient {

        private String redirectPrefix;

        public AuthorizeWebViewClient(String s) {
            redirectPrefix = s;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            VALog.d(TAG, "---onPageStarted---");
            // Clearing the flag here lets the next completed load inject the timing script again.
            mIsWebLoadFinished.set(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null) {
                return;
            }
            VALog.d(TAG, "---onPageFinished---view.getProgress()=" + view.getProgress() + "\tmIsWebLoadFinished=" + mIsWebLoadFinished.get() + "\turl=" + url);
            // Restores visibility after the retry button hid the WebView during its reload.
            if (mWebView.getVisibility() != View.VISIBLE) {
                mWebView.setVisibility(View.VISIBLE);
            }
            // onPageFinished can fire more than once per load. Requiring progress 100 and an unset
            // flag means the timing script is injected only once.
            if (view.getProgress() == 100 && !mIsWebLoadFinished.get()) {
                VALog.d(TAG, "---------page finished, inject timing js--------------");
                mIsWebLoadFinished.set(true);
                mWebViewMonitor.setUrl(url);
                // The script calls WebViewMonitor.sendResource with window.performance.timing as a
                // JSON string.
                view.loadUrl(String.format("javascript:%s.sendResource(JSON.stringify(window.performance.timing));", "android"));//加载JS代码
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Setting the flag here also stops the later onPageFinished from sending a load time
            // for the failed page.
            if (!isFinishing()) {
                mLayoutErrorPage.setVisibility(View.VISIBLE);
                mIsWebLoadFinished.set(true);
                mWebViewMonitor.setUrl(failingUrl);
                mWebViewMonitor.sendError(description);
            }
            VALog.e(TAG, " error : " + description + "\t url: " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            // Query and fragment may carry the access token or code, so they are not logged
            String loggedUrl = urlNewString == null ? null : urlNewString.split("[?#]", 2)[0];
            VALog.d(TAG, "start shouldOverrideUrlLoading: " + loggedUrl);
            // Any URL that does not start with the redirect prefix is never parsed for a result.
            if (redirectPrefix != null && !urlNewString.toLowerCase().startsWith(redirectPrefix.toLowerCase())) {
                VALog.d(TAG, "not redirect url");
                return handleExternalUrl(urlNewString);
            }

            // parse success callback url
            Bundle bundle = UrlParamParser.parseCallbackUrl(urlNewString);
            if (bundle != null) {
                VALog.d(TAG, "it's redirect url");
                setResultAndFinish(RESULT_SUCCESS, bundle);
                return true;
            }

            return handleExternalUrl(urlNewString);
        }

        /**
         * Returns true only to swallow a URL that no app can handle. A parse failure, an accepted
         * web scheme, or a resolvable intent all return false, which leaves loading to the
         * WebView; this method never starts an activity.
         */
        private boolean handleExternalUrl(String urlNewString) {
            Intent intent;
            try {
                intent = Intent.parseUri(urlNewString, Intent.URI_INTENT_SCHEME);
            } catch (Exception ex) {
                VALog.e("shouldOverrideUrl", "Bad URI " + urlNewString + ": " + ex.getMessage());
                return false;
            }

            if (ACCEPTED_URI_SCHEMA.matcher(urlNewString).matches()) {
                return false;
            }

            // The intent is parsed before the scheme check, so a URL that cannot be parsed returns
            // false even if it uses a web scheme.
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                VALog.w(TAG, "this is strange url: " + urlNewString);
                return true;
            }

            return false;
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
            VALog.d(TAG, "---------onReceivedSslError----------");

            // English defaults are used if a resource lookup throws. Lookups that already
            // succeeded keep their localized text.
            String title = "Warning";
            String contentStr = "There are problems with the security certificate for this site.";
            String positiveStr = "Continue";
            String negativeStr = "Back";
            try {
                title = getString(getStringID("vivo_account_web_ssl_error_title"));
                contentStr = getString(getStringID("vivo_account_web_ssl_error_content"));
                positiveStr = getString(getStringID("vivo_account_web_ssl_error_continue"));
                negativeStr = getString(getStringID("vivo_account_web_ssl_error_exit"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final AlertDialogBuilder dialog = new AlertDialogBuilder(AuthorizeActivity.this).setTitle(title).setMessage(contentStr).setPositiveText(positiveStr).setNegativeText(negativeStr).build();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Every button and every other kind of dismissal ends in handleSSLErrorCancel.
                    // A page with a certificate error is therefore never loaded.
                    int result = dialog.getClickedButton();
                    switch (result) {
                        case 0:
                            handleSSLErrorCancel(handler, webView);
                            break;
                        case 1:
                            handleSSLErrorCancel(handler, webView);
                            break;
                        default:
                            handleSSLErrorCancel(handler, webView);
                            break;
                    }
                }
            });
            dialog.show();
        }

    }

    /**
     * 取消SSL错误处理，并在页面未加载完时发送统计
     */
    private void handleSSLErrorCancel(final SslErrorHandler handler, final WebView webView) {
        if (handler != null) {
            handler.cancel();
        }
        // Reports only if this load has not already finished or failed, so one load never produces
        // two error reports.
        if (webView != null && mWebViewMonitor != null && !mIsWebLoadFinished.get()) {
            mWebViewMonitor.setUrl(webView.getUrl());
            mWebViewMonitor.sendError("SSLError");
        }
        mIsWebLoadFinished.set(true);
    }

    /**
     * These helpers resolve resource IDs by name through mResourceHelper instead of compile-time R
     * constants. They need mResourceHelper, which onCreate sets before the first call.
     */
    private int getID(String name) {
        return mResourceHelper.getIdId(name);
    }

    private int getLayoutID(String name) {
        return mResourceHelper.getLayoutId(name);
    }

    private int getDrawableID(String name) {
        return mResourceHelper.getDrawableId(name);
    }

    private int getStringID(String name) {
        return mResourceHelper.getStringId(name);
    }

    /**
     * Shared by the WebView client and by page JavaScript. setUrl must be called before each send,
     * because both reports use the last URL stored.
     */
    public class WebViewMonitor {

        private Context context;
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public WebViewMonitor(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void sendError(String msg) {
            VALog.d(TAG, "sendError(),msg=" + msg);
            // The literal string "null" stands in for the missing load time in the report.
            AccountReportManager.getInstance(context.getApplicationContext()).reportWebAuthPageLoadResult(false, "null", url, msg);
        }

        @JavascriptInterface
        public void sendResource(String data) {
            VALog.d(TAG, "handleResource(),jsonStr=" + data);
            try {
                final JSONObject json = new JSONObject(data);
                long loadEventEnd = json.optLong("loadEventEnd"); // 页面加载完成的时间
                long navigationStart = json.optLong("navigationStart"); // 浏览器开始处理当前网页的时间
                // Missing keys read as 0 through optLong. For example, loadEventEnd 1500 and
                // navigationStart 1000 give 500; the absolute value keeps the result non-negative.
                int pageLoadTotalTime = (int) Math.abs(loadEventEnd - navigationStart);
                VALog.d(TAG, "pageLoadTotalTime=" + pageLoadTotalTime);
                AccountReportManager.getInstance(context.getApplicationContext()).reportWebAuthPageLoadResult(true, String.valueOf(pageLoadTotalTime), url, "null");
            } catch (Exception e) {
                VALog.e(TAG, "handleResource()", e);
            }
        }
    }
}
