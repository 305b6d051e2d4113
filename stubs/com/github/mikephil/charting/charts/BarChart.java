// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (not on Maven Central): keeps the settings and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Description mDescription = new Description();
    protected BarData mData;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Redraws at once with no animation, unlike the library, which animates the bars over the
     * given durations.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    /**
     * Touch, drag, scale, pinch and double-tap settings are ignored here, unlike the library; this
     * stub handles no gestures.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Borders, grid background, value placement and the bottom offset are ignored in this stub,
     * unlike the library, which applies them when drawing.
     */
    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void setVisibleXRangeMaximum(float max) {
        mVisibleXRangeMaximum = max;
    }

    public void setVisibleXRange(float min, float max) {
        mVisibleXRangeMaximum = max;
    }

    /**
     * Only redraws; the library scales the view port by the given factors around the given point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        invalidate();
    }

    /** Each entry a bar, side by side, as high as its share of the left axis' maximum. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float max = Float.isNaN(mAxisLeft.getAxisMaximum()) ? mData.getYMax() : mAxisLeft.getAxisMaximum();
        int count = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            count += set.getEntries().size();
        }
        if (max <= 0 || count == 0) {
            return;
        }
        float slot = (float) getWidth() / count;
        int i = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = getHeight() * (1f - Math.min(e.getY() / max, 1f));
                canvas.drawRect(i * slot + slot * 0.1f, top, (i + 1) * slot - slot * 0.1f, getHeight(), paint);
                i++;
            }
        }
    }
}
