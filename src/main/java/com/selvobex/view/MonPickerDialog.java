package com.selvobex.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

/**
 * A date picker of a year and a month: the day column is hidden and the first of the month is
 * picked.
 */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear) {
        // The day is fixed at 1, so the listener gets the first of the month.
        super(context, themeResId, listener, year, monthOfYear, 1);
        DatePicker picker = getDatePicker();
        // The day column is looked up by the framework's id. If it is not found, the day stays
        // visible.
        int dayId = context.getResources().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : picker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        // Months are zero-based, so 1 is added for the title.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
