/*
 * onTouchEvent grows a header TextView as the finger pulls down at the list's top. On release past
 * the threshold it sets mPullRefreshing and calls onRefresh. onScrollStateChanged and the footer's
 * click both go through startLoadMore, which sets mPullLoading and calls onLoadMore. mPullLoading
 * stops a second load, and mPullRefreshing stops both a second refresh and any load. These flags
 * stay set until the owner calls stopLoadMore or stopRefresh. The list is its own scroll listener
 * and passes events on to a listener set from outside.
 */
package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and loads more from its footer, which it does
 * when the last row comes into view or the footer is tapped. The owner stops either with
 * stopRefresh and stopLoadMore once its answer has come.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this, so the header grows more slowly than the finger: a 90 px
     * drag adds 50 px.
     */
    private static final float PULL_RATIO = 1.8f;
    /**
     * Header height in dp beyond which a release starts a refresh; the header is also held at this
     * height while refreshing.
     */
    private static final int REFRESH_DISTANCE = 60;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private TextView mHeader;
    private TextView mFooter;
    private boolean mEnablePullRefresh = true;
    /**
     * Off by default, so startLoadMore does nothing until setPullLoadEnable(true) is called.
     */
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    /**
     * -1 means no gesture is being tracked; it is reset on release so the next gesture starts from
     * a fresh position.
     */
    private float mLastY = -1;
    /**
     * Current header height in pixels; it stands for how far the list is pulled and chooses the
     * header text.
     */
    private int mHeaderHeight;
    private String mRefreshTime = "";

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Called on super so the list itself gets scroll events; the overridden
        // setOnScrollListener only stores an outside listener.
        super.setOnScrollListener(this);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // Zero height keeps the header hidden until it is pulled.
        mHeader.setHeight(0);
        // Added as not selectable, so taps on the header are not item clicks.
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setText("查看更多");
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, just before the first adapter is set; the flag stops later
        // setAdapter calls from adding a second copy.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Hiding the footer also removes the tap path to a load; either way the footer text goes
        // back to its idle text.
        mFooter.setVisibility(enable ? VISIBLE : GONE);
        mFooter.setText("查看更多");
    }

    public void setFootText(String text) {
        mFooter.setText(text);
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time == null ? "" : time;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // The header collapses on every call, even when no refresh was running.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // The idle text is restored only when a load was running, so text from setFootText
            // otherwise stays.
            mFooter.setText("查看更多");
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(0, height);
        mHeader.setHeight(mHeaderHeight);
        // The refreshing text comes first. Otherwise the release prompt shows past the threshold,
        // or else the pull prompt, with the refresh time on a second line when one is set.
        mHeader.setText(mPullRefreshing ? "正在刷新..." : mHeaderHeight > dp(REFRESH_DISTANCE)
                ? "松开刷新数据" : "下拉刷新" + (mRefreshTime.isEmpty() ? "" : "\n" + mRefreshTime));
    }

    private int dp(int v) {
        // Converts dp to pixels, so 60 dp at density 2 is 120 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private void startLoadMore() {
        // Returns early when loading is off, a load is running or a refresh is running, so at most
        // one load request is outstanding at a time.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooter.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN never reached this method, so the first move is not measured
        // from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulls only while the first row is in view; upward moves only shrink a header
                // that is already open, so ordinary upward scrolling is left alone.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeaderHeight + deltaY / PULL_RATIO));
                    // Keeps the list at its top while the header grows.
                    setSelection(0);
                }
                break;
            default:
                // UP, CANCEL and any other action end the gesture.
                mLastY = -1;
                // Past 60 dp the header settles at 60 dp and the refresh starts; otherwise it
                // collapses, unless a refresh is already showing.
                if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > dp(REFRESH_DISTANCE)) {
                    mPullRefreshing = true;
                    setHeaderHeight(dp(REFRESH_DISTANCE));
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // The base handling still runs, so scrolling and item clicks work alongside the pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the outside listener rather than replacing this list as the listener, so
        // automatic loading keeps working.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getAdapter returns the list's wrapped adapter, which counts the header and footer, so
        // the last position is the footer. A load starts when scrolling stops with the footer in
        // view. It does not start when the first row is still showing.
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1 && getFirstVisiblePosition() > 0) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwards the event; loading is decided in onScrollStateChanged.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
