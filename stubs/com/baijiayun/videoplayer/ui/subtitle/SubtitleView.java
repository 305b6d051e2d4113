// Stand-in for the player's subtitle renderer: a TextView that shows the current line (no subtitle files are read).
package com.baijiayun.videoplayer.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SubtitleView extends AppCompatTextView {
    public SubtitleView(Context context) { super(context); }
    public SubtitleView(Context context, AttributeSet attrs) { super(context, attrs); }
}
