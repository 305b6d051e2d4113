/*
 * Draws a line chart. setData stores the values and labels, along with the axis maximum and step,
 * then redraws. onDraw derives its margins from the text size and draws a grid line with a number
 * for each step from 0 to maxValue. It then plots each value as a dot, writes its label below, and
 * joins the dots with a path drawn last.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of values against labels: the y axis runs from 0 to maxValue in steps of
 * averageValue, and each value is a point on the line with its label below.
 */
public class LineGraphicView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Double> yRawData = new ArrayList<>();
    private List<String> xRawData = new ArrayList<>();
    /**
     * Kept at 1 or more so that onDraw's division and its step loop always get a positive number.
     */
    private double maxValue = 1;
    private double averageValue = 1;

    public LineGraphicView(Context context) {
        this(context, null);
    }

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Null lists become empty ones. Any other list is stored as given, so later changes to it show
     * at the next draw.
     */
    public void setData(List<Double> yRawData, List<String> xRawData, int maxValue, int averageValue) {
        this.yRawData = yRawData == null ? new ArrayList<Double>() : yRawData;
        this.xRawData = xRawData == null ? new ArrayList<String>() : xRawData;
        this.maxValue = maxValue > 0 ? maxValue : 1;
        this.averageValue = averageValue > 0 ? averageValue : 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = paint.getTextSize();
        // Two text sizes on the left hold the y labels, two at the bottom hold the x labels, and
        // one at the top leaves space above the highest line.
        float left = textSize * 2, bottom = getHeight() - textSize * 2, top = textSize;
        float chartHeight = bottom - top;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        // Example: maxValue 100 with averageValue 25 draws lines at 0, 25, 50, 75 and 100. A step
        // that does not divide the maximum stops below it.
        for (double v = 0; v <= maxValue; v += averageValue) {
            float y = (float) (bottom - chartHeight * v / maxValue);
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawLine(left, y, getWidth(), y, paint);
            paint.setColor(Color.parseColor("#999999"));
            canvas.drawText(String.format("%.0f", v), 0, y + textSize / 3, paint);
        }
        int n = yRawData.size();
        if (n == 0) {
            return;
        }
        // Points are spread evenly from the left margin to one text size short of the right edge.
        // A single point sits at the left margin.
        float step = n > 1 ? (getWidth() - left - textSize) / (n - 1) : 0;
        path.reset();
        for (int i = 0; i < n; i++) {
            float x = left + step * i;
            // Values above maxValue plot above the top margin, and negative values plot below the
            // axis.
            float y = (float) (bottom - chartHeight * yRawData.get(i) / maxValue);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            paint.setColor(Color.parseColor("#00AF6B"));
            canvas.drawCircle(x, y, textSize / 4, paint);
            // Labels are drawn only for indexes that xRawData covers, each centred under its
            // point.
            if (i < xRawData.size()) {
                paint.setColor(Color.parseColor("#999999"));
                canvas.drawText(xRawData.get(i), x - paint.measureText(xRawData.get(i)) / 2, bottom + textSize * 1.5f, paint);
            }
        }
        // The path is stroked after every dot, so the line lies over the dots.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(textSize / 6);
        paint.setColor(Color.parseColor("#00AF6B"));
        canvas.drawPath(path, paint);
    }
}
