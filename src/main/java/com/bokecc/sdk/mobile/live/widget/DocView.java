package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The document area of a live room or replay: it holds the web view that plays the document
 * (the system one or the X5 one, added by DocEngine.prepare) and the cover image above it.
 */
public class DocView extends FrameLayout {
    /**
     * Told when the document (or one of its parts, by index) fails to load.
     */
    public interface DocViewEventListener {
        void docLoadCompleteFailedWithIndex(int index);
    }

    /**
     * How a page fits the area: whole page inside, cropped to fill, or stretched to fill.
     */
    public enum ScaleType {
        CENTER_INSIDE,
        CROP_CENTER,
        FIT_XY
    }

    private DocWebView systemWebView;
    private X5DocWebView x5DocWebView;
    private CoverView coverView;
    /**
     * Covers are enabled until enableCover(false).
     */
    private boolean coverEnabled = true;

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWebView() {
        if (systemWebView == null) {
            systemWebView = new DocWebView(getContext());
            // Index 0 puts the web view below anything already added, so the cover stays on top.
            addView(systemWebView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addX5WebView() {
        if (x5DocWebView == null) {
            x5DocWebView = new X5DocWebView(getContext());
            // Also placed at index 0. If both web views are added, the later one lies under the
            // earlier one.
            addView(x5DocWebView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The cover goes above the web view; it shows only while covers are enabled.
     */
    public void addCoverView() {
        if (coverView == null) {
            coverView = new CoverView(getContext());
            // Added with no index, the cover goes last and is drawn above the web views.
            addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Calling this again re-applies the current enable state to an existing cover.
        coverView.setVisibility(coverEnabled ? VISIBLE : GONE);
    }

    public void enableCover(boolean enable) {
        // The state is kept even before a cover exists. addCoverView applies it when it makes one.
        coverEnabled = enable;
        if (coverView != null) {
            coverView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public DocWebView getSystemWebView() {
        return systemWebView;
    }

    public X5DocWebView getX5DocWebView() {
        return x5DocWebView;
    }

    public CoverView getCoverImage() {
        // A disabled cover reads as null, so callers must check for null.
        return coverEnabled ? coverView : null;
    }

    /**
     * Removes and destroys the web views and the cover.
     */
    public void release() {
        // All views are detached before the web views are destroyed. The cover is only dropped,
        // not destroyed.
        removeAllViews();
        if (systemWebView != null) {
            systemWebView.destroy();
            systemWebView = null;
        }
        if (x5DocWebView != null) {
            x5DocWebView.destroy();
            x5DocWebView = null;
        }
        // A later addCoverView makes a new cover. coverEnabled keeps its value.
        coverView = null;
    }
}
