package com.baijiayun.liveuibase.widgets.switchCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch over a list of options: each tap moves on to the next option and reports its position.
 * With the two default options, position 0 is "on" (checked) and 1 is "off".
 */
public class MultiSwitchCompat extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, int position);
    }

    private List<String> subOptionList = new ArrayList<>();
    /**
     * Starts off (1), in step with the widget's unchecked start.
     */
    private int checkedPosition = 1;
    private OnCheckedChangeListener onCheckedChangeListener;

    public MultiSwitchCompat(Context context) {
        super(context);
    }

    public MultiSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<String> getSubOptionList() {
        return subOptionList;
    }

    public void setSubOptionList(List<String> subOptionList) {
        // Null becomes an empty list. The list passed in is kept, not copied.
        this.subOptionList = subOptionList == null ? new ArrayList<>() : subOptionList;
        showPosition();
    }

    private int getOptionCount() {
        // At least two options. With no list the switch runs 0, 1, 0 (on, off); three options
        // cycle 0, 1, 2, 0.
        return Math.max(2, subOptionList.size());
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /** Shows an option without telling the listener; a position out of the list is ignored. */
    public void setCheckedPosition(int position) {
        if (position < 0 || position >= getOptionCount()) return;
        checkedPosition = position;
        showPosition();
    }

    private void showPosition() {
        // Only position 0 shows as checked.
        super.setChecked(checkedPosition == 0);
        // A position with no option text leaves the text as it was.
        if (checkedPosition < subOptionList.size()) {
            String option = subOptionList.get(checkedPosition);
            setTextOn(option);
            setTextOff(option);
            setText(option);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /** A tap: the next option, told to the listener. */
    @Override
    public void toggle() {
        // The last option wraps to 0. The listener is told even though setCheckedPosition is
        // quiet.
        setCheckedPosition((checkedPosition + 1) % getOptionCount());
        notifyCheckedChanged();
    }

    protected void notifyCheckedChanged() {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedPosition);
        }
    }
}
