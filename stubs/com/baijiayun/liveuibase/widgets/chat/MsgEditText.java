// Stand-in for the live room chat's message field: a plain EditText.
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MsgEditText extends AppCompatEditText {
    public MsgEditText(Context context) { super(context); }
    public MsgEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
