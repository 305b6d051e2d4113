// Stand-in for the live room UI's text button whose look follows its enabled state: a TextView dimmed when disabled.
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StateTextView extends AppCompatTextView {
    public StateTextView(Context context) { super(context); }
    public StateTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
