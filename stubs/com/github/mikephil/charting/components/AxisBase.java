// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: an axis's range and looks.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum;
    /**
     * NaN means not set in this stub, and BarChart then scales to the data's maximum; the
     * library's getter gives the maximum it computes from the data instead.
     */
    protected float axisMaximum = Float.NaN;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected boolean centerAxisLabels;
    protected boolean granularityEnabled;
    protected float granularity = 1f;
    protected int axisLineColor = 0xff808080;
    protected float axisLineWidth = 1f;
    protected int gridColor = 0xffc0c0c0;
    protected float gridLineWidth = 1f;
    protected IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setDrawAxisLine(boolean draw) {
        this.drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        this.drawLabels = draw;
    }

    public void setCenterAxisLabels(boolean center) {
        this.centerAxisLabels = center;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
