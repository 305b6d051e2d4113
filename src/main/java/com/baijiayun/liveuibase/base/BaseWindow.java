/*
 * Base for floating tool windows. A subclass supplies the view through onCreateView, and getView
 * builds it once and routes its touches to onTouchEvent. Dragging turns raw touch deltas into left
 * and top margins through moveTo, clamps them to the parent's measured size, and reports each new
 * corner to the reposition listener. moveTo, scaleTo and maximize all edit the view's layout
 * params, so they act only once the view has been added to a parent. Query gives subclasses a
 * chained lookup of child views by id.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A floating window of the live room: a view made by onCreateView, dragged by touch when
 * allowTouch is set, moved and scaled through its layout params. The host (a RouterListener
 * context) is handed on as routerListener.
 */
public abstract class BaseWindow {

    protected Context context;
    protected RouterListener routerListener;
    protected View view;
    /**
     * Off by default, so onTouchEvent consumes nothing and the window cannot be dragged until a
     * subclass sets it.
     */
    protected boolean allowTouch;
    protected boolean needShowShadow;
    protected Function0<Unit> closeListener;
    protected OnWindowRepositionListener onWindowRepositionListener;
    protected GestureDetector gestureDetector;
    /**
     * One Query per window. Each lookup chain must begin with id, since every later call reads the
     * id last set.
     */
    protected final Query $ = new Query();

    private int lastX, lastY;

    public BaseWindow(Context context) {
        this.context = context;
        // A host that is not a RouterListener leaves routerListener null, and
        // hasTeacherOrAssistantAuth then returns false.
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    protected abstract View onCreateView(Context context);

    /** The window's view, made on first use. */
    public View getView() {
        // onCreateView runs only on the first call, and the touch listener is attached once, at
        // the same time.
        if (view == null) {
            view = onCreateView(context);
            view.setOnTouchListener(this::onTouchEvent);
        }
        return view;
    }

    public ViewGroup getParentViewGroup() {
        return view != null && view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /** Teachers and assistants (of the room or of a group) may publish and move windows. */
    protected boolean hasTeacherOrAssistantAuth() {
        return routerListener != null && routerListener.getLiveRoom() != null
                && (routerListener.getLiveRoom().isTeacherOrAssistant()
                || routerListener.getLiveRoom().isGroupTeacherOrAssistant());
    }

    /**
     * Fills the parent with new params of the parent's own type (its layout pass casts them); the
     * params set before are left as they were, so a subclass can restore them.
     */
    protected void maximize() {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            // For a FrameLayout parent this builds FrameLayout.LayoutParams from the MATCH_PARENT
            // pair. Params with no public copy constructor of this kind leave the window's size
            // unchanged.
            full = lp.getClass().getConstructor(ViewGroup.LayoutParams.class).newInstance(full);
        } catch (ReflectiveOperationException e) {
            return;
        }
        view.setLayoutParams(full);
    }

    public void setNeedShowShadow(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
    }

    public void setCloseListener(Function0<Unit> closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnWindowRepositionListener(OnWindowRepositionListener listener) {
        this.onWindowRepositionListener = listener;
    }

    /** Places the window's top-left corner at (x, y) in its parent. */
    public void moveTo(int x, int y) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Params without margins, and a view not yet added, ignore the move.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = x;
            ((ViewGroup.MarginLayoutParams) lp).topMargin = y;
            view.setLayoutParams(lp);
        }
    }

    /** Sets the window's size to x by y pixels. */
    public void scaleTo(int x, int y) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = x;
            lp.height = y;
            view.setLayoutParams(lp);
        }
    }

    /** Drags the window inside its parent while allowTouch is set. */
    protected boolean onTouchEvent(View v, MotionEvent event) {
        if (!allowTouch) return false;
        // Raw coordinates are used because the view itself moves, and coordinates relative to it
        // would shift with every step of the drag.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int left = v.getLeft() + x - lastX;
                int top = v.getTop() + y - lastY;
                ViewGroup parent = getParentViewGroup();
                if (parent != null) {
                    // Clamped to the parent: with a parent 1000 wide and a window 300 wide, a left
                    // of 750 becomes 700. A window wider than its parent is held at 0.
                    left = Math.max(0, Math.min(left, parent.getMeasuredWidth() - v.getWidth()));
                    top = Math.max(0, Math.min(top, parent.getMeasuredHeight() - v.getHeight()));
                }
                // The base moves with each step, so every move adds only the distance since the
                // previous event.
                lastX = x;
                lastY = y;
                moveTo(left, top);
                if (onWindowRepositionListener != null) {
                    onWindowRepositionListener.onWindowMove(left, top);
                }
                return true;
            // Up, cancel and other actions are consumed too, so a drag never reaches the view's
            // click handling.
            default:
                return true;
        }
    }

    public void onDestroy() {
        // Only the two listeners are cleared; the view stays attached to its parent.
        closeListener = null;
        onWindowRepositionListener = null;
    }

    public interface OnWindowRepositionListener {
        void onWindowMove(int x, int y);

        void OnWindowScale(int x, int y);
    }

    /** Looks a view up in the window (making the window's view first): $.id(R.id.x).view(). */
    public class Query {
        private int id;

        public Query id(int id) {
            this.id = id;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T view() {
            // Unchecked cast: the caller's T decides the type. A missing id yields null, which the
            // methods below tolerate.
            return (T) getView().findViewById(id);
        }

        public Query clicked(View.OnClickListener listener) {
            View v = view();
            if (v != null) v.setOnClickListener(listener);
            return this;
        }

        public Query invisible() {
            View v = view();
            if (v != null) v.setVisibility(View.INVISIBLE);
            return this;
        }

        public Query visibility(int visibility) {
            View v = view();
            if (v != null) v.setVisibility(visibility);
            return this;
        }

        public Query text(int resId) {
            View v = view();
            if (v instanceof TextView) ((TextView) v).setText(resId);
            return this;
        }
    }
}
