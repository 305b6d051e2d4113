/*
 * A LinearLayout that inflates a WebView, loads the bundled page webgl_info.html with JavaScript
 * on, and exposes JsInterface to it under the name "android". The page calls jsToApp with a string
 * that is parsed into version and renderer; non-empty values are saved to PrefsStore and the pair
 * goes to the WebGListener.
 */
package com.sh.sdk.shareinstall.helper;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sh.sdk.shareinstall.R;
import com.sh.sdk.shareinstall.util.PrefsStore;
import com.sh.sdk.shareinstall.listener.WebGListener;
import com.sh.sdk.shareinstall.model.WebGLModel;

public class GetWebGLInfo extends LinearLayout {

    private Context context;
    private WebView webView;
    private WebGListener listener;

    public GetWebGLInfo(Context context) {
        this(context, null);
    }

    public GetWebGLInfo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetWebGLInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so jsToApp can write to PrefsStore.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_translucent, this, true);
        initWebView();
    }




    /**
     * 初始化WebVeiw
     */
    private void initWebView() {

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registered before loadUrl because an injected object becomes visible to script only on
        // the next page load.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.loadUrl("file:///android_asset/webgl_info.html");
    }

    /**
     * 设置结果监听
     */
    public void setWebGListener(WebGListener listener) {
        this.listener = listener;
    }

    /**
     * 通知结果
     */
    private void notifyResult(String gv, String gr) {
        // With no listener set when the page reports, the result is only kept in prefs.
        if (listener != null) {
            listener.onGetWebFinish(gv, gr);
        }
    }


    public class JsInterface {
        /**
         * 提供给H5调用
         */
        @JavascriptInterface
        public void jsToApp(final String info) {

            try {
                WebGLModel webGLModel = WebGLParser.getInstance().parse(info);
                // Empty values are skipped, so a value stored earlier survives.
                if (!TextUtils.isEmpty(webGLModel.getVersion())) {
                    PrefsStore.putString(context, "webgl_gv", webGLModel.getVersion());
                }
                if (!TextUtils.isEmpty(webGLModel.getRenderer())) {
                    PrefsStore.putString(context, "webgl_gr", webGLModel.getRenderer());
                }
                // Values are passed even when empty.
                notifyResult(webGLModel.getVersion(), webGLModel.getRenderer());
            } catch (Exception e) {
                e.printStackTrace();
                // Any error, including a null model, reports two empty strings, so every call
                // still reaches the listener once.
                notifyResult("", "");
            }
        }
    }
}
