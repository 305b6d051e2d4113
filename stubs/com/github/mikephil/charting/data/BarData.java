// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData: the data sets of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private float groupSpace;
    private float barSpace;
    private boolean grouped;

    public BarData(IBarDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void addDataSet(IBarDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Puts the bars of the same x side by side, from fromX on. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Only records the spacing; the library shifts the entries' x positions, and this stub's
        // chart ignores grouping.
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        this.grouped = true;
    }

    public float getYMax() {
        float max = 0f;
        for (IBarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }
}
