/*
 * Draws a percentage chart: a fixed grid labelled 0 to 100 in steps of 20, then for each value a
 * grey stem, a green dot, its date under the axis and its percent above the dot, plus a
 * translucent filled band and a green line between neighbouring points. setList appends dates and
 * values, shows the view only when both lists end up the same nonzero size, and requests a redraw.
 * onDraw reads those lists and the cached view size. The two lists must stay the same length
 * because onDraw reads dates by the value index.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {

    /**
     * Values drawn as percentages, where 0 sits on the bottom grid line and 100 on the top one.
     * Matched to dates by index.
     */
    private List<Integer> strs = new ArrayList<Integer>();
    private List<String> dates = new ArrayList<String>();
    private Paint pLine;
    private Paint pText;
    private Paint pGreen2;
    private Paint pGreen;
    private float width;
    private float height;
    /**
     * Margins in pixels around the plot area. The left one leaves room for the axis labels drawn
     * at x=40, and the bottom one for the date labels drawn 50 px below the axis.
     */
    private final float paddingLeft = 100;
    private final float paddingRight = 50;
    private final float paddingTop = 60;
    private final float paddingBottom = 100;
    /**
     * Horizontal gap between neighbouring points, set in onDraw from the inner width and the point
     * count.
     */
    float rowWidth = 0;


    public LineView(Context context) {
        super(context);
        init();
    }


    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //初始化线条
    public void init() {
        // Same green as pGreen but with alpha 0x44, used to fill the area under the line.
        pGreen2 = new Paint();
        pGreen2.setColor(0x4400af6b);
        pGreen2.setStrokeWidth(2);
        pGreen2.setStyle(Paint.Style.FILL);

        pGreen = new Paint();
        pGreen.setColor(0xff00af6b);
        pGreen.setStrokeWidth(4);
        pGreen.setStyle(Paint.Style.FILL);

        pText = new Paint();
        pText.setColor(0xff333333);
        pText.setTextSize(25);
        pText.setTextAlign(Paint.Align.CENTER);

        pLine = new Paint();
        pLine.setColor(0xffcccccc);

    }

    /**
     * Appends to whatever the lists already hold rather than replacing it, so repeated calls grow
     * both lists, and visibility is decided on the combined sizes.
     */
    public void setList(List<String> strsDate, List<Integer> strs) {

        dates.addAll(strsDate);
        this.strs.addAll(strs);
        if (dates != null && this.strs != null && dates.size() == this.strs.size() && dates.size() != 0) {

            setVisibility(VISIBLE);
            invalidate();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read only while still zero and is then reused on later draws.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();
        }
        if (strs.size() > 1) {
            // Spreads the points from paddingLeft to width-paddingRight. For example, width 1150
            // and three values give (1150-100-50)/2 = 500, so the points sit at x 100, 600 and
            // 1100.
            rowWidth = (width - paddingLeft - paddingRight) / (strs.size() - 1);
        }
        //画横坐标线
        for (int i = 0; i < 6; i++) {//画数字和横线
            // Six grid lines labelled 0, 20 … 100, each a fifth of the plot height apart. With
            // height 600 the plot runs from y 500 up to y 60, so line i sits at 500-88*i. The +15
            // lowers the label so it sits level with its line.
            canvas.drawText(i * 10 * 2 + "", 40, height - paddingBottom - (height - paddingBottom - paddingTop) * i / 5 + 15, pText);
            canvas.drawLine(paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * i / 5, width - paddingRight, height - paddingBottom - (height - paddingBottom - paddingTop) * i / 5, pLine);
        }
        //画日期点和线
        for (int i = 0; i < strs.size(); i++) {
            // A single value is centred horizontally because rowWidth would need a divisor of
            // zero.
            if (strs.size() == 1) {
                canvas.drawLine((width - paddingLeft - paddingRight) / 2 + paddingLeft, height - paddingBottom, (width - paddingLeft - paddingRight) / 2 + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * (strs.get(i)) / 100, pLine);
                canvas.drawCircle((width - paddingLeft - paddingRight) / 2 + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * strs.get(i) / 100, 10, pGreen);
                canvas.drawText(dates.get(i), (width - paddingLeft - paddingRight) / 2 + paddingLeft, height - paddingBottom + 50, pText);
                canvas.drawText(String.valueOf(strs.get(i)) + "%", (width - paddingLeft - paddingRight) / 2 + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * strs.get(i) / 100 - 20, pText);
            } else {
                // Value v maps to y = height-paddingBottom - plotHeight*v/100. With height 600,
                // v=50 gives 500-220 = 280.
                canvas.drawLine(rowWidth * i + paddingLeft, height - paddingBottom, rowWidth * i + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * (strs.get(i)) / 100, pLine);
                canvas.drawCircle(rowWidth * i + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * strs.get(i) / 100, 10, pGreen);
                canvas.drawText(dates.get(i), rowWidth * i + paddingLeft, height - paddingBottom + 50, pText);
                canvas.drawText(String.valueOf(strs.get(i)) + "%", rowWidth * i + paddingLeft, height - paddingBottom - (height - paddingBottom - paddingTop) * strs.get(i) / 100 - 20, pText);


            }

        }
        //折线画背景
        if (strs.size() > 1) {
            // Each segment fills a quadrilateral from the axis up to two neighbouring points, then
            // draws the connecting line over it. (100-v)/100*plotHeight+paddingTop gives the same
            // y as the dots above.
            for (int i = 0; i < strs.size() - 1; i++) {
                Path path = new Path();

                path.moveTo(rowWidth * i + paddingLeft, height - paddingBottom);
                path.lineTo(rowWidth * i + paddingLeft, (height - paddingTop - paddingBottom) * (100 - strs.get(i)) / 100 + paddingTop);
                path.lineTo(rowWidth * (i + 1) + paddingLeft, (height - paddingTop - paddingBottom) * (100 - strs.get(i + 1)) / 100 + paddingTop);
                path.lineTo(rowWidth * (i + 1) + paddingLeft, height - paddingBottom);

                canvas.drawPath(path, pGreen2);
                //画折线

                canvas.drawLine(rowWidth * i + paddingLeft, (height - paddingTop - paddingBottom) * (100 - strs.get(i)) / 100 + paddingTop, rowWidth * (i + 1) + paddingLeft, (height - paddingTop - paddingBottom) * (100 - strs.get(i + 1)) / 100 + paddingTop, pGreen);

                path.close();
            }
        }


    }
}
