// Stand-in for the older package's name of the live room UI's state text button (same view).
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class StateTextView extends com.baijiayun.liveuibase.widgets.common.StateTextView {
    public StateTextView(Context context) { super(context); }
    public StateTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
