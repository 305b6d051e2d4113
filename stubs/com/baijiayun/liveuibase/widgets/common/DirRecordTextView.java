// Stand-in for the courseware list's folder-path text: a plain TextView.
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DirRecordTextView extends AppCompatTextView {
    public DirRecordTextView(Context context) { super(context); }
    public DirRecordTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
