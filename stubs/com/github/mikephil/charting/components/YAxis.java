// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;
    private float spaceTop = 10f;

    public void setDrawZeroLine(boolean draw) {
        this.drawZeroLine = draw;
    }

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
