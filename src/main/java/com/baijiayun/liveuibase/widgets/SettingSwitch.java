package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat;

/** A setting's on/off switch (or its list of options): on is position 0. */
public class SettingSwitch extends MultiSwitchCompat {

    public SettingSwitch(Context context) {
        super(context);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checked means position 0, which is the on option of MultiSwitchCompat.
     */
    public boolean getCheckedStatus() {
        return getCheckedPosition() == 0;
    }

    /** Shows the state without telling the listener. */
    public void setCheckedStatus(boolean checked) {
        setCheckedStatus(checked, false);
    }

    public void setCheckedStatus(boolean checked, boolean notify) {
        // Unchecked always goes to position 1, even when the list has more options.
        setCheckedPosition(checked ? 0 : 1);
        if (notify) notifyCheckedChanged();
    }
}
