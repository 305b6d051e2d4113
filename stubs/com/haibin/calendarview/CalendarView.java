// Stand-in for CalendarView's com.haibin.calendarview.CalendarView (not on Maven Central): holds the selected day, the range and the marked days, and tells the listeners when the selection or month moves; it shows the selected day as text.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws no month grid, unlike the library; it takes no taps, so only the scroll calls change the
 * selection.
 */
public class CalendarView extends TextView {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar today = new Calendar();
    private Calendar selected;
    private int[] range;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        setText(today.toString());
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        range = new int[]{minYear, minMonth, minDay, maxYear, maxMonth, maxDay};
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The first day of the next month. */
    public void scrollToNext() {
        int month = selected.getMonth() % 12 + 1;
        scrollToCalendar(month == 1 ? selected.getYear() + 1 : selected.getYear(), month, 1);
    }

    /** The first day of the month before. */
    public void scrollToPre() {
        int month = (selected.getMonth() + 10) % 12 + 1;
        scrollToCalendar(month == 12 ? selected.getYear() - 1 : selected.getYear(), month, 1);
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar day0 = schemes.get(key(year, month, day));
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        if (day0 != null) {
            target.setScheme(day0.getScheme());
        }
        if (range != null && (key(year, month, day).compareTo(key(range[0], range[1], range[2])) < 0
                || key(year, month, day).compareTo(key(range[3], range[4], range[5])) > 0)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        boolean monthChanged = target.getYear() != selected.getYear() || target.getMonth() != selected.getMonth();
        selected = target;
        setText(target.toString());
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (selectListener != null) {
            // isClick is false on every call here, as this stub has no taps; the library passes
            // true when the user taps a day.
            selectListener.onCalendarSelect(target, false);
        }
    }

    private static String key(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c.toString();
    }
}
