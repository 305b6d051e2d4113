/*
 * Fed every motion event of a key, it keeps the down time and raw screen position, then on up
 * appends one hold time and one straight-line distance, so the two lists stay the same length and
 * index by key.
 */
package com.lorvatix.mobile.cmbc.inputhabit;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Per key: how long it was held (ms, from down to up) and how far the finger moved on it (px).
 */
public class TouchTracker {
    List<Long> times = new ArrayList<>();
    List<Float> distances = new ArrayList<>();

    /**
     * -1 marks no press in progress, so an up without a prior down, or after a cancel, records
     * nothing.
     */
    private long downTime = -1L;
    private float downX;
    private float downY;

    public void addTouch(View view, MotionEvent me) {
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = me.getEventTime();
                downX = me.getRawX();
                downY = me.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downTime >= 0) {
                    times.add(me.getEventTime() - downTime);
                    // Raw screen coordinates: a down at (100, 200) and an up at (103, 204) give 5
                    // px wherever the view sits.
                    distances.add((float) Math.hypot(me.getRawX() - downX, me.getRawY() - downY));
                }
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetState();
                break;
            default:
                break;
        }
    }

    public void resetState() {
        downTime = -1L;
    }

    public void resetData() {
        times.clear();
        distances.clear();
    }

    public List<Long> getTimeData() {
        return times;
    }

    public List<Float> getDistanceData() {
        return distances;
    }
}
