/*
 * Shows a shared web page inside a floating live-room window: teachers and assistants type an
 * address and publish it or take it back, and every other user just sees the page the room state
 * says is open. Room state arrives as LPWebPageInfoModel updates from the toolbox view model.
 * Those updates drive the publish button, the search bar and the WebView. If the partner config
 * enables iframe mode, the WebView instead loads a template page. URLs and explorer broadcasts
 * then travel to that template through a JavaScript "bridge" in both directions. Until the
 * template reports it has loaded, outgoing messages are held in a cache and a pending URL is kept,
 * and both are replayed afterwards.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTBaseModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.ppt.BJWebViewImpl;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow2;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.base.RxClickKt;
import com.baijiayun.liveuibase.utils.BaseUIUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BrowserWindow extends BaseTitleWindow2 {
    private final String TAG = BrowserWindow.class.getCanonicalName();
    /**
     * Set to null in onDestroy; posted callbacks and the JavaScript entry point check for null
     * before touching it.
     */
    private BJWebViewImpl webView;


    private boolean enableOpenWebPageWithIframe;//配置 web 打开模式，true代表 iframe，false 代表 webview
    /**
     * Stays false until the template page sends template_load_success through send(). While false,
     * receive() caches messages and openUrl() only remembers the address.
     */
    private boolean templateLoadSuccess;//模版 load 成功
    private static final String WEB_PAGE_INFO = "web_page_info";
    private final static String TEMPLATE_LOAD_SUCCESS = "template_load_success";
    private final static String BROADCAST_SEND = "broadcast_send";
    private final static String BROADCAST_CACHE_REQ = "broadcast_cache_req";
    private final static String BJY_EXPLORER_PAGE_INFO = "bjy_explorer_page_info";

    /**
     * Address requested before the template finished loading; replayed and reset to empty once the
     * template reports success.
     */
    private String url = "";
    /**
     * Keyed by message key, so a later message with the same key replaces an earlier one and only
     * the latest value per key is replayed.
     */
    private final Map<String, LPKVModel> caches = new ConcurrentHashMap<>();//网页缓存队列

    private EditText etUrl;
    private ImageView ivRefresh;
    private LinearLayout flSearch;
    private TextView tvTips;
    private Button btnPublish;
    /**
     * True while this user has a page published, and it picks what the publish button and the
     * close icon do. It is set from room updates and flipped locally when the button is clicked.
     */
    private boolean isPublished;
    /**
     * Set to true when a publish request is sent and to false when a take-back request is sent; it
     * is not read inside this class.
     */
    public boolean isAdd;
    private CheckBox allowOperateCb;
    private CompositeDisposable disposables;

    /**
     * initView must run first, because initListener and subscribe use the views it looks up and
     * the iframe flag it computes.
     */
    public BrowserWindow(Context context) {
        super(context);
        initView(context);
        initListener(context);
        subscribe(context);
    }

    private void initView(final Context context) {
        templateLoadSuccess = false;
        // Iframe mode needs both the config switch and a non-empty template address; if either is
        // missing, URLs are loaded straight into the WebView.
        enableOpenWebPageWithIframe =  routerListener.getLiveRoom().getPartnerConfig().enableOpenWebPageWithIframe
                && !TextUtils.isEmpty( routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);
        ivRefresh = $.id(R.id.window_publish_browser_iv_refresh).view();
        flSearch = $.id(R.id.window_publish_browser_layout_search).view();
        webView = $.id(R.id.window_publish_browser_web_view).view();
        btnPublish = $.id(R.id.window_publish_browser_btn_publish).view();
        tvTips = $.id(R.id.window_publish_browser_tv_tips).view();
        etUrl = $.id(R.id.window_publish_browser_et_url).view();
        allowOperateCb = $.id(R.id.window_publish_browser_cb).view();
        $.id(R.id.window_publish_browser_clear).clicked(v -> {
            etUrl.setText("");
        });
        webView.clearCache(true);
        webView.clearHistory();
        // Exposes this object to page scripts as "bridge", so the template can call send(), and
        // receive() can call bridge.receive back in the page.
        webView.enableJavaScript(this, "bridge");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 允许http和https混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //适配移动端
        String userAgentString = webView.getSettings().getUserAgentString();
        // A user agent that lacks "Mobile" gets "Safari" rewritten to "Mobile Safari" so pages
        // serve their mobile layout; agents already containing "Mobile" are left alone.
        if(!userAgentString.contains("Mobile")){
            String rs = userAgentString.replace("Safari", "Mobile Safari");
            webView.getSettings().setUserAgentString(rs);
        }
        if (enableOpenWebPageWithIframe) {
            webView.loadUrl( routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);
        }
        allowOperateCb.setVisibility( routerListener.getLiveRoom().getPartnerConfig().enableStudentOperateWebpage?View.VISIBLE:View.GONE);
        // Returning true consumes the touch, so canTouch decides whether the page ignores the
        // user's gestures.
        webView.setOnTouchListener((v, event) -> canTouch());
        webView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                try {
                    String target = request.getUrl().toString();
                    // Non-http schemes are handed to the system as a browsable VIEW intent. Every
                    // http or https address is reloaded here explicitly, and returning true below
                    // keeps the WebView from navigating on its own.
                    if (!target.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                    } else {
                        BrowserWindow.this.webView.loadUrl(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "shouldOverrideUrlLoading: " + e.getLocalizedMessage() );
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // In iframe mode the WebView only ever shows the template, so its address must
                    // not overwrite the address field.
                    if (!enableOpenWebPageWithIframe) {
                        etUrl.setText(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onPageFinished : " + e.getLocalizedMessage() );
                }
            }
        });

        LPWebPageInfoModel webPageInfoModel = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        // Teachers and assistants get the search bar and publish controls. If the room already has
        // a page open, they land in the published state showing that page.
        if (hasTeacherOrAssistantAuth()) {
            flSearch.setVisibility(View.VISIBLE);
            if (webPageInfoModel != null) {
                btnPublish.setText(context.getString(webPageInfoModel.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                if (webPageInfoModel.isOpenStatus()) {
                    isPublished = true;
                    openUrl(webPageInfoModel.url);
                    btnPublish.setEnabled(true);
                    flSearch.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                }
            }
        } else {
            // Everyone else loses the footer, the maximize and sync icons and the close icon, and
            // only follows an open page.
            rlFooterContainer.setVisibility(View.GONE);
            ivMaxFull.setVisibility(View.GONE);
            ivMaxSync.setVisibility(View.GONE);
            showClose(false);
            if (webPageInfoModel != null && webPageInfoModel.isOpenStatus()) {
                openUrl(webPageInfoModel.url);
            }
        }

        title(context.getString(R.string.bjy_base_browser_title));
        $.id(R.id.window_publish_browser_tips)
        .text(!isPublished && hasTeacherOrAssistantAuth() || !enableOpenWebPageWithIframe ? R.string.bjy_base_browser_not_open_tips : R.string.string_gc_user_loading);
    }


    /**
     * Returns true, which blocks touches, only when a page model exists, its allowOperate is not 1
     * and the current user is a Student. Teachers, assistants and permitted students can interact.
     * The model is read again on every touch, so permission changes apply immediately.
     */
    private boolean canTouch() {
        LPWebPageInfoModel webPageInfoModel = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        if (webPageInfoModel != null
                && webPageInfoModel.allowOperate != 1
                && routerListener.getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Student) {
            return true;
        }
        return false;
    }

    private void subscribe(Context context) {
        disposables = new CompositeDisposable();
        //点击“允许学生操作”后同步网页信息
        disposables.add(RxClickKt.clicks(allowOperateCb).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(__ -> {
            LPWebPageInfoModel webPageInfo = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
            if (webPageInfo == null) return;
            webPageInfo.allowOperate = allowOperateCb.isChecked() ? 1 : 0;
            webPageInfo.actionType = 1;
            routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(webPageInfo);
        }));
        disposables.add(routerListener.getLiveRoom().getToolBoxVM().getObservableOfWebPageInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(webPageInfoModel -> {
                    // actionType 0 means the page was opened or closed, and only teachers and
                    // assistants update their controls for it. Any other value is a permission
                    // change, which every user mirrors in the checkbox.
                    if (webPageInfoModel.actionType == 0) {
                        //更新网页打开
                        if (hasTeacherOrAssistantAuth()) {
                            btnPublish.setText(context.getString(webPageInfoModel.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                            btnPublish.setEnabled(true);
                            if (webPageInfoModel.isOpenStatus()) {
                                isPublished = true;
                                openUrl(webPageInfoModel.url);
                                flSearch.setVisibility(View.GONE);
                                tvTips.setVisibility(View.GONE);
                            } else {
                                // On take-back the load is stopped and the search bar returns, but
                                // the current page stays on screen.
                                webView.stopLoading();
                                isPublished = false;
                                flSearch.setVisibility(View.VISIBLE);
                                tvTips.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //更新普通用户的触摸时间屏蔽
                        allowOperateCb.setChecked(webPageInfoModel.allowOperate == 1);
                        webView.setOnTouchListener((v, event) -> canTouch());
                    }
                }));

        if (enableOpenWebPageWithIframe) {
            // Live broadcasts and cached broadcasts share one handler, so a user who joins late
            // gets the last page state the same way as a live update.
            disposables.add(routerListener.getLiveRoom().getObservableOfBroadcast()
                    .mergeWith(routerListener.getLiveRoom().getObservableOfBroadcastCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(lpKVModel -> {
                        if (BJY_EXPLORER_PAGE_INFO.equals(lpKVModel.key)) {//只监听打开网页信令
                            if (lpKVModel.value instanceof JsonPrimitive) {
                                // A value that arrives as a JSON string is parsed into an object
                                // first, so the currentPage check below can read its fields.
                                lpKVModel.value = LPJsonUtils.parseString(((JsonPrimitive) lpKVModel.value).getAsString(), Object.class);
                            }
                            if (lpKVModel.value != null
                                    && LPJsonUtils.toJsonObject(lpKVModel.value).has("currentPage")) {//只转发带 currentPage 的消息
                                receive(lpKVModel);
                            }
                        }
                    }));
        }
    }


    /**
     * 删除打开网页缓存中的消息
     */
    public void clearBroadcastCache() {
        // Overwrites the explorer page broadcast with an empty object, so a later cache request
        // finds nothing that has currentPage and receive() is not called.
        routerListener.getLiveRoom().sendBroadcast(BJY_EXPLORER_PAGE_INFO, new Object(), true);
    }


    private void initListener(final Context context) {

        if (hasTeacherOrAssistantAuth()) {
            //窗口的大小和位置改变出发回调
            setOnWindowRepositionListener(new BaseWindow.OnWindowRepositionListener() {
                @Override
                public void onWindowMove(int x, int y) {
                    // Position changes are reported only while the window is not maximized to full
                    // screen, and only for teachers and assistants. The Tuple carries the action
                    // name, the window id and the new coordinates.
                    if (!isMaxInFull && hasTeacherOrAssistantAuth()) {
                        BrowserChangeListener browserChangeListener = getBrowserChangeListener();
                        if (browserChangeListener != null) {
                            browserChangeListener.onRepositionWebpage(new Tuple("move", getId(), x, y));
                        }
                    }

                }

                @Override
                public void OnWindowScale(int x, int y) {
                    if (!isMaxInFull && hasTeacherOrAssistantAuth()) {
                        BrowserChangeListener browserChangeListener = getBrowserChangeListener();
                        if (browserChangeListener != null) {
                            browserChangeListener.onRepositionWebpage(new Tuple("scale", getId(), x, y));
                        }
                    }
                }
            });
        }

        ivClose.setOnClickListener(v -> {
            BrowserChangeListener browserChangeListener = getBrowserChangeListener();
            // For a teacher or assistant, close takes back a published page and otherwise only
            // closes the local browser. For students nothing happens, and their close icon is
            // hidden anyway.
            if (hasTeacherOrAssistantAuth() && browserChangeListener != null) {
                if (isPublished) {
                    browserChangeListener.onCloseBrowser();
                } else {
                    browserChangeListener.onOpenBrowser(false);
                }
            }
        });

        ivRefresh.setOnClickListener(v -> openUrl(etUrl.getText().toString().trim()));

        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etUrl.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's Go action opens the typed address and enables refresh and
            // publish. Returning false for other actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                openUrl(v.getText().toString().trim());
                BaseUIUtils.hideSoftInput(etUrl, context);
                ivRefresh.setEnabled(true);
                btnPublish.setEnabled(true);
                return true;
            }
            return false;
        });

        btnPublish.setOnClickListener(v -> {

            //1.修改本地状态
            //2.发送web_page_info
            LPWebPageInfoModel webPageInfoModel = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
            // A fresh model is used when the room has none yet. Its id defaults to the current
            // user's number, so getId() and other users can tell whose page it is.
            if (webPageInfoModel == null) {
                webPageInfoModel = new LPWebPageInfoModel();
            }
            webPageInfoModel.allowOperate = allowOperateCb.isChecked() ? 1 : 0;
            if (TextUtils.isEmpty(webPageInfoModel.id)) {
                webPageInfoModel.id = routerListener.getLiveRoom().getCurrentUser().getNumber();
            }
            if (isPublished) {
                //已经在推送中，现在状态为取回
                webPageInfoModel.status = 0;
                isPublished = false;
                isAdd = false;
            } else {
                webPageInfoModel.status = 1;
                String tmpUrl = etUrl.getText().toString().trim();
                if (!(tmpUrl.startsWith("http://") || tmpUrl.startsWith("https://"))) {
                    tmpUrl = "https://" + tmpUrl;
                }
                webPageInfoModel.url = tmpUrl;
                isPublished = true;
                isAdd = true;
            }
            // actionType 0 tells every subscriber this is an open or close change and not a
            // permission change.
            webPageInfoModel.actionType = 0;
            routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(webPageInfoModel);
            BrowserChangeListener browserChangeListener = getBrowserChangeListener();
            if (browserChangeListener != null) {
                browserChangeListener.onOpenWebpage(this);
            }
            LPLogger.d(TAG, "requestOpen : " + webPageInfoModel.url);
        });
    }

    private void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "https://" + url;
        }
        if (enableOpenWebPageWithIframe) {
            // If the template has not loaded, the address is only remembered. sendInMainThread
            // opens it after template_load_success arrives.
            if (!templateLoadSuccess) {
                this.url = url;
                return;
            }
            etUrl.setText(url);
            IUserModel user = routerListener.getLiveRoom().getCurrentUser();
            StringBuilder sb = new StringBuilder(url);
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("userNumber=").append(user.getNumber());
            sb.append("&userName=").append(CommonUtils.encodeUTF8(user.getName()));
            sb.append("&classId=").append( routerListener.getLiveRoom().getRoomInfo().getRoomId());
            sb.append("&userType=").append(user.getType().getType());
            String url1 = CommonUtils.encodeUTF8(sb.toString());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("url",url1);
            LPKVModel lpKvModel = new LPKVModel();
            lpKvModel.key = WEB_PAGE_INFO;
            lpKvModel.value = jsonObject;
            receive(lpKvModel);
        } else {
            webView.loadUrl(url);
        }
        // The WebView is made visible in case it had been set to GONE. Iframe mode reaches this
        // line only after the template has loaded.
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送预处理的消息
     */
    private void receive(LPKVModel lpBaseModel) {
        if (webView == null) {
            return;
        }
        if (!templateLoadSuccess) {
            caches.put(lpBaseModel.key, lpBaseModel);
            return;
        }

        // The null check is repeated inside the posted block, because the window may be destroyed
        // between posting and running.
        webView.post(() -> {
            if (webView != null) {
                LPAnimPPTBaseModel baseModel = new LPAnimPPTBaseModel();
                baseModel.name = "rs_receive";
                baseModel.data = LPJsonUtils.toJsonObject(lpBaseModel);
                webView.loadUrl("javascript:bridge.receive(" + LPJsonUtils.toString(baseModel) + ")");
            }
        });
    }

    /**
     * Expects JSON with a "name" string and a "data" object that maps onto LPKVModel. Input
     * without "name" is ignored, and any name other than the three handled below does nothing.
     */
    private void sendInMainThread(String d) {
        JsonObject jsonObject = LPJsonUtils.toJsonObject(d);
        String name;
        LPKVModel kvModel;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
            JsonElement dataElement = jsonObject.get("data");
            kvModel = LPJsonUtils.parseJsonObject(dataElement.getAsJsonObject(), LPKVModel.class);
        } else {
            return;
        }
        switch (name) {
            case TEMPLATE_LOAD_SUCCESS://模板 load 成功，顺序发出缓存消息
                // The cache is flushed only the first time the template reports success. A
                // repeated success message just opens any pending address.
                if (!templateLoadSuccess) {//首次加载成功，发出并清除缓存
                    templateLoadSuccess = true;
                    for (LPKVModel lpBaseModel : caches.values()) {
                        receive(lpBaseModel);
                    }
                    caches.clear();
                }
                templateLoadSuccess = true;
                //如果有为空的地址，且需要直接打开的地址，则load
                if (!TextUtils.isEmpty(url)) {
                    openUrl(url);
                    url = "";
                }
                break;

            // In iframe mode a non-empty key in the request triggers a cache fetch, always for the
            // explorer page key. The reply arrives through the broadcast-cache stream set up in
            // subscribe().
            case BROADCAST_CACHE_REQ:
                if (enableOpenWebPageWithIframe) {
                    if (kvModel != null && !TextUtils.isEmpty(kvModel.key)) {
                        routerListener.getLiveRoom().requestBroadcastCache(BJY_EXPLORER_PAGE_INFO);
                    }
                }
                break;

            case BROADCAST_SEND:
                // Only teachers and assistants relay the page's value, always under the explorer
                // page key and with the same third argument as clearBroadcastCache.
                if (kvModel != null && !TextUtils.isEmpty(kvModel.key)) {
                    if (hasTeacherOrAssistantAuth()) {
                        routerListener.getLiveRoom().sendBroadcast(BJY_EXPLORER_PAGE_INFO, kvModel.value, true);
                    }
                }
                break;

        }
    }

    /**
     * JavaScript bridge calls are posted to the view's thread. Messages are handled only while the
     * WebView shows the template's origin, so other pages loaded in it cannot drive these actions.
     */
    @JavascriptInterface
    public void send(String d) {
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            if (webView != null && isTemplatePage()) {
                sendInMainThread(d);
            }
        });
    }

    private boolean isTemplatePage() {
        String template = routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage;
        if (!enableOpenWebPageWithIframe || TextUtils.isEmpty(template) || webView.getUrl() == null) {
            return false;
        }
        Uri page = Uri.parse(webView.getUrl());
        Uri tpl = Uri.parse(template);
        return TextUtils.equals(page.getScheme(), tpl.getScheme())
                && TextUtils.equals(page.getHost(), tpl.getHost()) && page.getPort() == tpl.getPort();
    }

    @Override
    public void scaleTo(int x, int y) {
        super.scaleTo(x, y);
    }

    @Override
    public String getId() {
        // The published page's id if the room has one, otherwise the current user's number. It
        // identifies this window in reposition events.
        LPWebPageInfoModel webPageInfoModel =  routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        if (webPageInfoModel != null && !TextUtils.isEmpty(webPageInfoModel.id)) {
            return webPageInfoModel.id;
        } else {
            return  routerListener.getLiveRoom().getCurrentUser().getNumber();
        }
    }

    @Override
    protected void onCreateContentView(Context context) {
        // The content layout must provide every view id that initView looks up, because the
        // constructor resolves them right after inflation.
        LayoutInflater.from(context).inflate(R.layout.window_publish_browser, rlContentContainer);
    }

    @Override
    protected void onCreateFooterView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_base_broswer_fotter, rlFooterContainer);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared first so no room update reaches a destroyed view. The WebView
        // is then detached from its parent, destroyed and nulled, which makes later bridge calls
        // and posted blocks return early.
        if (disposables != null) {
            disposables.clear();
        }
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    /**
     * The base window keeps a single generic listener; only one that implements
     * BrowserChangeListener gets browser events, and otherwise null is returned and the calls are
     * skipped.
     */
    private BrowserChangeListener getBrowserChangeListener() {
        if (windowChangeListener instanceof BrowserChangeListener) {
            return (BrowserChangeListener) windowChangeListener;
        }
        return null;
    }

    public void setBrowserChangeListener(BrowserChangeListener browserChangeListener) {
        this.windowChangeListener = browserChangeListener;
    }

    /**
     * Browser-specific callbacks on top of the base window listener, covering publishing, closing,
     * reopening and window moves and resizes.
     */
    public interface BrowserChangeListener extends BaseTitleWindow2.WindowChangeListener {
        void onOpenWebpage(BrowserWindow window);

        void onCloseBrowser();

        void onOpenBrowser(boolean isPre);

        void onRepositionWebpage(Tuple data);
    }
}
