// Stand-in for the live room UI's checkable image: an ImageView that keeps a checked state and shows it as selected.
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CheckImageView extends AppCompatImageView {
    private boolean checked;

    public CheckImageView(Context context) { super(context); }
    public CheckImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
