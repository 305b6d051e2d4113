/*
 * Builds a titled floating window whose content, title bar and footer subclasses fill in, and
 * which a user can maximize inside its own layer ("sync"), maximize to a full layer, minimize, or
 * resize from its bottom-right corner. Three flags, isMaxInSync, isMaxInFull and isMinInSync,
 * record the current state, and moveTo, scaleTo and onTouchEvent consult them. The layouts saved
 * as layoutParamsSmall and lastLayoutParams are what the reset methods put back. Each transition
 * reports to the WindowChangeListener. onCreateView must run first, because every view field is
 * null until it has inflated the layout and looked the views up.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.widgets.DragScaleRelativeLayout;

public abstract class BaseTitleWindow2 extends BaseWindow {

    /**
     * Minimum scale size in dp, converted to pixels into minSize when the view is created; it is
     * static, so a change affects windows created afterwards.
     */
    protected static int DEFAULT_MIN_SIZE = 100;

    protected WindowChangeListener windowChangeListener;

    protected DragScaleRelativeLayout dragScaleRelativeLayout;

    /**
     * Layout held before the first maximize, sync or full, and restored by resetInSync and, when
     * no lastLayoutParams exists, by resetInFull.
     */
    protected ViewGroup.LayoutParams layoutParamsSmall;
    /**
     * Layout held on entering full layer or minimizing; resetInFull prefers it, so leaving full
     * layer returns to the sync-maximized layout when one was active.
     */
    private ViewGroup.LayoutParams lastLayoutParams;

    /**
     * other scale should be twice wider than height or twice higher than width
     * {@link #otherSizeRatio} means the size ratio of other dimension size
     * width:height = otherSizeRatio :  1
     */
    protected float otherSizeRatio = 2;
    protected FrameLayout rlTitleContainer;
    protected FrameLayout rlFooterContainer;
    protected FrameLayout rlContentContainer;
    protected FrameLayout contentOuterContainer;
    protected ImageView ivClose;
    protected ImageView ivMaxFull;
    protected ImageView ivMaxSync;
    protected ImageView ivScale;
    protected TextView tvTitle;

    protected ImageView minIv;

    /**
     * Whether sync-maximize was on when full layer was entered, so resetInFull can switch it back
     * on.
     */
    protected boolean isLastMaxInSync;
    protected boolean isMaxInSync, isMaxInFull, isMinInSync, canScale = true;
    protected Drawable fullDrawable, maxDrawable, fullResetDrawable, maxResetDrawable;
    protected int maxDrawableId, maxResetDrawableId, fullDrawableId, fullResetDrawableId;
    /**
     * For a PPT window, neither maximize method overwrites layoutParamsSmall, and resetInFull
     * never restores sync-maximize. isReceiveOrder is cleared on each maximize button click and is
     * otherwise set through setReceiveOrder.
     */
    protected boolean isPPTWindow, isReceiveOrder;

    /**
     * Width, height and touch point captured on the ACTION_DOWN of a scale gesture; each
     * ACTION_MOVE measures its delta from these.
     */
    int downHeight;
    int downWidth;
    int downY;
    int downX;
    // parent size
    int measuredParentHeight;
    int measuredParentWidth;
    /**
     * True from an ACTION_DOWN inside the scale threshold until ACTION_UP; while set, touches go
     * to handleScaleTouchEvent rather than the superclass.
     */
    boolean scaling;
    protected int minSize;

    protected BaseTitleWindow2(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        // minSize must be ready before any scaling can happen, so it is computed first.
        minSize = DisplayUtils.dip2px(context, DEFAULT_MIN_SIZE);
        setNeedShowShadow(true);
        dragScaleRelativeLayout = (DragScaleRelativeLayout) LayoutInflater.from(context).inflate(R.layout.bjy_base_window_titled, null);

        // initView
        initViews();

        // onCreateTopView
        onCreateTopView(context);
        onCreateContentView(context);
        onCreateFooterView(context);
        // findViewById searches the whole tree, so views added by onCreateTopView are found only
        // after it has run.
        initTopTitleView();
        // Subclasses may override initDrawableIds to swap icons; initDrawables then resolves
        // whichever ids were set, so this order is required.
        initDrawableIds();
        initDrawables();
        return dragScaleRelativeLayout;
    }

    protected void initTopTitleView() {
        tvTitle = dragScaleRelativeLayout.findViewById(R.id.window_titled_title);

        ivClose = dragScaleRelativeLayout.findViewById(R.id.window_titled_close);
        ivMaxFull = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_full_layer);
        ivMaxSync = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_sync_layer);
        ivMaxFull.setOnClickListener(v -> {
            // A button click clears isReceiveOrder before toggling, whichever direction the toggle
            // goes.
            isReceiveOrder = false;
            if (isMaxInFull) {
                resetInFull();
            } else {
                maxInFull();
            }
        });
        ivMaxSync.setOnClickListener(v -> {
            isReceiveOrder = false;
            if (isMaxInSync) {
                resetInSync();
            } else {
                maxInSync();
            }
        });
    }

    private void initViews() {
        ivScale = dragScaleRelativeLayout.findViewById(R.id.window_titled_scale_icon);

        rlTitleContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_top_container);
        rlFooterContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_footer_container);
        rlContentContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_content);
        contentOuterContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_content_container);

        dragScaleRelativeLayout.setDragThreshold(DisplayUtils.dip2px(dragScaleRelativeLayout.getContext(), 128), DisplayUtils.dip2px(dragScaleRelativeLayout.getContext(), 40));
        // Without the auth returned by hasTeacherOrAssistantAuth the resize handle is hidden.
        if (!hasTeacherOrAssistantAuth()) {
            ivScale.setVisibility(View.GONE);
        }
    }

    protected void initDrawableIds() {
        maxDrawableId = R.drawable.ic_max_in_sync_layer;
        maxResetDrawableId = R.drawable.ic_max_reset_to_sync_layer;
        fullDrawableId = R.drawable.ic_full_to_full_layer;
        fullResetDrawableId = R.drawable.ic_full_reset_to_sync_layer;
    }

    private void initDrawables() {
        fullDrawable = ContextCompat.getDrawable(context, fullDrawableId);
        fullResetDrawable = ContextCompat.getDrawable(context, fullResetDrawableId);
        maxDrawable = ContextCompat.getDrawable(context, maxDrawableId);
        maxResetDrawable = ContextCompat.getDrawable(context, maxResetDrawableId);
    }

    /**
     * Sync-maximize. It does nothing when there is no view, no parent, or when already
     * sync-maximized. Coming from full layer, it keeps the layout saved on entering full layer and
     * clears isMaxInFull.
     */
    public void maxInSync() {
        if (null == view) {
            return;
        }
        if (getParentViewGroup() == null) {
            return;
        }
        if (isMaxInSync) {
            return;
        }
        isMaxInSync = true;
        // Raised before maximize() so the maximized window is drawn above its siblings.
        dragScaleRelativeLayout.bringToFront();

        if (!isMaxInFull && !isPPTWindow) {
            // 最大化之前保存一下状态
            layoutParamsSmall = dragScaleRelativeLayout.getLayoutParams();
        }
        isMaxInFull = false;
        maximize();
        if (windowChangeListener != null) {
            windowChangeListener.onMaxInSync(BaseTitleWindow2.this);
        }
        ivMaxSync.setImageDrawable(maxResetDrawable);
    }

    /**
     * Puts back layoutParamsSmall; the listener is called while isMaxInSync is still true, and the
     * flag is cleared only afterwards.
     */
    public void resetInSync() {
        if (null == view) {
            return;
        }
        if (getParentViewGroup() == null) {
            return;
        }
        ivMaxSync.setImageDrawable(maxDrawable);
        dragScaleRelativeLayout.setLayoutParams(layoutParamsSmall);
        if (windowChangeListener != null) {
            windowChangeListener.onResetMaxInSync(BaseTitleWindow2.this);
        }
        isMaxInSync = false;
    }

    /**
     * Full-maximize. This class only updates state and icons; the listener's onMaxInFull receives
     * the window to act on. Example: small layout S, then maxInSync (layoutParamsSmall=S), then
     * maxInFull (layoutParamsSmall stays S, lastLayoutParams=M, isLastMaxInSync=true).
     */
    public void maxInFull() {
        if (null == view) {
            return;
        }
        if (isMaxInFull) {
            return;
        }

        isMaxInFull = true;
        if (!isMaxInSync && !isPPTWindow) {
            layoutParamsSmall = dragScaleRelativeLayout.getLayoutParams();
        }
        // Always records the current layout, which is the maximized one if sync-maximize was on,
        // so resetInFull can return to it.
        lastLayoutParams = dragScaleRelativeLayout.getLayoutParams();

        // 如果之前已经最大化
        isLastMaxInSync = isMaxInSync;
        isMaxInSync = false;
        // The sync button is hidden while in full layer; resetInFull shows it again.
        ivMaxSync.setVisibility(View.GONE);
        ivMaxFull.setImageDrawable(fullResetDrawable);
        if (windowChangeListener != null) {
            windowChangeListener.onMaxInFull(BaseTitleWindow2.this);
        }
    }

    public void resetInFull() {
        if (null == view) {
            return;
        }
        isMaxInFull = false;

        // Continuing the maxInFull example: isMaxInSync becomes true again, the sync icon shows
        // reset, and the layout returns to M.
        isMaxInSync = isLastMaxInSync && !isPPTWindow;

        ivMaxSync.setImageDrawable(isMaxInSync ? maxResetDrawable : maxDrawable);
        ivMaxSync.setVisibility(View.VISIBLE);

        ivMaxFull.setImageDrawable(fullDrawable);
        dragScaleRelativeLayout.setLayoutParams(lastLayoutParams == null ? layoutParamsSmall : lastLayoutParams);
        if (windowChangeListener != null) {
            windowChangeListener.onResetInFull(BaseTitleWindow2.this);
        }
    }

    /**
     * Minimize. It hides the content, footer, resize handle, close and minIv views and disables
     * drag and scale. minIv is not assigned in this class, so a subclass must set it before this
     * is called.
     */
    public void minInSync() {
        contentOuterContainer.setVisibility(View.GONE);
        rlFooterContainer.setVisibility(View.GONE);
        ivScale.setVisibility(View.GONE);
        minIv.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivMaxSync.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bjy_base_window_ic_reset));
        dragScaleRelativeLayout.setCanScaleOrDrag(false);
        // While full-maximized, lastLayoutParams already holds the pre-full layout, so it is not
        // overwritten here.
        if (!isMaxInFull) {
            lastLayoutParams = dragScaleRelativeLayout.getLayoutParams();
        }
        if (windowChangeListener != null) {
            windowChangeListener.onMinInSync(BaseTitleWindow2.this);
        }
        isMinInSync = true;
    }

    /**
     * Reverses minInSync only if minimized. The listener call, the icon reset and the
     * maximize-state restore below run on every call.
     */
    public void resetMinInSync() {
        if (isMinInSync) {
            contentOuterContainer.setVisibility(View.VISIBLE);
            rlFooterContainer.setVisibility(View.VISIBLE);
            minIv.setVisibility(View.VISIBLE);
            ivScale.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            dragScaleRelativeLayout.setCanScaleOrDrag(true);
        }
        if (windowChangeListener != null) {
            windowChangeListener.onResetMinInSync(BaseTitleWindow2.this);
        }

        ivMaxSync.setImageDrawable(maxDrawable);
        // isMaxInSync stays set, so the small layout saved earlier is not overwritten. The window
        // is brought to the front, the listener is raised and the icon is swapped. A window left
        // in full layer is taken back out of it.
        if (isMaxInSync) {
            dragScaleRelativeLayout.bringToFront();
            if (windowChangeListener != null) {
                windowChangeListener.onMaxInSync(BaseTitleWindow2.this);
            }
            ivMaxSync.setImageDrawable(maxResetDrawable);
        } else if (isMaxInFull) {
            resetInFull();
        }
        isMinInSync = false;
    }

    public ViewGroup.LayoutParams getLayoutParamsSmall() {
        return layoutParamsSmall;
    }

    public ViewGroup.LayoutParams getLastLayoutParams() {
        return lastLayoutParams;
    }

    public void setReceiveOrder(boolean receiveOrder) {
        isReceiveOrder = receiveOrder;
    }

    public boolean isReceiveOrder() {
        return isReceiveOrder;
    }

    @Override
    public void moveTo(int x, int y) {
        // Position is fixed while maximized in either layer.
        if (isMaxInFull || isMaxInSync) {
            return;
        }
        super.moveTo(x, y);
    }

    @Override
    public void scaleTo(int x, int y) {
        // Blocks resizing while maximized, including resizing from handleScaleTouchEvent.
        if (isMaxInFull || isMaxInSync) {
            return;
        }
        super.scaleTo(x, y);
    }

    public boolean isMaxInSync() {
        return isMaxInSync;
    }

    public boolean isMaxInFull() {
        return isMaxInFull;
    }

    public boolean isMinInSync() {
        return isMinInSync;
    }

    protected void onCreateTopView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_top, rlTitleContainer);
    }

    protected abstract void onCreateContentView(Context context);

    protected void onCreateFooterView(Context context) {
        // empty now
    }

    public BaseTitleWindow2 title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public BaseTitleWindow2 showClose(boolean isShow) {
        ivClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showTopContainer(boolean isShow) {
        rlTitleContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showScaleIcon(boolean isShow) {
        ivScale.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Also gates whether a scale gesture can start in onTouchEvent, not just the icon's
     * visibility.
     */
    protected void setCanScale(boolean canScale) {
        this.canScale = canScale;
        showScaleIcon(canScale);
    }

    protected void hideContentMask() {
        // Hides the view with id window_titled_content_layer.
        $.id(R.id.window_titled_content_layer).invisible();
    }

    public BaseTitleWindow2 showFull(boolean isShow) {
        ivMaxFull.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseTitleWindow2 showSync(boolean isShow) {
        ivMaxSync.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    protected boolean onTouchEvent(View v, MotionEvent event) {
        // The gesture detector gets the first look at each event. After it, every touch while
        // minimized or maximized is consumed, so the window cannot be dragged or scaled in those
        // states.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (isMinInSync || isMaxInSync || isMaxInFull) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragScaleRelativeLayout.isDownActionInScaleThreshold(event)
                    && canScale) {
                scaling = true;
            }
        }
        // allowTouch can stop a gesture already marked as scaling from resizing, and the event
        // then falls through to the superclass.
        if (scaling && allowTouch) {
            handleScaleTouchEvent(v, event);
            return true;
        }
        return super.onTouchEvent(v, event);
    }

    /**
     * scale by the bottom right corner
     */
    protected void handleScaleTouchEvent(View v, MotionEvent event) {
        // Event coordinates are relative to v, and the left and top edges stay put, so deltas from
        // the down point give the size change.
        int x = (int) event.getX();
        int y = (int) event.getY();

        int dx;
        int dy;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ViewGroup.LayoutParams lp = dragScaleRelativeLayout.getLayoutParams();
                downWidth = lp.width;
                downHeight = lp.height;
                if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    measuredParentHeight = viewGroup.getMeasuredHeight();
                    measuredParentWidth = viewGroup.getMeasuredWidth();
                }

                break;
            case MotionEvent.ACTION_UP:
                scaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dx = x - downX;
                dy = y - downY;
                // Clamp so the right edge stops at the parent's edge. Example: parent width 1000,
                // left 600, downWidth 300, dx 200, then 1100 >= 1000, so dx becomes 100 and the
                // width 400.
                if (v.getLeft() + downWidth + dx >= measuredParentWidth) {//向右超出
                    dx = measuredParentWidth - downWidth - v.getLeft();
                }
                if (v.getTop() + downHeight + dy >= measuredParentHeight) {
                    dy = measuredParentHeight - downHeight - v.getTop();
                }
                int newHeight;
                int newWidth;
                // A positive ratio sets minimum width to minSize times the ratio. A negative ratio
                // sets minimum height to minSize times its magnitude. Example: minSize 200px with
                // ratio 2 gives at least 400px wide and 200px high.
                if (otherSizeRatio > 0) {
                    newHeight = Math.max(downHeight + dy, minSize);
                    newWidth = Math.max(downWidth + dx, (int) (minSize * otherSizeRatio));
                } else {
                    newHeight = Math.max(downHeight + dy, (int) (minSize * -otherSizeRatio));
                    newWidth = Math.max(downWidth + dx, minSize);
                }
                scaleTo(newWidth, newHeight);
                if (onWindowRepositionListener != null) {
                    onWindowRepositionListener.OnWindowScale(newWidth, newHeight);
                }
                break;
        }
    }

    public String getId() {
        // The base class always returns an empty string.
        return "";
    }

    /**
     * Reports the window's position and size as fractions of the parent's measured size, as
     * strings. For example, left 200 in a parent 800 wide gives x "0.25". A parent must be
     * attached, and a zero-sized parent gives float division results such as "NaN" rather than an
     * exception.
     */
    protected LPPlayerViewUpdateModel.PlayerPosition getPlayerPosition() {

        LPPlayerViewUpdateModel.PlayerPosition playerPosition = new LPPlayerViewUpdateModel.PlayerPosition();
        playerPosition.x = String.valueOf(getView().getLeft() * 1.0f / getParentViewGroup().getMeasuredWidth());
        playerPosition.y = String.valueOf(getView().getTop() * 1.0f / getParentViewGroup().getMeasuredHeight());
        playerPosition.width = String.valueOf(getView().getMeasuredWidth() * 1.0f / getParentViewGroup().getMeasuredWidth());
        playerPosition.height = String.valueOf(getView().getMeasuredHeight() * 1.0f / getParentViewGroup().getMeasuredHeight());


        // Full takes priority, so at most one of full and max is set to 1.
        if (isMaxInFull()) {
            playerPosition.full = 1;
        } else if (isMaxInSync()) {
            playerPosition.max = 1;
        }

        return playerPosition;
    }

    /**
     * onMaxInSync and onMaxInFull fire after the state flags change. onResetMaxInSync and
     * onMinInSync fire before them, so a listener reading the flags sees the state from before the
     * call.
     */
    public interface WindowChangeListener {
        void onMaxInSync(BaseTitleWindow2 window2);

        void onResetMaxInSync(BaseTitleWindow2 window2);

        void onMaxInFull(BaseTitleWindow2 window2);

        void onResetInFull(BaseTitleWindow2 window2);

        void onMinInSync(BaseTitleWindow2 window2);

        void onResetMinInSync(BaseTitleWindow2 window2);
    }

    public void setWindowChangeListener(WindowChangeListener windowChangeListener) {
        this.windowChangeListener = windowChangeListener;
    }
}
