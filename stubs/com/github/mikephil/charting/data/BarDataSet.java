// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet: a labelled, coloured list of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private String label;
    private int color = 0xff8ceaff;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<BarEntry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Ignored in this stub; the library keeps the colour for drawing bar shadows.
     */
    public void setBarShadowColor(int color) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
}
