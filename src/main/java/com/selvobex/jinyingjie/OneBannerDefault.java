/*
 * Shows a web page from a URL given in the launching Intent and lets that page's JavaScript
 * trigger native actions. initView reads the extras, appends a client marker, the stored ticket
 * and the channel to the URL, loads it, and registers JsInteration under the name android. Each
 * buyNew call parses a JSON payload and switches on its type to open screens, start WeChat
 * authorization, save login data, share, or reload the page; several branches share the activity's
 * mIntent field. Results go back to the page through JavaScript calls: getOpenId after WeChat
 * authorization completes (via the main-looper handler), and getSomethingAndSetCookie when a
 * request-code-5 child activity returns.
 */
package com.selvobex.jinyingjie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.selvobex.entity.TiKuBuyE;
import com.selvobex.entity.UrlActiviyE;
import com.selvobex.entity.WeiXinBean;
import com.selvobex.fragment.MainFragment;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingLive.JinYingLiveDefaultActivity;
import com.selvobex.tiku.TikuBuyA;
import com.selvobex.tiku.TikuChongciA;
import com.selvobex.tiku.TikuCrazyA;
import com.selvobex.tiku.TikuManyPeopleA;
import com.selvobex.tiku.TikuMoniA;
import com.selvobex.utils.ChannelGet;
import com.selvobex.utils.ILog;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.MQGlideImageLoader4;
import com.selvobex.utils.ShareUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoAdWebViewClient;
import com.loopj.android.http.RequestParams;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OneBannerDefault extends BaseActivity {

    /**
     * Assigned in initView; every bridge branch, the handler and onActivityResult call into it, so
     * they all assume initView has already run.
     */
    private WebView webView;

    /**
     * Filled by getIntentMessage from extras of the same names; initView requires bannerUrl to be
     * present, and isTrustedHost compares other URLs against its host.
     */
    private String bannerUrl;
    private String title;
    private String shareUrl;
    private String imgUrl;

    /**
     * Must run before title and bannerUrl are read, which initView does right after setting up the
     * bar.
     */
    public void getIntentMessage() {
        Intent mIntent = this.getIntent();
        bannerUrl = mIntent.getStringExtra("bannerUrl");
        title = mIntent.getStringExtra("title");
        shareUrl = mIntent.getStringExtra("shareUrl");
        imgUrl = mIntent.getStringExtra("imgUrl");
    }

    @Override
    public void initView() {
        // ShareSDK is initialized here so that thirdLogin can later ask it for the WeChat
        // platform.
        ShareSDK.initSDK(this);
        setContentViewWhileBar(R.layout.activity_one_banner, "", R.drawable.tk_share0);
        // The bar's left control first walks back through the WebView's history and closes the
        // activity only when there is no earlier page.
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    OneBannerDefault.this.finish();
                }
            }
        });
        getIntentMessage();
        tv_while_title.setText(title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the JsInteration bridge.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new NoAdWebViewClient());
        if (bannerUrl.contains("?")) {
            webView.loadUrl(bannerUrl + "&appclient=android&ticket=" + SPManager.getTicket(this) + "&from_Client="
                    + ChannelGet.getChannel(Application.getInstance()));
        } else {

            StringBuffer sb = new StringBuffer();
            sb.append(bannerUrl);
            if (bannerUrl.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("appclient=android&ticket=" + SPManager.getTicket(this) + "&from_Client="
                    + ChannelGet.getChannel(Application.getInstance()));

            webView.loadUrl(sb.toString());
        }
        ILog.d("webviewurl:    " + webView.getUrl());
        // The page reaches buyNew through the name android.
        webView.addJavascriptInterface(new JsInteration(), "android");
    }

    /**
     * Bridge object for the page. Methods marked JavascriptInterface run on a WebView background
     * thread, not the UI thread, so branches that touch the WebView or show dialogs post their
     * work to webView or the main thread.
     */
    public class JsInteration {
        /**
         * These hold the values from the latest payload so that the asynchronous TKCHECKBUY
         * callback in case 12 can read them; each later buyNew call overwrites them.
         */
        private int type;
        private String id;
        private String mKemuid;
        private String mProfessionid;

        @JavascriptInterface
        public void buyNew(String str) {
            ILog.d(str);
            // str is a JSON object mapped onto UrlActiviyE; type picks the branch, and id is used
            // as a product id, order id, teacher id or question-bank kind depending on the branch.
            final UrlActiviyE mUrlActiviyE = JSON.parseObject(str, UrlActiviyE.class);
            type = mUrlActiviyE.getType();
            // Because id is reassigned on the next line, this logs the id left over from the
            // previous call.
            ILog.d("////////////********" + id);
            id = mUrlActiviyE.getId();
            mKemuid = mUrlActiviyE.getKemuId();
            mProfessionid = mUrlActiviyE.getProfessionid();
            final String appQQ = mUrlActiviyE.getAndroidQqKey();
            // A fresh Intent is stored in the shared field; the setClass branches fill it in, and
            // case 13 hands it to joinQQGroup.
            mIntent = new Intent();
            switch (type) {
                case 0:
                    mIntent.setClass(OneBannerDefault.this, GoodsDetailsActivity.class);
                    mIntent.putExtra("id", id + "");
                    mIntent.putExtra("source", "首页banner跳转");
                    startActivity(mIntent);
                    break;
                case 1:
                    mIntent.setClass(OneBannerDefault.this, StudyBagDetailsActivity.class);
                    mIntent.putExtra("bookType", "studypackage");
                    mIntent.putExtra("id", id + "");
                    startActivity(mIntent);
                    break;
                case 2:
                    mIntent.setClass(OneBannerDefault.this, StudyBagDetailsActivity.class);
                    mIntent.putExtra("bookType", "zuheStudypackage");
                    mIntent.putExtra("id", id + "");
                    startActivity(mIntent);
                    break;
                case 3:
                    mIntent.setClass(OneBannerDefault.this, JinYingLiveDefaultActivity.class);
                    mIntent.putExtra("id", id + "");
                    mIntent.putExtra("source", "首页banner详情");
                    startActivity(mIntent);
                    break;
                case 4:
                    mIntent.setClass(OneBannerDefault.this, LiveDetailsActivity.class);
                    mIntent.putExtra("id", id + "");
                    startActivity(mIntent);
                    break;

                case 5:
                    mIntent.setClass(OneBannerDefault.this, FreeCourseDefaultActivity.class);
                    mIntent.putExtra("courseId", id + "");
                    mIntent.putExtra("id", id + "");
                    // onActivityResult answers request code 5 by passing the current ticket back
                    // to the page; the case 6 login uses the same code.
                    startActivityForResult(mIntent, 5);
                    break;
                case 6:
                    mIntent = new Intent(OneBannerDefault.this, LoginActivity.class);
                    mIntent.putExtra("isBack", true);
                    mIntent.putExtra("activityid", mUrlActiviyE.getId());
                    startActivityForResult(mIntent, 5);
                    break;
                case 7:
                    mIntent = new Intent(OneBannerDefault.this, RegisterActivity.class);
                    mIntent.putExtra("activityid", mUrlActiviyE.getId());
                    startActivity(mIntent);
                    break;
                case 8:
                    thirdLogin();
                    break;
                case 9:
                    // getUrl must be called on the WebView's thread, so the check is posted there.
                    // The user info is saved only when the page currently shown has the same host
                    // as bannerUrl; a missing userInfo shows a failure toast.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isTrustedHost(webView.getUrl())) {
                                return;
                            }
                            if (mUrlActiviyE.getUserInfo() != null) {
                                saveUserInfo(mUrlActiviyE.getUserInfo());
                            } else {
                                ToastUtil.show(OneBannerDefault.this, "获取登录信息失败", 2);
                            }
                        }
                    });
                    break;
                case 10:
                    if (mUrlActiviyE.getShareInfo() != null) {
                        shareInfo(mUrlActiviyE.getShareInfo());
                    }
                    break;
                case 13:
                    // The QQ key comes from the payload's androidQqKey field.
                    joinQQGroup(appQQ);
                    break;
                case 12:
                    // Only when the login check returns true, this asks TKCHECKBUY whether the
                    // user owns the question bank for this profession and subject, with id sent as
                    // the bank kind. Status 1 opens the bank, 2 or 3 opens the purchase screen,
                    // and 4 shows the server message. Any other status, or an unsuccessful
                    // response, does nothing.
                    if (LoginUtils.showLoginDialog(OneBannerDefault.this)) {
                        RequestParams mParams = new RequestParams();
                        mParams.put("uid", SPManager.getUserId(OneBannerDefault.this));
                        mParams.put("type", id);
                        mParams.put("professionid", mProfessionid);
                        mParams.put("subjectid", mKemuid);
                        HH.init(Address.TKCHECKBUY, mParams).call(new EntityHttpResponseHandler(OneBannerDefault.this) {
                            @Override
                            public void callBack(String response) {
                                TiKuBuyE mTiKuBuyE = JSON.parseObject(response,
                                        TiKuBuyE.class);
                                if (mTiKuBuyE.isSuccess()) {
                                    switch (mTiKuBuyE.getEntity().getStatus()) {
                                        case "1":
                                            // For bank kinds 1, 2 and 3, the screens are
                                            // TikuChongciA, TikuMoniA and TikuCrazyA respectively.
                                            if (Integer.parseInt(id) == 1) {
                                                mIntent.setClass(OneBannerDefault.this, TikuChongciA.class);
                                            } else if (Integer.parseInt(id) == 2) {
                                                mIntent.setClass(OneBannerDefault.this, TikuMoniA.class);
                                            } else if (Integer.parseInt(id) == 3) {
                                                mIntent.setClass(OneBannerDefault.this, TikuCrazyA.class);
                                            }
                                            mIntent.putExtra("title", "疯狂刷题室");
                                            mIntent.putExtra("type", 3);
                                            startActivity(mIntent);
                                            break;
                                        case "2":
                                        case "3":
                                            mIntent.setClass(OneBannerDefault.this, TikuBuyA.class);
                                            mIntent.putExtra("kemuId", mKemuid);
                                            mIntent.putExtra("type", id);
                                            mIntent.putExtra("professionid", mProfessionid);
                                            // The profession and subject are also saved to
                                            // preferences before the purchase screen opens.
                                            // mKemuid must be decimal text here, since
                                            // Long.parseLong throws on null or non-numeric input;
                                            // the same applies to id with Integer.parseInt.
                                            SPManager.setProfessionId(OneBannerDefault.this, mProfessionid);
                                            SPManager.setKemuId(OneBannerDefault.this, Long.parseLong(mKemuid));
                                            SPManager.setTKProfessionId(OneBannerDefault.this, mProfessionid);
                                            if (Integer.parseInt(id) == 1) {
                                                mIntent.putExtra("title", "提分必刷题");
                                            } else if (Integer.parseInt(id) == 2) {
                                                mIntent.putExtra("title", "精品模拟卷");
                                            } else if (Integer.parseInt(id) == 3) {
                                                mIntent.putExtra("title", "疯狂刷题室");
                                            }
                                            startActivity(mIntent);
                                            break;
                                        case "4":
                                            Toast.makeText(OneBannerDefault.this, mTiKuBuyE.getMessage(), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }

                            }
                        }).post();
                    }
                    break;

                case 14:
                    // newUrl is loaded in place only if its host matches bannerUrl's host. The
                    // parameters are always joined with ?, so newUrl is expected to carry no query
                    // of its own; the load is posted because WebView methods must run on its
                    // thread.
                    if (mUrlActiviyE.getNewUrl() != null && isTrustedHost(mUrlActiviyE.getNewUrl())) {
                        try {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(mUrlActiviyE.getNewUrl() + "?appclient=android&ticket=" + SPManager.getTicket(OneBannerDefault.this) + "&from_Client="
                                            + ChannelGet.getChannel(Application.getInstance()));
                                }
                            };
                            webView.post(runnable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 15:
                    // Cases 15 and 16 go ahead only when the login check returns true.
                    if (LoginUtils.showLoginDialog(OneBannerDefault.this)) {
                        mIntent = new Intent(OneBannerDefault.this, TikuManyPeopleA.class);
                        mIntent.putExtra("kemu", mKemuid);
                        mIntent.putExtra("professionid", mProfessionid);
                        startActivity(mIntent);
                    }
                    break;
                case 16:
                    ILog.d("///336*****" + id);
                    if (LoginUtils.showLoginDialog(OneBannerDefault.this)) {
                        mIntent = new Intent(OneBannerDefault.this, OrderPayA.class);
                        mIntent.putExtra("orderId", id);
                        startActivity(mIntent);
                    }
                    break;
                case 17:
                    // Opens customer chat, first requesting storage permission if it is not yet
                    // granted.
                    conversationWrapper();
                    break;
                case 18:
                    // The share image comes from the payload, and 1 is passed as the first
                    // argument to showWithNet.
                    new ShareUtils(OneBannerDefault.this).showWithNet(1,mUrlActiviyE.getShareImage());
                    break;

                case 19://联系老师详情页
                    mIntent = new Intent(OneBannerDefault.this, HighLecturA.class);
                    mIntent.putExtra("id",id);
                    startActivity(mIntent);
                    break;
            }
        }
    }

    private boolean isTrustedHost(String url) {
        if (url == null || bannerUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(bannerUrl).getHost());
    }

    /**
     * Stores the ticket and user id reported by the page; a non-empty profession id is also
     * stored, and MainFragment.ischangeP is set.
     */
    protected void saveUserInfo(UrlActiviyE.UserInfo userInfo) {
        SPManager.setTicket(this, userInfo.getTicket());
        SPManager.setUserId(this, userInfo.getUid());
        if (!TextUtils.isEmpty(userInfo.getProfessionid())) {
            SPManager.setProfessionId(this, userInfo.getProfessionid());
            MainFragment.ischangeP = true;
        }
    }

    /**
     * buyNew runs off the UI thread, so the share dialog is shown through runOnUiThread.
     */
    protected void shareInfo(final UrlActiviyE.ShareInfo shareInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareUtils(OneBannerDefault.this).show(shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareDesc(), shareInfo.getShareImage());
            }
        });
    }

    /**
     * Starts WeChat authorization through ShareSDK. Each listener callback only packs its result
     * into a Message for handler, so the follow-up work runs on the main looper whichever thread
     * calls back. Only MSG_COMPLETE leads to anything being sent to the page.
     */
    protected void thirdLogin() {
        ILog.d("thirdLogin");
        platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ILog.d("onComplete" + platform.getDb().exportData());
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ILog.d("onError" + platform.getDb().exportData());
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        platform.authorize();

        ILog.d("thirdLogin-over");
    }

    /**
     * Message codes sent by thirdLogin's listener and read by handler.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;

    /**
     * On completion, reads the authorized account data and builds JSON with uid, openid, ticket,
     * and an MD5 of openid plus ticket plus uid plus a constant suffix. It then passes the JSON to
     * the page's getOpenId function. Cancel and error only show a toast.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String str;
            switch (message.what) {
                case MSG_CANCEL:
                    str = "取消";
                    ToastUtil.show(OneBannerDefault.this, str, 1);
                    break;
                case MSG_ERROR:
                    Throwable throwable = (Throwable) message.obj;
                    str = "失败:" + throwable.getMessage();
                    Toast.makeText(OneBannerDefault.this, str, Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                    break;
                case MSG_COMPLETE:
                    Platform mPlatform = (Platform) message.obj;
                    String json = mPlatform.getDb().exportData();
                    WeiXinBean mWeiXinBean = JSON.parseObject(json, WeiXinBean.class);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // If put throws, the object keeps whatever fields were added before the
                        // failure and is still sent to the page.
                        jsonObject.put("uid", SPManager.getUId(OneBannerDefault.this));
                        jsonObject.put("openid", mWeiXinBean.getOpenid());
                        jsonObject.put("ticket", SPManager.getTicket(OneBannerDefault.this));
                        String signcont = mWeiXinBean.getOpenid() + SPManager.getTicket(OneBannerDefault.this) + SPManager.getUId(OneBannerDefault.this) + "YOUR_SIGN_SALT";
                        jsonObject.put("sign", MD5Util.md5(signcont));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ILog.d("JSONException");
                    }
                    ILog.d(json);
                    ILog.d("object-----" + jsonObject.toString());
                    // The JSON text is placed inside single quotes in the JavaScript call, so the
                    // page receives it as a string.
                    webView.loadUrl("javascript:getOpenId('" + jsonObject.toString() + "')");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing on a plain Handler.
            return false;
        }
    });
    /**
     * Set by thirdLogin each time it runs; the handler reads the platform from the Message instead
     * of this field.
     */
    private Platform platform;

    /**
     * Opens the chat directly when write-storage permission is already granted; otherwise it
     * requests the permission with code 1 and returns.
     */
    private void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    /**
     * Shared between the buyNew branches, the case 12 callback and joinQQGroup; each buyNew call
     * replaces it.
     */
    private Intent mIntent;

    /**
     * The Glide-based image loader is set on the chat SDK before its activity is launched from the
     * builder's Intent.
     */
    private void conversation() {
        Intent intent = new MQIntentBuilder(this).build();
        MQImage.setImageLoader(new MQGlideImageLoader4());
        startActivity(intent);
    }


    /**
     * Uses the shared mIntent, so it relies on buyNew having just created it, and the payload key
     * is appended to the fixed URI. It returns false if startActivity throws, for example when no
     * installed app handles the URI.
     */
    public boolean joinQQGroup(String key) {
        mIntent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(mIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5, any resultCode hands the stored ticket to the page's
        // getSomethingAndSetCookie function.
        if (requestCode == 5) {
            webView.loadUrl("javascript:getSomethingAndSetCookie('" + SPManager.getTicket(this) + "')");
        }
    }
}
