/*
 * Hosts a JavaScript document player page inside a WebView, receives its callbacks through a
 * bridge object named "android", and drives it by injecting javascript: calls such as pageChange,
 * animationChange, resetWithMeta and the drawing calls. Page, animation and history instructions
 * that arrive before the page reports completion are parked in fields, and dpLoadComplete flushes
 * them. Most work is posted to the UI thread, so the shared fields and the single jsBuilder are
 * used from one thread. A CoverView child shows the page image and follows the scale type. The
 * nested clients watch for the player URL finishing without reporting completion and schedule
 * delayed reloads of the stored frame URL through recoverFrame.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bokecc.sdk.mobile.live.dp.DpConstants;
import com.bokecc.sdk.mobile.live.event.DocLoadEvent;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.ThreadUtils;
import com.bokecc.sdk.mobile.live.widget.DocView.DocViewEventListener;
import com.bokecc.sdk.mobile.live.widget.DocView.ScaleType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@Deprecated
public class DocWebViewbak extends WebView {
  /**
   * The tag is taken from DocWebView, so this class logs under that class's simple name.
   */
  private static final String E = DocWebView.class.getSimpleName();

  /**
   * Set by loadFrameUrl and reloaded by recoverFrame; resetState nulls it, which stops any further
   * recovery reloads.
   */
  private String frameUrl = null;
  /**
   * Page instruction waiting for the player to load; cleared once sendPageChange succeeds.
   */
  private String currentPageInstruct = null;
  /**
   * Animation instruction waiting for the player; cleared once sendAnimationChange succeeds.
   */
  private String currentAnimationInstruct = null;
  /**
   * Output of transHistory held until the player has loaded; consumed and nulled by dpLoadComplete
   * or setHistoryMeta.
   */
  private String historyMeta = null;
  /**
   * Becomes true only in dpLoadComplete and gates every queued injection; package-private so
   * DocWebViewClient can read it.
   */
  boolean loaded = false;
  /**
   * recoverFrame does not reload while this is true; checkDpLoad and the reset methods set it back
   * to false.
   */
  boolean frameRecovering = false;
  private CoverView coverView;
  /**
   * Last parsed page instruction, kept so slider reloads, restores and redraws can rebuild the
   * page call.
   */
  private JSONObject pageAction;
  private String backgroundColor = "#ffffff";
  /**
   * Unlike currentAnimationInstruct this is never cleared after sending, so dpReloadSuccess and
   * restoreFrame can replay the last animation.
   */
  private String pendingAnimation;
  /**
   * While true, setScaleType ignores every request and configuration changes trigger a page
   * resize.
   */
  private boolean docFitWidth;
  private boolean scrollable = true;
  private boolean pageModeActive = false;
  private DocViewEventListener eventListener;
  /**
   * Document size from the latest changePage; zero means unknown, and computeSize then returns
   * null.
   */
  private int docWidth, docHeight;
  private HideCoverTask hideCoverTask;
  private ResizeTask resizeTask;
  private ScaleType scaleType = ScaleType.CENTER_INSIDE;
  /**
   * One scratch buffer reused by every injection; each user empties it first, so posted runnables
   * must not interleave.
   */
  private StringBuilder jsBuilder = new StringBuilder();
  /**
   * Starts at 1 and counts consecutive dpReloadFail calls until the failure is reported.
   */
  private int reloadCount = 1;

  public DocWebViewbak(Context context) {
    super(context);
    initWebView(context);
  }

  public DocWebViewbak(Context context, AttributeSet attrs) {
    super(context, attrs);
    initWebView(context);
  }

  @JavascriptInterface
  public void log(String message) {
  }

  /**
   * Called by the page on a bridge thread; loaded is set at once and again on the UI thread before
   * the queued work runs.
   */
  @JavascriptInterface
  public void dpLoadComplete() {
    loaded = true;
    post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        ELog.i(E, "JavascriptInterface dp Load success. historyMeta = null ?" + (historyMeta == null));
        ELog.i(E, "JavascriptInterface dp Load success. currentPageJsInstruct = null ?" + (currentPageInstruct == null));
        ELog.i(E, "JavascriptInterface dp Load success. currentAnimationJsInstruct = null ?" + (currentAnimationInstruct == null));
        // Reapplies the stored background colour, since setBackgroundColor may have injected its
        // CSS before the player existed.
        evaluateJs(buildDocCssJs(backgroundColor));
        // History is replayed before the pending page and animation, so those calls are sent after
        // resetWithMeta.
        if (historyMeta != null) {
          if (jsBuilder.length() > 0) {
            jsBuilder.delete(0, jsBuilder.length());
          }
          evaluateJs(jsBuilder.append("javascript:window.resetWithMeta(")
          .append(historyMeta).append(")").toString());
          historyMeta = null;
        }
        if (currentPageInstruct != null) {
          // Because loaded is already true here, a non-null instruction is always sent and
          // cleared.
          if (sendPageChange(currentPageInstruct)) {
            currentPageInstruct = null;
          }
        }
        if (currentAnimationInstruct != null) {
          // playAnimation posts its own runnable that sets and sends the instruction again, so the
          // field can be cleared right away.
          playAnimation(currentAnimationInstruct);
          currentAnimationInstruct = null;
        }
        if (coverView != null) {
          // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
          int color = Color.parseColor(backgroundColor);
          coverView.setBackgroundColor(color);
        }
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(0);
        }
        // Listener and event bus hear of a completed load only after all queued instructions have
        // been injected.
        CCEventBus.getDefault().post(new DocLoadEvent(100));
      }
    });
  }

  @JavascriptInterface
  public void dpLoadError() {
    ELog.i(E, "JavascriptInterface dp dpLoadError");
    post(new Runnable() {
      @Override
      public void run() {
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(3);
        }
      }
    });
  }

  /**
   * The pending page is cleared on the UI thread, but the listener is called directly on the
   * bridge thread here, as in dpAnimateComplete and dpwhiteBoardComplete.
   */
  @JavascriptInterface
  public void dpImageLoadComplete(int width, int height) {
    ELog.i(E, "JavascriptInterface dpImageLoadComplete");
    post(new Runnable() {
      @Override
      public void run() {
        currentPageInstruct = null;
      }
    });
    if (eventListener != null) {
      eventListener.docLoadCompleteFailedWithIndex(2);
    }
  }

  @JavascriptInterface
  public void dpImageLoadError(String message) {
    ELog.i(E, "JavascriptInterface dp dpImageLoadError:" + message);
    post(new Runnable() {
      @Override
      public void run() {
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(4);
        }
      }
    });
  }

  @JavascriptInterface
  public void dpAnimateComplete(int width, int height) {
    ELog.i(E, "JavascriptInterface dp dpAnimateLoadComplete:" + width + " height:" + height);
    if (eventListener != null) {
      eventListener.docLoadCompleteFailedWithIndex(1);
    }
  }

  @JavascriptInterface
  public void dpAnimateLoadError(String msg) {
    ELog.i(E, "JavascriptInterface dp dpAnimateLoadError:" + msg);
    post(new Runnable() {
      @Override
      public void run() {
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(5);
        }
      }
    });
  }

  @JavascriptInterface
  public void dpwhiteBoardError(String msg) {
    ELog.i(E, "JavascriptInterface dp dpwhiteBoardError:" + msg);
    post(new Runnable() {
      @Override
      public void run() {
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(6);
        }
      }
    });
  }

  @JavascriptInterface
  public void dpwhiteBoardComplete(int width, int height) {
    ELog.i(E, "JavascriptInterface dp dpwhiteBoardComplete:" + width + " height:" + height);
    if (eventListener != null) {
      eventListener.docLoadCompleteFailedWithIndex(2);
    }
  }

  /**
   * Asks the player to reload using a rebuilt instruction; with no stored pageAction,
   * String.format writes the text null into the call.
   */
  @JavascriptInterface
  public void dpSliderError() {
    ELog.i(E, "JavascriptInterface dp dpSliderError");
    post(new Runnable() {
      @Override
      public void run() {
        String instruct = buildSliderInstruct(scaleType, pageAction);
        evaluateJs(String.format("javascript:dpSliderReload(%s)", instruct));
      }
    });
  }

  @JavascriptInterface
  public void animationSliderChange(int pageIndex) {
    ELog.i(E, "JavascriptInterface dp animationSliderChange:" + pageIndex);
  }


  /**
   * A success resets the failure counter, then replays the last animation before reporting index
   * 7.
   */
  @JavascriptInterface
  public void dpReloadSuccess() {
    ELog.i(E, "JavascriptInterface dp dpReloadSuccess");
    reloadCount = 1;
    post(new Runnable() {
      @Override
      public void run() {
        if (pendingAnimation != null) {
          playAnimation(pendingAnimation);
        }
        if (eventListener != null) {
          eventListener.docLoadCompleteFailedWithIndex(7);
        }
      }
    });
  }

  /**
   * Trace: the counter starts at 1, failures one to three raise it to 2, 3 and 4, and the fourth
   * consecutive failure finds 4, resets it to 1 and reports index 8; a reload is requested after
   * every failure, including the reported one.
   */
  @JavascriptInterface
  public void dpReloadFail() {
    ELog.i(E, "JavascriptInterface dp dpReloadFail ");
    if (reloadCount <= 3) {
      reloadCount++;
    } else {
      reloadCount = 1;
      if (eventListener != null) {
        eventListener.docLoadCompleteFailedWithIndex(8);
      }
    }
    post(new Runnable() {
      @Override
      public void run() {
        String instruct = buildSliderInstruct(scaleType, pageAction);
        evaluateJs(String.format("javascript:dpSliderReload(%s)", instruct));
      }
    });
  }

  /**
   * 添加web客户端
   *
   * @param context 上下文
   */
  private void initWebView(Context context) {
    // Requests important renderer priority, waived while the view is not visible.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, true);
    }
    // The cover is a child of this WebView, brought to the front and hidden until it is needed.
    coverView = new CoverView(context);
    coverView.setBackgroundColor(Color.WHITE);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.TOP;
    addView(coverView, lp);
    bringChildToFront(coverView);

    coverView.setVisibility(INVISIBLE);
    WebSettings webSettings = getSettings();
    webSettings.setJavaScriptEnabled(true); // 支持js
    webSettings.setDomStorageEnabled(true); // 支持缓存
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      setWebContentsDebuggingEnabled(true);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    webSettings.setBuiltInZoomControls(false); // 缩放
    webSettings.setSupportZoom(false);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 优先缩放适应
    webSettings.setTextZoom(100); // 字体缩放比例
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }
    CookieManager.getInstance().setAcceptCookie(true);
    // One client instance is shared with the chrome client, so page-finished and progress-100
    // share its loadFinished flag and checkDpLoad does its work once per page start.
    final DocWebViewClient wvc = new DocWebViewClient(this);
    setWebViewClient(wvc);
    setWebChromeClient(new DocChromeClient(this, wvc));
    // Exposes this object's @JavascriptInterface methods to the page as window.android.
    this.addJavascriptInterface(this, "android");
  }

  /**
   * Scales by the larger of the two ratios so the result covers the parent in both directions.
   * Example: parent 1000x500, doc 800x600 gives scaleX 1.25 and scaleY 0.83, so width stays 1000
   * and height becomes 1.25 × 600 = 750.
   */
  private Point computeSize(int parentWidth, int parentHeight) {
    // Returns null to avoid dividing by zero when the document size is not yet known.
    if (docWidth == 0 || docHeight == 0) {
      return null;
    }
    float scaleX = parentWidth * 1.0f / docWidth;
    float scaleY = parentHeight * 1.0f / docHeight;

    float finialWidth = parentWidth;
    float finialHeight = parentHeight;
    // 按较大的缩放比铺满，超出部分由父布局裁剪
    if (scaleX < scaleY) {
      finialWidth = scaleY * docWidth * 1.0f;
    } else {
      finialHeight = scaleX * docHeight * 1.0f;
    }
    return new Point((int) finialWidth, (int) finialHeight);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = View.MeasureSpec.getSize(widthMeasureSpec);
    int h = View.MeasureSpec.getSize(heightMeasureSpec);

    // CROP_CENTER measures to the covering size, FIT_XY to exactly one pixel more than each given
    // size, and every other type passes the specs through.
    if (scaleType == ScaleType.CROP_CENTER) {
      Point point = computeSize(w, h);
      if (point != null) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(point.x, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(point.y, View.MeasureSpec.EXACTLY));
      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    } else if (scaleType == ScaleType.FIT_XY) {
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(w + 1, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(h + 1, View.MeasureSpec.EXACTLY));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

  }

  /**
   * Returns true only when the call was injected; callers keep the instruction pending on false.
   */
  private boolean sendPageChange(String pagJsInstruct) {
    if (pagJsInstruct == null) {
      return false;
    }
    if (loaded) {
      if (jsBuilder.length() > 0) {
        jsBuilder.delete(0, jsBuilder.length());
      }
      evaluateJs(jsBuilder.append("javascript:pageChange(").append(pagJsInstruct).append(")").toString());
      return true;
    } else {
      return false;
    }
  }

  private boolean sendAnimationChange(String animationJsInstruct) {
    if (animationJsInstruct == null) {
      return false;
    }
    // Input that is not a JSON value is rejected here and reported as not sent.
    String animation = toJsonLiteral(animationJsInstruct);
    if (animation == null) {
      return false;
    }
    if (loaded) {
      if (jsBuilder.length() > 0) {
        jsBuilder.delete(0, jsBuilder.length());
      }
      evaluateJs(jsBuilder.append("javascript:animationChange(").append(animation).append(")").toString());
      return true;
    } else {
      return false;
    }
  }

  /**
   * Parses only the first JSON value and re-serialises it as a JS literal. Examples: an object or
   * array is re-serialised, bare text abc becomes "abc", 12 stays 12; the literal null, empty
   * input or a parse error all yield null.
   */
  private static String toJsonLiteral(String data) {
    if (data == null) {
      return null;
    }
    try {
      Object value = new JSONTokener(data).nextValue();
      if (value instanceof JSONObject || value instanceof JSONArray) {
        return value.toString();
      }
      if (value instanceof String) {
        return JSONObject.quote((String) value);
      }
      if (value instanceof Number || value instanceof Boolean) {
        return String.valueOf(value);
      }
    } catch (JSONException e) {
      ELog.e(E, "toJsonLiteral Exception:" + e.getMessage());
    }
    return null;
  }

  private static String buildDocCssJs(String color) {
    // JSONObject.quote escapes the colour and the newline, so the CSS reaches setDocCss as one
    // valid JS string.
    return "javascript:window.setDocCss(" + JSONObject.quote("background-color:" + color + ";\n" + "display:inline-block;") + ")";
  }

  /**
   * Returns null without an action. For FIT_XY it works on a copy and overwrites width and height
   * with the current view size, inside "value" when present or else at the top level; e.g. a
   * 720x405 view yields width 720 and height 405. A JSON error gives null.
   */
  private String buildSliderInstruct(ScaleType type, JSONObject originPageAction) {
    if (originPageAction == null) {
      return null;
    }

    if (type == ScaleType.FIT_XY) {
      try {
        // Before the first layout these sizes are 0.
        int w = this.getWidth();
        int h = this.getHeight();
        JSONObject pageChangeObject = new JSONObject(originPageAction.toString());
        if (pageChangeObject.has("value")) {
          JSONObject value = pageChangeObject.getJSONObject("value");
          value.put("width", w);
          value.put("height", h);
          pageChangeObject.put("value", value);
        } else {
          pageChangeObject.put("width", w);
          pageChangeObject.put("height", h);
        }

        return pageChangeObject.toString();
      } catch (JSONException e) {
        ELog.e(E, "set scale type Exception:" + e.getMessage());
      }

      ELog.e(E, "transformInstruction Failed, can't final any doc scale type");
      return null;
    }

    return originPageAction.toString();
  }

  private void saveOriginalAction(String pageChangeJsInstruct) {
    // On a null or unparsable instruction pageAction keeps its earlier value.
    if (pageChangeJsInstruct == null) {
      return;
    }
    try {
      pageAction = new JSONObject(pageChangeJsInstruct);
    } catch (JSONException e) {
      ELog.i(E, "saveOriginalPagAction Exception:" + e.getMessage());
    }
  }

  /**
   * Clears page and load state, but keeps pendingAnimation, the document size, scale type and
   * background colour.
   */
  private void resetState() {
    if (coverView != null) {
      coverView.reset();
    }
    frameUrl = null;
    pageAction = null;
    loaded = false;
    frameRecovering = false;
    currentPageInstruct = null;
    currentAnimationInstruct = null;
    historyMeta = null;
  }

  private void redrawCurrentPage() {
    post(new Runnable() { // 刷新当前页
      @Override
      public void run() {
        // The result of sendPageChange is dropped, so nothing is queued if the player has not
        // loaded.
        String pageChange = buildSliderInstruct(scaleType, pageAction);
        if (pageChange != null) {
          sendPageChange(pageChange);
        }
      }
    });
  }

  public void loadBlank() {
    post(new Runnable() {
      @Override public void run() {
        DocWebViewbak.this.loadUrl("about:blank");
      }
    });
  }

  public void reloadSlider() {
    // A manual reload restarts the failure count so dpReloadFail gets its full round of retries.
    reloadCount = 1;
    post(new Runnable() {
      @Override
      public void run() {
        String instruct = buildSliderInstruct(scaleType, pageAction);
        evaluateJs(String.format("javascript:dpSliderReload(%s)", instruct));
      }
    });
  }

  public void setDocFitWidth(boolean docFitWidth) {
    this.docFitWidth = docFitWidth;
    if (coverView != null) {
      coverView.setDocFitWidth(docFitWidth);
    }
  }

  public boolean isFitWidth() {
    return docFitWidth;
  }

  public void playAnimation(final String animationJsInstruct) {
    post(new Runnable() {
      @Override
      public void run() {
        // Both fields take the instruction; only the current one is cleared on success, while
        // pendingAnimation stays for later replay.
        currentAnimationInstruct = animationJsInstruct;
        pendingAnimation = animationJsInstruct;
        if (sendAnimationChange(currentAnimationInstruct)) {
          currentAnimationInstruct = null;
        }
      }
    });
  }

  /**
   * 清除涂鸦
   */
  public void clearDrawing() {
    post(new Runnable() {
      @Override
      public void run() {
        if (loaded) {
          evaluateJs("javascript:window.clear()");
        }
      }
    });
  }

  /**
   * 执行画线
   *
   * @param originDraw 画线内容
   */
  public void cacheAndDraw(final String originDraw) {
    post(new Runnable() {
      @Override
      public void run() {
        // Drawing is dropped, not queued, while the player is not loaded.
        if (!loaded) {
          return;
        }
        String draw = toJsonLiteral(originDraw);
        if (draw == null) {
          return;
        }
        if (jsBuilder.length() > 0) {
          jsBuilder.delete(0, jsBuilder.length());
        }
        evaluateJs(jsBuilder.append("javascript:window.cacheAndDraw(").append(draw).append(")").toString());
      }
    });
  }

  /**
   * 缓存并画线
   *
   * @param drawMeta 画线内容
   */
  public void cacheHistoryDraws(final String drawMeta) {
    post(new Runnable() {
      @Override
      public void run() {
        // History draws are likewise dropped until the player has loaded.
        if (!loaded) {
          return;
        }
        String draws = toJsonLiteral(drawMeta);
        if (draws == null) {
          return;
        }
        if (jsBuilder.length() > 0) {
          jsBuilder.delete(0, jsBuilder.length());
        }
        evaluateJs(jsBuilder.append("javascript:window.cacheHistoryDraws(").append(draws).append(")").toString());
      }
    });
  }

  public void setBackgroundColor(final String colorString) {
    // Stored at once so dpLoadComplete uses the new colour even if this runnable has not run yet.
    backgroundColor = colorString;
    post(new Runnable() {
      @Override
      public void run() {
        if (coverView != null) {
          int color = Color.parseColor(colorString);
          coverView.setBackgroundColor(color);
        }
        backgroundColor = colorString;
        ELog.i(E, "background-color:" + backgroundColor);

        // Injected even before load; dpLoadComplete injects it again.
        evaluateJs(buildDocCssJs(backgroundColor));
      }
    });

  }


  /**
   * 改变页面
   *
   * @param JsInstruct 翻页指令
   */
  public void changePage(String JsInstruct) {
    // Reads url, mode, width and height from "value" when present, else from the top level. Width
    // and height persist in docWidth and docHeight; on a parse error url stays null and mode 0.
    if (JsInstruct == null) {
      return;
    }
    String url = null;
    int mode = 0;
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(JsInstruct);
      if (jsonObject.has("value")) {
        JSONObject value = jsonObject.getJSONObject("value");
        if (value.has("url")) {
          url = value.getString("url");
        }
        if (value.has("mode")) {
          mode = value.getInt("mode");
        }
        if (value.has("width")) {
          this.docWidth = value.getInt("width");
        }
        if (value.has("height")) {
          this.docHeight = value.getInt("height");
        }
      } else {
        if (jsonObject.has("url")) {
          url = jsonObject.getString("url");
        }
        if (jsonObject.has("mode")) {
          mode = jsonObject.getInt("mode");
        }
        if (jsonObject.has("width")) {
          this.docWidth = jsonObject.getInt("width");
        }
        if (jsonObject.has("height")) {
          this.docHeight = jsonObject.getInt("height");
        }
      }
    } catch (JSONException e) {
      ELog.e(E, "changePage：" + e.toString());
    }
    // Mode 0 marks page mode, and only then is the page image loaded into the cover.
    pageModeActive = (mode == 0);
    if (url != null && pageModeActive) {
      coverView.loadImage(url, this.docWidth, this.docHeight);
    }
    saveOriginalAction(JsInstruct);
    if (pageAction == null) {
      return;
    }
    String pageChange = buildSliderInstruct(scaleType, pageAction);
    if (pageChange == null) {
      return;
    }

    // Stored before posting, so if the player has not loaded yet the instruction stays pending for
    // dpLoadComplete.
    currentPageInstruct = pageChange;
    post(new Runnable() {
      @Override
      public void run() {
        if (sendPageChange(currentPageInstruct)) {
          currentPageInstruct = null;
        }
      }
    });

    // setScaleType returns early for the same type, so stepping to CENTER_INSIDE and back 100 ms
    // later forces a new layout in CROP_CENTER with the new document size.
    if (scaleType == ScaleType.CROP_CENTER) {
      post(new Runnable() {
        @Override
        public void run() {
          setScaleType(ScaleType.CENTER_INSIDE);
        }
      });
      postDelayed(new Runnable() {
        @Override public void run() {
          setScaleType(ScaleType.CROP_CENTER);
        }
      }, 100);
    }
  }

  /**
   * 加载地址
   */
  public void loadFrameUrl(String dpUrl) {
    // Must be called on the main thread, as the check asserts.
    ThreadUtils.checkIsOnMainThread();
    frameUrl = dpUrl;
    loadUrl(dpUrl);
  }

  public void resetAsync() {
    post(new Runnable() {
      @Override
      public void run() {
        resetState();
      }
    });
  }

  /**
   * Lets a later recoverFrame reload the frame.
   */
  public void clearLoadFlags() {
    loaded = false;
    frameRecovering = false;
  }

  public void restoreFrame() {
    loaded = false;
    frameRecovering = false;
    // Rebuilt before the reload so dpLoadComplete sends the current page once the frame reports
    // in.
    currentPageInstruct = buildSliderInstruct(scaleType, pageAction);
    recoverFrame();
    if (pendingAnimation != null) {
      playAnimation(pendingAnimation);
    }
  }

  /**
   * 设置滑动效果
   */
  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }

  /**
   * 拦截触摸事件
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When scrolling is off, every touch is intercepted and onTouchEvent returns false, so neither
    // children nor the WebView handle it.
    if (!scrollable) {
      return true;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  /**
   * 触摸事件
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (scrollable) {
      // performClick runs on each down event so click listeners and accessibility see a click.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        performClick();
      }
      return super.onTouchEvent(event);
    }
    return false;
  }

  /**
   * 设置点击事件
   */
  @Override
  public boolean performClick() {
    return super.performClick();
  }

  public void setDocViewListener(DocViewEventListener listener) {
    this.eventListener = listener;
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The resize runs 100 ms after the change and is skipped if the player has not loaded.
    if (docFitWidth) {
      postDelayed(new Runnable() {
        @Override
        public void run() {
          if (loaded == false) {
            return;
          }
          evaluateJs("javascript:window.resize()");
        }
      }, 100);

    }
  }

  /**
   * 设置伸缩类型
   */
  public void setScaleType(ScaleType scaleType) {
    // Fit-width locks the current scale type. FIT_XY and CROP_CENTER both give the cover mode 2,
    // and CENTER_INSIDE gives mode 1.
    if (docFitWidth) {
      return;
    }
    ThreadUtils.checkIsOnMainThread();
    if (scaleType == this.scaleType) {
      return;
    }
    this.scaleType = scaleType;
    if (scaleType == ScaleType.FIT_XY) {
      if (coverView != null) {
        coverView.setScaleType(2);
      }
    } else if (scaleType == ScaleType.CROP_CENTER) {
      if (coverView != null) {
        coverView.setScaleType(2);
      }
    } else if (scaleType == ScaleType.CENTER_INSIDE) {
      if (coverView != null) {
        coverView.setScaleType(1);
      }
    }
    //刷新view宽高设置
    if (this.coverView != null) {
      this.coverView.requestLayout();
    }
    this.invalidate();
  }

  // DP恢复
  public void recoverFrame() {
    post(new Runnable() {
      @Override
      public void run() {
        // Reloads only when the player has not loaded, no recovery is running and a frame URL is
        // known.
        if (!loaded && !frameRecovering && frameUrl != null) {
          ELog.d(E, "start recover dp frame");
          loadFrameUrl(frameUrl);
        }
      }
    });
  }

  /**
   * 执行js
   *
   * @param js js语言
   */
  private synchronized void evaluateJs(String js) {
    if (TextUtils.isEmpty(js)) {
      return;
    }

    if (Build.VERSION.SDK_INT >= 19) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        evaluateJavascript(js, null);
      } else {
        loadUrl(js);
      }
    } else {
      loadUrl(js);
    }
  }

  /**
   * 转换js命令
   *
   * @param jsCommand js命令
   */
  private String transHistory(String jsCommand) {
    if (jsCommand == null || jsCommand.equals("")) {
      return null;
    }
    try {
      JSONObject jsonObject = new JSONObject(jsCommand);
      if (jsonObject.has("pageChange")) {
        JSONArray jsonArray = jsonObject.getJSONArray("pageChange");
        if (jsonArray.length() > 0) {
          JSONObject value = jsonArray.getJSONObject(jsonArray.length() - 1);
          String url = null;
          if (value.has("url")) {
            url = value.getString("url");
          }

          int mode = 0;
          if (value.has("mode")) {
            mode = value.getInt("mode");
          }
          pageModeActive = (mode == 0);
          if (url != null && pageModeActive) {
            coverView.loadImage(url, this.docWidth, this.docHeight);
          }

          if (scaleType == ScaleType.FIT_XY) {
            int w = this.getWidth();
            int h = this.getHeight();
            if (value.has("width")) {
              value.put("width", w);
            }
            if (value.has("height")) {
              value.put("height", h);
            }
          }

          pageAction = value;
        }
      }
      return jsonObject.toString();
    } catch (JSONException e) {
      ELog.e(E, String.format("transHistory:%s", e.toString()));
      return null;
    }
  }

  /**
   * 设置历史记录
   *
   * @param historyMeta 历史记录
   */
  public void setHistoryMeta(final String historyMeta) {
    post(new Runnable() {
      @Override
      public void run() {
        // A null or empty result replaces any history still pending, and nothing is sent.
        DocWebViewbak.this.historyMeta = transHistory(historyMeta);
        if (DocWebViewbak.this.historyMeta == null || DocWebViewbak.this.historyMeta.equals("")) {
          return;
        }
        // Until the player loads, the transformed history waits for dpLoadComplete.
        if (loaded == false) {
          return;
        }

        if (jsBuilder.length() > 0) {
          jsBuilder.delete(0, jsBuilder.length());
        }
        evaluateJs(jsBuilder.append("javascript:window.resetWithMeta(").append(DocWebViewbak.this.historyMeta).append(")").toString());
        DocWebViewbak.this.historyMeta = null;
      }
    });
  }

  /**
   * Routes progress 100 into the same checkDpLoad as page-finished, so whichever comes first does
   * the check.
   */
  private static class DocChromeClient extends WebChromeClient {
    private static final String TAG = DocChromeClient.class.getSimpleName();
    private final DocWebViewbak webView;
    private final DocWebViewClient webViewClient;

    public DocChromeClient(DocWebViewbak webView, DocWebViewClient webViewClient) {
      this.webView = webView;
      this.webViewClient = webViewClient;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      ELog.i(TAG, "Chrome Client onProgressChanged =" + newProgress);
      if (newProgress == 100) {
        if (webViewClient != null) {
          webViewClient.checkDpLoad(view.getUrl());
          webView.setBackgroundColor(Color.WHITE);
        }
      }
    }

    @Override
    public boolean onJsTimeout() {
      ELog.e(TAG, "Chrome Client onJsTimeout");
      return super.onJsTimeout();
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
      return super.onJsConfirm(view, url, message, result);
    }
  }

  /**
   * Detects when the player URL has finished loading without the page calling dpLoadComplete, and
   * retries with growing delays.
   */
  private static class DocWebViewClient extends WebViewClient {
    private final static String TAG = "DocWebViewClient";
    private int retryCount = 0;
    private boolean loadFinished = false;
    private DocWebViewbak webView;
    /**
     * Per-attempt delays in milliseconds: the first four attempts wait 3000 and every later one
     * 4000.
     */
    private final int[] retryDelays = {3000, 3000, 3000, 3000, 4000};

    public DocWebViewClient(DocWebViewbak webView) {
      this.webView = webView;
    }

    /**
     * After reset, checkDpLoad and scheduleRecover do nothing.
     */
    public void reset() {
      webView = null;
      retryCount = 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      ELog.i(TAG, "onPageStarted...");
      // Re-arms checkDpLoad for the new page load.
      loadFinished = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      ELog.i(TAG, "...onPageFinished...");
      checkDpLoad(url);
    }

    /**
     * Runs once per page start. It clears frameRecovering, and for player URLs either resets the
     * retry count when loaded or schedules a recovery.
     */
    public void checkDpLoad(String url) {
      ELog.i(TAG, "check dp load:loadFinished:" + loadFinished);
      if (loadFinished) {
        return;
      }
      loadFinished = true;
      if (webView == null) {
        ELog.i(TAG, "webview has release");
        return;
      }
      webView.frameRecovering = false;

      if (TextUtils.isEmpty(url)) {
        Log.e(TAG, "checkDpLoad url is null");
        return;
      }

      if (url.startsWith(DpConstants.DISPLAY_URL)) {
        if (webView.loaded) {
          retryCount = 0;
        } else {
          scheduleRecover();
        }
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      ELog.i(TAG, "shouldOverrideUrlLoading..." + url);
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
      super.onReceivedError(view, request, error);
    }


    private void scheduleRecover() {
      if (webView == null) {
        ELog.e(TAG, "tryRecoverDp failed. webView is null");
        return;
      }

      int delay = 0;
      // Clamps the index to the last delay. Example: retryCount 0 waits 3000, 4 waits 4000, and 7
      // is clamped to 4 and waits 4000.
      int times = retryCount >= retryDelays.length ? retryDelays.length - 1 : retryCount;

      retryCount++;

      delay = retryDelays[times];

      ELog.i(TAG, "start try:" + retryCount);
      webView.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (webView == null) {
            return;
          }

          // Checked again when the delay ends, since the player may have loaded in the meantime.
          if (webView.loaded) {
            return;
          }
          ELog.i(TAG, "try to recover dp. times:" + retryCount);

          webView.recoverFrame();
        }
      }, delay);
    }
  }

  /**
   * Cancelling only sets a flag; the runnable stays queued and returns without hiding the cover
   * when it runs.
   */
  private class HideCoverTask implements Runnable {
    boolean cancelled = false;

    public void cancel() {
      this.cancelled = true;
    }

    @Override
    public void run() {
      if (cancelled) {
        return;
      }
      if (coverView != null) {
        coverView.setVisibility(INVISIBLE);
      }
    }
  }

  /**
   * Skips the resize when cancelled or when the player has not loaded.
   */
  private class ResizeTask implements Runnable {
    boolean cancelled = false;

    public void cancel() {
      this.cancelled = true;
    }

    @Override
    public void run() {
      if (cancelled) {
        return;
      }
      if (!loaded) {
        return;
      }
      evaluateJs("javascript:window.resize()");
    }
  }
}
