/*
 * Sends document and whiteboard commands to one of two web views held by a DocView: the
 * X5DocWebView or the system DocWebView. prepare picks which one once, stores it in useX5, and
 * adds that view and a cover view. Every later method uses useX5 to choose the view, so prepare
 * must run first. Before it, useX5 is false and calls go to the system web view, which may not
 * exist yet. docMode decides whether changePage or changePageFree takes effect. The cover view
 * also gets background, fit-width and scale-type changes, and most calls are logged and sent to
 * ReportUtils.
 */
package com.bokecc.sdk.mobile.live.callback;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.report.ReportUtils;
import com.bokecc.sdk.mobile.live.widget.CoverView;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.bokecc.sdk.mobile.live.widget.DocWebView;
import com.bokecc.sdk.mobile.live.widget.X5DocWebView;

public class DocEngine {
    /**
     * Log tag used by every ELog call in this class.
     */
    private static final String TAG = "a";
    /**
     * Set once in the constructor; the docView == null checks in each method guard against a null
     * DocView passed in, and they make the call a no-op.
     */
    private final DocView docView;
    private DWPlayScene scene;
    /**
     * Starts in NORMAL_MODE, so changePage acts and changePageFree returns false until
     * setPageChangeMode switches to FREE_MODE.
     */
    private DWLive.DocModeType docMode = DWLive.DocModeType.NORMAL_MODE;
    /**
     * Written by prepare and setUrl and read only by resetWebView, which skips the reload while it
     * is null or empty.
     */
    private String url;
    /**
     * Chosen in prepare and read by every method that forwards to a web view; it stays false until
     * prepare runs.
     */
    private boolean useX5;

    public DocEngine(DocView docView) {
        this.docView = docView;
    }

    /**
     * 准备播放
     */
    public void prepare(DWPlayScene scene, String setDocURL, int timeOut, DocLoadCallback callback) {
        // Without a DocView, prepare returns before storing anything, so the callback is never
        // passed to a web view.
        if (docView == null) {
            ELog.e(TAG, "DocEngine is not init");
            return;
        }
        ELog.i(TAG, "[prepare]  [scene=" + scene + ", url=" + setDocURL + ", timeOut=" + timeOut + "]");
        if (docView == null) {
            throw new IllegalStateException("DocView is not set");
        }
        url = setDocURL;
        this.scene = scene;
        // Local replay always uses the system web view, whatever the engine's X5 setting is.
        if (scene == DWPlayScene.LOCAL_REPLAY) {
            useX5 = false;
        } else {
            useX5 = DWLiveEngine.getInstance().isEnableX5();
        }
        // scene must be non-null: scene.value is read here, so a null scene throws
        // NullPointerException before any view is added.
        ReportUtils.reportDocPrepare(scene.value, setDocURL, useX5 ? 1 : 0);
        // The X5 branch first adds the view and then fetches it. If the fetch returns null, no
        // timeout or callback is set and nothing loads.
        if (useX5) {
            // 使用x5
            docView.addX5WebView();
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setTimeOut(timeOut);
                docWebView.setCallBack(callback);
                docWebView.loadDpFramework(setDocURL);
            }
        } else {
            docView.addWebView();
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setTimeOut(timeOut);
                docWebView.setCallBack(callback);
                docWebView.loadDpFramework(setDocURL);
            }
        }
        // Runs after the web view is added, because enterLocalReplay looks the view up again
        // through useX5.
        if (scene == DWPlayScene.LOCAL_REPLAY) {
            enterLocalReplay();
        }
        // The cover view is added after the web view on both paths.
        docView.addCoverView();
    }

    /**
     * 显示封面图
     */
    public void showCover(String url, boolean enableCover) {
        ELog.i(TAG, "[doShowCover]  [url=" + url + ", enableCover=" + enableCover + "]");
        if (docView == null) {
            return;
        }
        // showCover and loadCover both apply enableCover first; they differ only in calling
        // showImage or loadImage on the cover.
        docView.enableCover(enableCover);
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) {
            coverView.showImage(url, 1000, 600);
        }
    }

    /**
     * 加载封面图
     */
    public void loadCover(String url, boolean enableCover) {
        if (docView == null) {
            return;
        }
        docView.enableCover(enableCover);
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) {
            coverView.loadImage(url, 1000, 600);
        }
    }


    /**
     * 页面更改
     */
    public void changePage(String jsonStr) {
        ELog.i(TAG, "[doPageChange]  [jsonStr=" + jsonStr + "]");
        // In FREE_MODE the page change is dropped before it is reported, unlike changePageFree,
        // which reports before checking the mode.
        if (docMode == DWLive.DocModeType.FREE_MODE) {
            return;
        }
        if (docView == null) {
            return;
        }
        ReportUtils.reportDocChange(jsonStr);
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.changePage(jsonStr);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.changePage(jsonStr);
            }
        }
    }

    /**
     * 页面更改（自由模式下）
     */
    public boolean changePageFree(String jsonStr) {
        ELog.i(TAG, "[doPageFreeChange]  [jsonStr=" + jsonStr + "]");
        // Reported even when the call is then rejected for NORMAL_MODE or a missing DocView.
        ReportUtils.reportDocFreePageChange(jsonStr);
        // Returns false for NORMAL_MODE or no DocView. It returns true otherwise, even if no web
        // view was found to take the page change.
        if (docMode == DWLive.DocModeType.NORMAL_MODE) {
            return false;
        }
        if (docView == null) {
            return false;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.changePage(jsonStr);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.changePage(jsonStr);
            }
        }
        return true;
    }

    /**
     * 缓存回看的时候画图操作
     */
    public void reloadDraws(String reloadDrawsJson) {
        if (docView == null) {
            return;
        }
        // Draw data from cached replays goes to cacheReloadDraws, and live draw data goes to
        // cacheAndDraw below.
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.cacheReloadDraws(reloadDrawsJson);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.cacheReloadDraws(reloadDrawsJson);
            }
        }
    }


    /**
     * 画图操作
     */
    public void cacheAndDraw(String drawsJson) {
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.cacheAndDraw(drawsJson);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.cacheAndDraw(drawsJson);
            }
        }

    }

    /**
     * 设置背景颜色
     */
    public void setBackground(String backgroundRGB) {
        ELog.i(TAG, "[doSetWebViewBackground]  [color=" + backgroundRGB + "]");
        if (docView == null) {
            return;
        }
        // Reported before the colour is parsed, so a string that cannot be parsed is still
        // reported.
        ReportUtils.reportDocSetBackground(backgroundRGB);
        View imageView = docView.getCoverImage();
        if (imageView != null) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string, and then
            // the web view never gets the colour.
            imageView.setBackgroundColor(Color.parseColor(backgroundRGB));
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setBackgroundColor(backgroundRGB);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setBackgroundColor(backgroundRGB);
            }
        }
    }

    /**
     * 更改播放路径
     */
    public void setUrl(String url) {
        // Only stores the value; nothing reloads until resetWebView is called.
        this.url = url;
    }

    /**
     * 缓存历史信息
     */
    public void cacheHistory(String initDrawsJson) {
        if (docView == null) {
            return;
        }
        // History draws are passed through as JSON; this class does not read them.
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.cacheHistoryDraws(initDrawsJson);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.cacheHistoryDraws(initDrawsJson);
            }
        }
    }

    /**
     * 重置DP Loading
     */
    public void resetDpLoading() {
        ELog.i(TAG, "[doResetDPLoading]");
        if (docView == null) {
            return;
        }
        ReportUtils.reportDocDpReload();
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.docLoadingReset();
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.docLoadingReset();
            }
        }

    }

    /**
     * 重新调整DP尺寸
     */
    public void resizeDp() {
        ELog.i(TAG, "[resizeDP]");
        if (docView == null) {
            return;
        }
        ReportUtils.reportDocDpResize();
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.dpResize();
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.dpResize();
            }

        }

    }

    /**
     * 清除白板信息
     */
    public void clearDoc() {
        ELog.i(TAG, "[doClearDoc]");
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.clearDrawInfo();
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.clearDrawInfo();
            }
        }
    }

    /**
     * 重载WebView
     */
    public void resetWebView() {
        ELog.i(TAG, "[doResetWebView]");
        if (docView == null) {
            return;
        }
        // With no URL from prepare or setUrl, there is nothing to reload, so the call returns
        // quietly.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.resetWebView(url);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.resetWebView(url);
            }
        }
    }

    /**
     * 释放
     */
    public void release() {
        ELog.i(TAG, "[release]");
        if (docView == null) {
            return;
        }
        // Only the DocView is released. useX5, url, docMode and scene keep their values, and the
        // DocView reference stays set.
        docView.release();
    }

    /**
     * 进入本地回看模式
     */
    public void enterLocalReplay() {
        // Called by prepare for LOCAL_REPLAY after the web view is added; calling it earlier finds
        // no view under the current useX5.
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setLocalReplay();
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setLocalReplay();
            }

        }
    }

    /**
     * 设置是否适应文档宽度显示
     *
     * @param isFitWidth true:根据文档宽度适应显示；false:根据文档高度适应显示
     */
    public void setDocFitWidth(boolean isFitWidth) {
        ELog.i(TAG, "[setDocFitWidth]  [docFitWidth=" + isFitWidth + "]");
        if (docView == null) {
            return;
        }
        // Reported as 1 for fit-width and 0 for fit-height.
        ReportUtils.reportDocSetFitWidth(isFitWidth ? 1 : 0);
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setDocFitWidth(isFitWidth);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setDocFitWidth(isFitWidth);
            }
        }
        // The cover follows the same fit setting as the document, so both keep the same layout.
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) {
            coverView.setDocFitWidth(isFitWidth);
        }
    }

    /**
     * 设置动画效果
     */
    public void animate(String animation) {
        ELog.d(TAG, "doAnimation：" + animation);
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.animationChange(animation);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.animationChange(animation);
            }
        }
    }

    /**
     * 设置文档是否可缩放拖动
     */
    public void setScrollEnabled(boolean enable) {
        ELog.i(TAG, "[enableScroll]  [enable=" + enable + "]");
        if (docView == null) {
            return;
        }
        ReportUtils.reportDocSetScrollable(enable ? 1 : 0);
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setScrollable(enable);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setScrollable(enable);
            }
        }
    }

    /**
     * 设置文档布局
     */
    public void setDocScaleType(DocView.ScaleType scaleType) {
        ELog.i(TAG, "[setDocScaleType]  [scaleType=" + scaleType + "]");
        if (docView == null) {
            return;
        }
        // A null scaleType is not reported. It matches no cover branch below, so the cover keeps
        // its scale type, but null is still passed to the web view.
        if (scaleType != null) {
            ReportUtils.reportDocSetScaleType(scaleType.toString());
        }
        CoverView coverView = docView.getCoverImage();
        if (coverView != null) {
            // 封面图的缩放方式：2 铺满，3 居中裁剪，1 居中完整显示
            if (scaleType == DocView.ScaleType.FIT_XY) {
                if (coverView != null) {
                    coverView.setScaleType(2);
                }
            } else if (scaleType == DocView.ScaleType.CROP_CENTER) {
                if (coverView != null) {
                    coverView.setScaleType(3);
                }
            } else if (scaleType == DocView.ScaleType.CENTER_INSIDE) {
                if (coverView != null) {
                    coverView.setScaleType(1);
                }
            }
            if (coverView != null) {
                // Requests a new layout so the cover's changed scale type takes effect.
                coverView.requestLayout();
            }
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.setScaleType(scaleType);
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.setScaleType(scaleType);
            }
        }
    }

    /**
     * 设置翻页模式
     */
    public void setPageChangeMode(DWLive.DocModeType docMode) {
        ELog.i(TAG, "[setPageChangeMode]  [mode=" + docMode + "]");
        // Only stores the mode; it decides how later changePage and changePageFree calls are
        // handled and does not redraw the current page.
        this.docMode = docMode;
    }

    /**
     * 加载dp失败调用
     */
    public void reportDpLoadError() {
        // Unlike most methods here, nothing is sent to ReportUtils; the call is only forwarded to
        // the active web view's callbackDpLoadError.
        ELog.e(TAG, "callbackDpLoadError?");
        if (docView == null) {
            return;
        }
        if (useX5) {
            X5DocWebView docWebView = docView.getX5DocWebView();
            if (docWebView != null) {
                docWebView.callbackDpLoadError();
            }
        } else {
            DocWebView docWebView = docView.getSystemWebView();
            if (docWebView != null) {
                docWebView.callbackDpLoadError();
            }
        }
    }

}
