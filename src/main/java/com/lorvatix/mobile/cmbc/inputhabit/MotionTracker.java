package com.lorvatix.mobile.cmbc.inputhabit;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Where on each key the finger came down: one {x, y} per key, in the key's own coordinates.
 */
public class MotionTracker {
    private final List<float[]> events = new ArrayList<>();

    public void addEvent(MotionEvent me) {
        // Only the first finger's down counts; moves, ups and further pointers add nothing.
        if (me.getActionMasked() == MotionEvent.ACTION_DOWN) {
            events.add(new float[]{me.getX(), me.getY()});
        }
    }

    public void removeLastEvent() {
        if (!events.isEmpty()) {
            events.remove(events.size() - 1);
        }
    }

    public void onReset() {
        events.clear();
    }

    public List<float[]> getEvents() {
        // Returns the live list, so onReset also empties what a caller holds.
        return events;
    }
}
