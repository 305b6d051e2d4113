/*
 * Tracks a sideways drag by moving the second child's translationX between 0 and minus the first
 * child's width. On release the row snaps open if more than half of the menu is showing, and
 * closed otherwise. onInterceptTouchEvent takes the gesture only after the finger has moved
 * sideways past the touch slop, so taps and vertical scrolls still reach the row and its parent.
 * From then on, onTouchEvent moves the row. status holds the last state passed to setStatus, not
 * the live position during a drag.
 */
package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that a swipe to the left opens: its first child (the menu, e.g. delete) lies behind
 * at the right, its second child (the row) slides aside to show it, and a swipe back or
 * setStatus(Close) closes it.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    /**
     * Distance in pixels a finger must move sideways before the gesture counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    /**
     * The row's translation when the gesture began; each move is applied relative to it, so
     * dragging an open row starts from -menuWidth.
     */
    private float startTranslation;
    private boolean dragging;
    private Status status = Status.Close;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        // Two children are needed; with fewer there is no row to move, and setStatus and
        // onTouchEvent leave the layout unchanged.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        // Read from the laid-out menu, so it is 0 before layout, and setStatus(Open) at that point
        // leaves the row in place.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void setStatus(Status status, boolean smooth) {
        this.status = status;
        View content = content();
        if (content == null) {
            return;
        }
        // Open moves the row left by the full menu width, for example to -180 px for a 180 px
        // menu.
        float target = status == Status.Open ? -menuWidth() : 0;
        if (smooth) {
            content.animate().translationX(target).setDuration(200).start();
        } else {
            content.setTranslationX(target);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = content() == null ? 0 : content().getTranslationX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            // Once a sideways swipe is recognised, this stops the parent list from taking the rest
            // of the gesture for vertical scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // True only after the slop has been passed; from then on the rest of the gesture goes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to [-menuWidth, 0] so the row cannot slide right or past the menu; with
                // a 180 px menu, a start at -180 and a 50 px move right gives -130.
                float t = Math.max(-menuWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                content.setTranslationX(t);
                return true;
            default:
                // Any other action, such as UP or CANCEL, ends the drag: with a 180 px menu the
                // threshold is -90, so -100 opens and -80 closes.
                setStatus(content.getTranslationX() < -menuWidth() / 2f ? Status.Open : Status.Close, true);
                dragging = false;
                return true;
        }
    }
}
