// Stand-in for the answer ranking's "select all" toggle: a checkable text view.
package com.baijiayun.liveuibase.toolbox.answerer.ranking;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class SelectAllView extends AppCompatCheckedTextView {
    public SelectAllView(Context context) { super(context); }
    public SelectAllView(Context context, AttributeSet attrs) { super(context, attrs); }
}
