// Stand-in for CalendarView's com.haibin.calendarview.CalendarLayout (not on Maven Central): a plain container for the calendar.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No month and week folding, unlike the library's CalendarLayout.
        setOrientation(VERTICAL);
    }
}
