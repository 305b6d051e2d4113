// Stand-in for the letter side bar com.lzj.sidebar.SideBarLayout (not on Maven Central): a column of A-Z; touching a letter tells the listener.
package com.lzj.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SideBarLayout extends LinearLayout {
    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String letter);
    }

    private OnSideBarLayoutListener listener;

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (char c = 'A'; c <= 'Z'; c++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(c));
            letter.setGravity(Gravity.CENTER);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && getHeight() > 0) {
            int index = (int) (event.getY() / getHeight() * getChildCount());
            index = Math.max(0, Math.min(getChildCount() - 1, index));
            listener.onSideBarScrollUpdateItem(((TextView) getChildAt(index)).getText().toString());
        }
        return true;
    }
}
