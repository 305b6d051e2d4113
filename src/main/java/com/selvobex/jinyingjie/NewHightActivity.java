/*
 * Shows a web page in a WebView and links it to native screens, login, sharing and photo upload.
 * initView sets up the WebView, loads the page URL with the user id or ticket and channel added,
 * and registers JsInteration under the name "android". The page then calls buyNew with a JSON
 * command whose type code picks a screen to open or an action to run. WeChat login results come
 * back through the main-thread handler and are passed into the page with a JavaScript call. For
 * uploads, the page's file request goes through a permission check, then a camera-or-gallery
 * chooser, then onActivityResult, which resolves the stored callback. The WebView and its URL are
 * kept in static fields, so shareSuccessCall only works after initView has run.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.UrlActiviyE;
import com.selvobex.entity.WeiXinBean;
import com.selvobex.home.LiveCurriculumActivity;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.selvobex.mq.YLActivity;
import com.selvobex.new_tiku.NewTKMockExam;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoAdWebViewClient;
import com.selvobex.view.TicketWebViewClient;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHightActivity extends BaseActivity {
    /**
     * Static so the static shareSuccessCall can reach the page. It holds the WebView of the most
     * recently created instance.
     */
    public static WebView webView;
    /**
     * URL the WebView reported right after the first load. shareSuccessCall checks it, and cases
     * 51 to 55 of buyNew pass it on.
     */
    private static String url;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private String mBannerUrl;
    /**
     * Shared by buyNew and joinQQGroup: buyNew creates it and joinQQGroup sets its data, so the
     * order of those calls matters.
     */
    private Intent mIntent;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the page's pending file-chooser callback from the time permission is granted until
     * chooseAbove answers it once and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Location of the camera output file. It is used both when the camera returns no data intent
     * and by the media scan broadcast.
     */
    private Uri imageUri;
    private Platform platform;

    @Override
    public void initView() {
        // The title shown in the bar comes from the "name" extra and the page address from the
        // "url" extra.
        setContentViewWhileBar(R.layout.activity_new_hight, getIntent().getStringExtra("name"));

        webView = (WebView) findViewById(R.id.new_hight_webView);
        mBannerUrl = getIntent().getStringExtra("url");
        WebSettings ws = webView.getSettings();
        //开启JavaScript支持
        ws.setJavaScriptEnabled(true);
        // Narrow columns together with wide viewport and overview mode let desktop-width pages fit
        // the screen width.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // DOM storage is turned on so pages that keep state in localStorage or sessionStorage
        // work.
        ws.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode allows some insecure content on secure pages. Both version
                // checks pass only on Lollipop or later.
                ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        // TicketWebViewClient gets the banner URL, so it can relate page navigation to the page
        // that was opened first.
        webView.setWebViewClient(new TicketWebViewClient(this, mBannerUrl));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Camera and storage permissions are requested each time the page asks for a file,
                // before the chooser is shown.
                PermissionX.init(NewHightActivity.this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                scope.showRequestReasonDialog(deniedList, "上传图片需要用到的权限，请您同意以下权限申请", "我已明白");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            }
                        }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            // The callback is answered with null when permission is refused.
                            // WebView needs exactly one answer before the page can request a file
                            // again.
                            filePathCallback.onReceiveValue(null);
                            //判断是那些权限申请失败了
                            StringBuilder strDeniedList = new StringBuilder();
                            // Builds a list of refused permission labels joined by a Chinese
                            // comma. The loop stops at the first storage entry, so read and write
                            // storage are named once together.
                            for (String str : deniedList) {
                                if (str.equals(Manifest.permission.CAMERA)) {
                                    if (strDeniedList.toString().equals("")) {
                                        strDeniedList.append("相机");
                                    } else {
                                        strDeniedList.append("，");
                                        strDeniedList.append("相机");
                                    }
                                } else if (str.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    if (strDeniedList.toString().equals("")) {
                                        strDeniedList.append("读写手机内存权限");
                                    } else {
                                        strDeniedList.append("，");
                                        strDeniedList.append("读写手机内存权限");
                                    }
                                    break;
                                }
                            }
                            //语义化输出申请失败的权限
                            ToastUtil.show(NewHightActivity.this, "您拒绝了如下权限：" + strDeniedList + "请手动开启！", 2);
                            //引导用户去系统设置中开启权限
                            Intent mIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Opens the system details screen for this package so the user can
                            // grant the refused permissions there.
                            mIntent.setData(Uri.fromParts("package", "com.selvobex.jinyingjie", null));
                            startActivity(mIntent);
                        } else {
                            // The callback is kept until onActivityResult delivers the picked or
                            // captured image.
                            mUploadCallbackAboveL = filePathCallback;
                            takePhoto();
                        }
                    }
                });
                // Returning true tells WebView that this code now owns filePathCallback and will
                // answer it.
                return true;
            }
        });
        // For ".html" pages, the extra values are added as path segments. For example, page.html
        // with user id 42 becomes page.html/app_user_id/42/appclient/android&from_Client= followed
        // by the channel.
        if (mBannerUrl != null && mBannerUrl.contains(".html")) {
            webView.loadUrl(mBannerUrl + "/app_user_id/" + SPManager.getUserId(this) + "/appclient/android&from_Client=" + ChannelGet.getChannel(Application.getInstance()));
        } else {
            StringBuffer mSb = new StringBuffer();
            mSb.append(mBannerUrl);
            // Other pages get the values as query parameters. For example, list?a=1 gets "&",
            // while list gets "?", followed by appclient=android&ticket=, the ticket and the
            // channel.
            if (mBannerUrl != null) {
                if (mBannerUrl.contains("?")) {
                    mSb.append("&");
                } else {
                    mSb.append("?");
                }
            }
            webView.loadUrl(mSb.toString() + "appclient=android&ticket=" + SPManager.getTicket(this) + "&from_Client=" + ChannelGet.getChannel(Application.getInstance()));
        }
        // The URL is read right after loadUrl is called, so it reflects what the WebView reports
        // at that moment.
        url = webView.getUrl();
        ILog.d("weburl:   " + webView.getUrl());
        // Page scripts call this object as window.android. Only methods annotated with
        // JavascriptInterface are visible to them.
        webView.addJavascriptInterface(new JsInteration(), "android");
    }

    @Override
    public void addOnClick() {
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    finish();
                }
            }
        });

        // The back button first asks the page to run getSomethingAndSetCookie, then closes this
        // screen.
        tv_while_left.setOnClickListener(v -> {
            webView.loadUrl("javascript:getSomethingAndSetCookie()");
            finish();
        });
    }

    /**
     * Called from other classes once a share succeeds. It notifies the page only when the recorded
     * URL contains "zhuanti".
     */
    public static void shareSuccessCall() {
        if (!TextUtils.isEmpty(url) && url.contains("zhuanti")) {
            webView.loadUrl("javascript:shareSuccessCall()");
        }
    }

    /**
     * JavaScript bridge. Its fields keep values from the latest buyNew call, so id still holds the
     * previous call's value until it is overwritten.
     */
    public class JsInteration {
        private String id;
        private String mKemuid;
        private String mProfessionid;
        private int type;

        @JavascriptInterface
        public void buyNew(String id) {
            ILog.d("159*******************" + id);
            // The argument is a JSON string, not a plain id. Its "type" field picks the branch
            // below, and type codes with no case do nothing.
            UrlActiviyE mUrlActiviyE = JSON.parseObject(id, UrlActiviyE.class);
            type = mUrlActiviyE.getType();
            // This logs the id from the previous call, because the new value is assigned on the
            // next line.
            ILog.d("////////////********" + this.id);
            this.id = mUrlActiviyE.getId();
            mKemuid = mUrlActiviyE.getKemuId();
            mProfessionid = mUrlActiviyE.getProfessionid();
            String mQqkey = mUrlActiviyE.getAndroidQqKey();
            // A new empty Intent is created for every call. Some cases fill it in, while others
            // replace it.
            mIntent = new Intent();
            switch (type) {
                case 0:
                    mIntent.setClass(NewHightActivity.this, GoodsDetailsActivity.class);
                    mIntent.putExtra("id", this.id + "");
                    mIntent.putExtra("source", "网页跳转");
                    startActivity(mIntent);
                    break;

                case 1:
                    mIntent.setClass(NewHightActivity.this, StudyBagDetailsActivity.class);
                    mIntent.putExtra("bookType", "studypackage");
                    mIntent.putExtra("id", this.id + "");
                    startActivity(mIntent);
                    break;

                case 2:
                    mIntent.setClass(NewHightActivity.this, StudyBagDetailsActivity.class);
                    mIntent.putExtra("bookType", "zuheStudypackage");
                    mIntent.putExtra("id", this.id + "");
                    startActivity(mIntent);
                    break;
                case 3:
                    mIntent.setClass(NewHightActivity.this, JinYingJieDetailsA.class);
                    mIntent.putExtra("id", this.id + "");
                    // The flash_state extra is added only when the page sent a non-empty value.
                    if (!TextUtils.isEmpty(mUrlActiviyE.getFlash_state())) {

                        mIntent.putExtra("flash_state", mUrlActiviyE.getFlash_state());
                    }

                    startActivity(mIntent);
                    break;
                case 5://免费课程
                    mIntent.setClass(NewHightActivity.this, FreeCourseDefaultActivity.class);
                    mIntent.putExtra("courseId", this.id + "");
                    mIntent.putExtra("id", this.id + "");
                    startActivity(mIntent);
                    break;
                case 8:
                    // Starts WeChat authorization. The result returns to the page later through
                    // the handler's getOpenId call.
                    thirdLogin();
                    break;
                case 9:
                    if (mUrlActiviyE.getUserInfo() != null) {
                        saveUserInfo(mUrlActiviyE.getUserInfo());
                    } else {
                        ToastUtil.show(NewHightActivity.this, "获取登录信息失败", 2);
                    }
                    break;
                case 10:
                    if (mUrlActiviyE.getShareInfo() != null) {
                        // The call is silently skipped when the page sent no share info.
                        shareInfo(mUrlActiviyE.getShareInfo());
                    }
                    break;
                case 13:
                    // joinQQGroup uses the Intent created above for this call.
                    joinQQGroup(mQqkey);
                    break;
                case 14:
                    if (mUrlActiviyE.getNewUrl() != null) {
                        try {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The ticket is appended only when the new URL has the same
                                    // host as the page first opened. For example, the same host
                                    // gives "?appclient=android&ticket=…&from_Client=…", and
                                    // another host gives no ticket.
                                    boolean openedSite = mBannerUrl != null && TextUtils.equals(Uri.parse(mBannerUrl).getHost(), Uri.parse(mUrlActiviyE.getNewUrl()).getHost());
                                    webView.loadUrl(mUrlActiviyE.getNewUrl() + "?appclient=android" + (openedSite ? "&ticket=" + SPManager.getTicket(NewHightActivity.this) : "") +
                                            "&from_Client=" + ChannelGet.getChannel(Application.getInstance())
                                    );
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 15:
                    // Runs only when showLoginDialog returns true. A stored profession id is never
                    // overwritten, and a stored kemu id of 0 sends the user to the main screen
                    // instead of the mock exam.
                    if (LoginUtils.showLoginDialog(NewHightActivity.this)) {
                        if (TextUtils.isEmpty(SPManager.getProfessionId(NewHightActivity.this))) {
                            SPManager.setProfessionId(NewHightActivity.this, mProfessionid);
                        }
                        if (SPManager.getKemuId(NewHightActivity.this) != 0) {
                            mIntent = new Intent(NewHightActivity.this, NewTKMockExam.class);
                        } else {
                            mIntent = new Intent(NewHightActivity.this, New_MainActivityA.class);
                            SPManager.setA(NewHightActivity.this, 1);
                        }
                        startActivity(mIntent);
                    }
                    break;
                case 16:
                    ILog.d("///336*****" + this.id);
                    if (LoginUtils.showLoginDialog(NewHightActivity.this)) {
                        mIntent = new Intent(NewHightActivity.this, OrderPayA.class);
                        // The raw id string is passed as orderId, without adding "" as the other
                        // cases do.
                        mIntent.putExtra("orderId", this.id);
                        mIntent.putExtra("type", "1");
                        startActivity(mIntent);
                    }
                    break;
                case 17:
                    conversationWrapper();
                    break;
                case 18:
                    // The share panel must be built on the UI thread, so it is posted there from
                    // the bridge thread.
                    runOnUiThread(() -> new ShareUtils(NewHightActivity.this).showWithNet(1, mUrlActiviyE.getShareImage()));
                    break;
                case 19:
                    mIntent = new Intent(NewHightActivity.this, DetailsActivity.class);
                    mIntent.putExtra("id", this.id + "");
                    mIntent.putExtra("source", "网页跳转");
                    startActivity(mIntent);
                    break;
                case 20:
                    mIntent.setClass(NewHightActivity.this, Group_Booking_Book_A.class);
                    mIntent.putExtra("id", this.id + "");
                    mIntent.putExtra("source", "网页跳转");
                    startActivity(mIntent);
                    break;
                case 21:
                    mIntent.setClass(NewHightActivity.this, Group_Booking_StudyBag_A.class);
                    mIntent.putExtra("bookType", "studypackage");
                    mIntent.putExtra("id", this.id + "");
                    startActivity(mIntent);
                    break;

                case 22:
                    mIntent.setClass(NewHightActivity.this, Group_Booking_JinyingA.class);
                    mIntent.putExtra("id", this.id + "");
                    mIntent.putExtra("source", "网页跳转");
                    startActivity(mIntent);
                    break;
                case 23:
                    mIntent = new Intent(NewHightActivity.this, FenXiaoDetailsA.class);
                    mIntent.putExtra("id", this.id + "");
                    startActivity(mIntent);
                    break;
                // Cases 51 to 55 open a native screen with task_status 1 and the recorded page
                // URL, then close this page.
                case 51://课程页
                    mIntent = new Intent(NewHightActivity.this, LiveCurriculumActivity.class);
                    mIntent.putExtra("task_status", 1);
                    mIntent.putExtra("task_url", url);
                    startActivity(mIntent);
                    finish();
                    break;
                case 52://区域校区
                    mIntent = new Intent(NewHightActivity.this, BranchSchoolActivity.class);
                    mIntent.putExtra("task_status", 1);
                    mIntent.putExtra("task_url", url);
                    startActivity(mIntent);
                    finish();
                    break;
                case 53://精品书籍
                    mIntent = new Intent(NewHightActivity.this, QualityBooksActivity.class);
                    mIntent.putExtra("task_status", 1);
                    mIntent.putExtra("task_url", url);
                    startActivity(mIntent);
                    finish();
                    break;
                case 54://首页
                    mIntent = new Intent(NewHightActivity.this, New_MainActivityA.class);
                    mIntent.putExtra("task_status", 1);
                    mIntent.putExtra("task_url", url);
                    startActivity(mIntent);
                    finish();
                    break;
                case 55://免费课程
                    mIntent = new Intent(NewHightActivity.this, FreeClassesActivity.class);
                    mIntent.putExtra("task_status", 1);
                    mIntent.putExtra("task_url", url);
                    startActivity(mIntent);
                    finish();
                    break;
            }


        }
    }

    /**
     * Sets a QQ deep link with the key appended on the Intent that buyNew created. It returns
     * false when no app can handle the link, and the caller ignores the result.
     */
    public boolean joinQQGroup(String key) {
        mIntent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(mIntent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Passes a download URL to any app that can view it, without saving the file in this app. Only
     * the first argument, the URL, is used.
     */
    class MyDownloadStart implements DownloadListener {

        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            ILog.d(s + "--download");
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Share-dialog UI has to be built on the main thread, so the work is posted there.
     */
    protected void shareInfo(UrlActiviyE.ShareInfo shareInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareUtils shareUtils = new ShareUtils(NewHightActivity.this);
                shareUtils.show(shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getShareImage());
            }
        });
    }

    /**
     * Stores the login data the page sent. The phone number is stored twice: as sent, and as an
     * integer made from its characters after index 7.
     */
    protected void saveUserInfo(UrlActiviyE.UserInfo userInfo) {
        SPManager.setTicket(this, userInfo.getTicket());
        SPManager.setUserId(this, userInfo.getUid());
        SPManager.setNewPhone(this, userInfo.getPhone());
        // A default display name is set only if none is stored yet. The phone step is the same in
        // both branches.
        if (TextUtils.isEmpty(SPManager.getUserName(this))) {
            SPManager.setUserName(this, "快去起个名字吧");
            // For an 11-character phone number, substring(7) keeps the last four digits, so one
            // ending in 0042 is stored as 42. Shorter or non-numeric input throws.
            SPManager.setPhone(this, Integer.parseInt(userInfo.getPhone().substring(7)));
        } else {
            SPManager.setPhone(this, Integer.parseInt(userInfo.getPhone().substring(7)));
        }
    }

    protected void thirdLogin() {
        ILog.d("thirdLogin");
        // SSOSetting(false) leaves single sign-on on, so the installed WeChat app is used when
        // available.
        platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        // Results are sent to the main-looper handler instead of being used here, because the
        // WebView and Toast below must run on the main thread.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ILog.d("onComplete" + platform.getDb().exportData());
                Message message = new Message();
                message.what = MSG_COMPLETE;
                message.arg2 = i;
                message.obj = platform;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ILog.d("onError" + platform.getDb().exportData());
                Message message = new Message();
                message.what = MSG_ERROR;
                message.arg2 = i;
                message.obj = throwable;
                handler.sendMessage(message);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message message = new Message();
                message.what = MSG_CANCEL;
                message.arg2 = i;
                message.obj = platform;
                handler.sendMessage(message);
            }
        });
        // authorize starts the login asynchronously. One of the three listener methods reports the
        // outcome later.
        platform.authorize();
        ILog.d("thirdLogin-over");
    }

    /**
     * Receives the login outcome on the main thread. msg.obj holds the Platform on success or
     * cancel and the Throwable on error.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE:
                    Platform platform = (Platform) msg.obj;
                    String data = platform.getDb().exportData();
                    // The exported platform data is parsed as JSON to get the openid.
                    WeiXinBean weiXinBean = JSON.parseObject(data, WeiXinBean.class);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("uid", SPManager.getUId(NewHightActivity.this));
                        object.put("openid", weiXinBean.getOpenid());
                        object.put("ticket", SPManager.getTicket(NewHightActivity.this));
                        // The signature is the MD5 of openid, ticket and uid joined in that order
                        // with a fixed suffix, so the receiving side must join them in the same
                        // order.
                        String value = weiXinBean.getOpenid() + SPManager.getTicket(NewHightActivity.this) + SPManager.getUId(NewHightActivity.this) + "YOUR_SIGN_SALT";
                        String sign = MD5Util.md5(value);
                        object.put("sign", sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ILog.d("JSONException");
                    }
                    ILog.d(data);
                    ILog.d("object-----" + object.toString());
                    // The JSON is put inside single quotes in a javascript: URL, so a quote inside
                    // any value would end the argument early.
                    webView.loadUrl("javascript:getOpenId('" + object.toString() + "')");
                    break;
                case MSG_ERROR:
                    Throwable throwable = (Throwable) msg.obj;
                    String str = "失败:" + throwable.getMessage();
                    Toast.makeText(NewHightActivity.this, str, Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                    break;
                case MSG_CANCEL:
                    ToastUtil.show(NewHightActivity.this, "取消", 1);
                    break;
            }
            return false;
        }
    });

    /**
     * These what codes come from the three listener methods in thirdLogin.
     */
    private static final int MSG_COMPLETE = 3;
    private static final int MSG_ERROR = 2;
    private static final int MSG_CANCEL = 1;

    /**
     * Called by buyNew for type 17. It opens the YLActivity screen.
     */
    private void conversationWrapper() {
        conversation();
    }

    private void conversation() {

        YLActivity.startActivity(this);
    }


    /**
     * Offers a gallery picker with a camera capture as an extra option. The camera writes to
     * imageUri, which is kept so the result handler can use it when no data comes back.
     */
    private void takePhoto() {
        String savePath = Environment.getExternalStorageDirectory() + File.separator;
        // The "hh" pattern is a 12-hour clock, so a morning and an afternoon capture in the same
        // minute and second get the same name.
        String filename = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

        imageUri = Uri.fromFile(new File(savePath + filename));

        Intent i_image = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i_image.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        Intent chooserIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                , "选择上传方式");

        // EXTRA_INITIAL_INTENTS puts the camera next to the gallery apps in one chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{i_image});

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Chooses between the single-Uri and the Uri-array callback styles by platform
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                chooseAbove(resultCode, intent);
            } else {
                chooseBelow(resultCode, intent);
            }
        }
        // When request code 5 returns, the current ticket is pushed into the page.
        if (requestCode == 5) {
            webView.loadUrl("javascript:getSomethingAndSetCookie('" + SPManager.getTicket(this) + "')");
        }
    }

    //5.0以下系统使用的方法
    public void chooseBelow(int resultCode, Intent intent) {
        Log.e("Base", "调用方法  chooseBelow");

        if (RESULT_OK == resultCode) {
            Uri result = null;

            updatePhotos();

            if (intent != null) {
                // Gallery picks return their Uri in the data intent. A camera capture with
                // EXTRA_OUTPUT usually returns no intent, so imageUri is used then.
                result = intent.getData();
                if (result != null) {
                    Log.e("Base", "系统里取到的图片：" + result.toString());
                    mUploadMessage.onReceiveValue(result);
                } else
                    mUploadMessage.onReceiveValue(null);
            } else {
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                mUploadMessage.onReceiveValue(imageUri);
            }
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        // The callback is cleared after its one answer so a later request starts fresh.
        mUploadMessage = null;
    }

    //5.0以上系统使用的方法
    public void chooseAbove(int resultCode, Intent intent) {
        Log.e("Base", "调用方法  chooseAbove   " + intent);

        if (RESULT_OK == resultCode) {
            Uri[] results = null;

            // The scan runs for gallery picks too, and then imageUri names a file that may not
            // exist.
            updatePhotos();

            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    for (Uri uri : results) {
                        Log.e("Base", "系统里取到的图片：" + uri.toString());
                    }
                    // One picked image is delivered as a one-element array. Cancel or an empty
                    // result delivers null so the page can choose again.
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else
                    mUploadCallbackAboveL.onReceiveValue(null);
            } else {
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // The callback is cleared after this single answer. A later onShowFileChooser stores a new
        // one.
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // Asks the media scanner to index the file at imageUri so a captured photo shows up in the
        // gallery.
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        localIntent.setData(imageUri);
        sendBroadcast(localIntent);
    }
}
