/*
 * A header bar with a left button, a right button, a main title and a smaller second title, all
 * found among its inflated children. onFinishInflate calls initViews, which resolves each child id
 * by resource name through ResourceLookup. Every other method depends on that step having run and
 * on the layout containing those ids. Many setters first force the matching child visible and then
 * change its text, colour, background or listener. The background setters clear a button's
 * caption, and the text setters clear its background. The whole header can also be wired to scroll
 * a ListView back to its first row.
 */
package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.account.oauth.helper.ResourceLookup;

public class HeaderView extends RelativeLayout {
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private TextView secondTitleView;
    /**
     * Set to the header itself in initViews; setTitleClickToListViewSelection0 attaches its click
     * listener here, so that method needs initViews to have run first.
     */
    private View rootView;

    private Resources resources;
    /**
     * Kept so that the click listener created in setTitleClickToListViewSelection0 can reach the
     * list; a later call with another list replaces it.
     */
    private ListView listView;
    private ResourceLookup resHelper;

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = getResources();
        resHelper = new ResourceLookup(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderView(Context context) {
        this(context, null);
    }

    /**
     * Children exist only once inflation has finished, so the id lookup happens here. A HeaderView
     * created in code never gets this call, and its child fields stay null until initViews is
     * called.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    /**
     * Each findViewById result is cast straight to Button or TextView, so the layout must use
     * those types, or subclasses, for the four ids; an id absent from the layout leaves its field
     * null.
     */
    public void initViews() {
        this.leftButton = (Button) this.findViewById(getResId("left_button"));
        this.rightButton = (Button) this.findViewById(getResId("right_button"));
        this.titleView = (TextView) this.findViewById(getResId("middle_title"));
        this.secondTitleView = (TextView) this.findViewById(getResId("small_title"));
        this.rootView = this;
    }

    public Button getLeftButton() {
        return this.leftButton;
    }

    public Button getRightButton() {
        return this.rightButton;
    }

    public TextView getTitle() {
        return this.titleView;
    }

    /**
     * Shows the title even if it was hidden before; the CharSequence and resource-id overloads of
     * both titles behave the same way.
     */
    public void setTitle(CharSequence title) {
        this.setTitleVisibility(VISIBLE);
        if (null != this.titleView) {
            this.titleView.setText(title);
        }

    }

    public void setTitle(int resId) {
        this.setTitleVisibility(VISIBLE);
        if (null != this.titleView) {
            this.titleView.setText(resId);
        }

    }

    public void setTitleColor(int color) {
        if (null != this.titleView) {
            this.titleView.setTextColor(color);
        }

    }

    public TextView getSecondTitle() {
        return this.secondTitleView;
    }

    public void setSecondTitle(CharSequence title) {
        this.setSecondTitleVisibility(VISIBLE);
        if (null != this.secondTitleView) {
            this.secondTitleView.setText(title);
        }

    }

    public void setSecondTitle(int resId) {
        this.setSecondTitleVisibility(VISIBLE);
        if (null != this.secondTitleView) {
            this.secondTitleView.setText(resId);
        }

    }

    public void setSecondTitleColor(int color) {
        if (null != this.secondTitleView) {
            this.secondTitleView.setTextColor(color);
        }

    }

    /**
     * The int is a drawable resource id; the caption is cleared first so that the button shows
     * only the image.
     */
    public void setLeftButtonBackground(int drawable) {
        this.setLeftButtonVisibility(VISIBLE);
        if (this.leftButton != null) {
            this.leftButton.setText(null);
            this.leftButton.setBackgroundResource(drawable);
        }

    }

    /**
     * Below Jelly Bean only the caption is cleared and the old background stays, since
     * setBackground is not available there.
     */
    public void setLeftButtonBackground(Drawable drawable) {
        this.setLeftButtonVisibility(VISIBLE);
        if (this.leftButton != null) {
            this.leftButton.setText(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.leftButton.setBackground(drawable);
            }
        }

    }

    /**
     * Resolves the string through the view's Resources and then follows the String overload.
     */
    public void setLeftButtonText(int resId) {
        this.setLeftButtonText(this.resources.getString(resId));
    }

    /**
     * Calls the Drawable overload with null, which clears the caption and, on Jelly Bean and
     * later, removes any background image. The new caption is set after that, so it replaces an
     * image set earlier.
     */
    public void setLeftButtonText(String text) {
        this.setLeftButtonVisibility(VISIBLE);
        if (this.leftButton != null) {
            this.setLeftButtonBackground(null);
            this.leftButton.setText(text);
        }

    }

    public void setLeftButtonTextColor(int color) {
        if (this.leftButton != null) {
            this.leftButton.setTextColor(color);
        }

    }

    public void setRightButtonBackground(int drawable) {
        this.setRightButtonVisibility(VISIBLE);
        if (this.rightButton != null) {
            this.rightButton.setText(null);
            this.rightButton.setBackgroundResource(drawable);
        }

    }

    public void setRightButtonBackground(Drawable drawable) {
        this.setRightButtonVisibility(VISIBLE);
        if (this.rightButton != null) {
            this.rightButton.setText(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rightButton.setBackground(drawable);
            }
        }

    }

    public void setRightButtonText(int resId) {
        this.setRightButtonText(this.resources.getString(resId));
    }

    public void setRightButtonText(String text) {
        this.setRightButtonVisibility(VISIBLE);
        if (this.rightButton != null) {
            this.setRightButtonBackground(null);
            this.rightButton.setText(text);
        }

    }

    /**
     * Unlike setLeftButtonTextColor, this also makes the right button visible.
     */
    public void setRightButtonTextColor(int color) {
        this.setRightButtonVisibility(VISIBLE);
        if (this.rightButton != null) {
            this.rightButton.setTextColor(color);
        }

    }

    /**
     * A null listener only makes the button visible and keeps any listener that was already set.
     */
    public void setLeftButtonClickListener(OnClickListener clickListener) {
        this.setLeftButtonVisibility(VISIBLE);
        if (clickListener != null) {
            this.leftButton.setOnClickListener(clickListener);
        }

    }

    public void setRightButtonClickListener(OnClickListener clickListener) {
        this.setRightButtonVisibility(VISIBLE);
        if (clickListener != null) {
            this.rightButton.setOnClickListener(clickListener);
        }

    }

    public void setOnTitleClickListener(OnClickListener clickListener) {
        this.setTitleVisibility(VISIBLE);
        if (clickListener != null) {
            this.titleView.setOnClickListener(clickListener);
        }

    }

    public void setLeftButtonEnable(boolean enable) {
        if (this.leftButton != null) {
            this.leftButton.setEnabled(enable);
        }

    }

    public void setRightButtonEnable(boolean enable) {
        if (this.rightButton != null) {
            this.rightButton.setEnabled(enable);
        }

    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and uses the child directly, so initViews must have
     * found it.
     */
    public void setLeftButtonVisibility(int status) {
        this.leftButton.setVisibility(status);
    }

    public void setRightButtonVisibility(int status) {
        this.rightButton.setVisibility(status);
    }

    public void setTitleVisibility(int status) {
        this.titleView.setVisibility(status);
    }

    public void setSecondTitleVisibility(int status) {
        this.secondTitleView.setVisibility(status);
    }

    /**
     * Makes the whole header clickable, not only the title; each click scrolls the given list to
     * position 0. A null list leaves any earlier listener in place.
     */
    public void setTitleClickToListViewSelection0(ListView listView) {
        if (listView != null) {
            this.listView = listView;
            this.rootView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    HeaderView.this.listView.setSelection(0);
                }
            });
        }

    }

    /**
     * Resolves a view id from its resource name via ResourceLookup.
     */
    private int getResId(String name) {
        return this.resHelper.getIdId(name);
    }
}
