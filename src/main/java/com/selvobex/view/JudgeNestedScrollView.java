/*
 * Vertical scroll container that takes over a drag only once the drag is clearly vertical, leaving
 * horizontal drags to its children, and that reports reaching the top or bottom.
 * onInterceptTouchEvent sums the absolute x and y movement since ACTION_DOWN and decides on each
 * move, and setNeedScroll can switch this interception off. onScrollChanged recomputes the top and
 * bottom flags after each scroll and notifies the single listener; the two is-methods expose the
 * same flags.
 */
package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 描述: NestedScrollView 禁止左右滑动，滑动时识别上下左右滑动的手势，并给ParentView 头部滚动的事件处理
 */
public class JudgeNestedScrollView extends NestedScrollView {
	/**
	 * Absolute distances are summed over all moves since the last ACTION_DOWN, so movement back
	 * and forth counts in full.
	 */
	private float xDistance;
	private float yDistance;
	private float xLast;
	private float yLast;
	private boolean isNeedScroll = true;
	/**
	 * Minimum vertical travel in pixels, taken from the system configuration, before a move may be
	 * intercepted.
	 */
	private int scaledTouchSlop;
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;
	/**
	 * 滚动状态变化的监听
	 */
	private ISmartScrollChangedListener mSmartScrollChangedListener;

	/**
	 * 判断是否滚动到顶部、底部的监听回调接口
	 */
    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();
        void onScrolledToTop();
    }

	/**
	 * 设置滚动状态变化的监听
	 */
    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        mSmartScrollChangedListener = smartScrollChangedListener;
    }

	/**
	 * This constructor skips the three-argument one, so scaledTouchSlop stays 0 for
	 * views built through it.
	 */
	public JudgeNestedScrollView(Context context) {
		super(context, null);
	}

	public JudgeNestedScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Resetting the totals makes each gesture be judged only on its own movement.
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
				Log.e("JudgeScroll", "xDistance ：" + xDistance + "---yDistance:" + yDistance);
				//X轴上滑动的距离大于Y轴上的简单表示X轴是左右滚动的
				return !((xDistance >= yDistance) || (yDistance < scaledTouchSlop) || !isNeedScroll);
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 控制竖直滑动时是否拦截事件
	 */
	public void setNeedScroll(boolean needScroll) {
		isNeedScroll = needScroll;
	}

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (getScrollY() == 0) {
            isScrolledToTop = true;
            isScrolledToBottom = false;
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight()) {
            isScrolledToBottom = true;
            isScrolledToTop = false;
        } else {
            isScrolledToTop = false;
            isScrolledToBottom = false;
        }
        // Runs on every scroll change, so the listener can be told top or bottom repeatedly, not
        // only on arrival.
        notifyScrollChangedListeners();
    }

    /**
     * 通知监听者滚动到顶部或底部
     */
    private void notifyScrollChangedListeners() {
        if (isScrolledToTop) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToTop();
            }
        } else if (isScrolledToBottom) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
    }

    /**
     * 判断是否滚动到顶部
     */
    public boolean isScrolledToTop() {
        return isScrolledToTop;
    }

    /**
     * 判断是否滚动到底部
     */
    public boolean isScrolledToBottom() {
        return isScrolledToBottom;
    }
}
