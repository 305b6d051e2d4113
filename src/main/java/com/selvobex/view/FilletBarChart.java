package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * The bar chart of the study analysis screens.
 */
public class FilletBarChart extends BarChart {
    /**
     * Adds no drawing of its own; it draws as the charting library's BarChart.
     */
    public FilletBarChart(Context context) {
        super(context);
    }

    public FilletBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
