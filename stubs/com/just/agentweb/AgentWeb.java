// Stand-in for AgentWeb (com.just.agentweb, not on Maven Central): a plain WebView put into the parent, with back through its history.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    /** The steps of building one AgentWeb; each returns the same builder. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /**
         * Does nothing in this stub, so no progress bar shows while a page loads. In AgentWeb,
         * this puts a default progress indicator above the page.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, params);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }

    /** The page's share of the activity's life. */
    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                webView.destroy();
            }
        };
    }
}
