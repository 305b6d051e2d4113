/*
 * Draws a radar chart made of concentric grid polygons with one vertex per RadarItemE, spokes and
 * item names on the outer ring, and two value polygons: blue for rightNum and red for errorNum.
 * setData stores the items, derives the scale maximum allNum and the angle between axes, then
 * invalidates the view. onDraw reads that shared state. Vertex i sits at angle*i degrees clockwise
 * from straight up. A value v is placed at radius*v/allNum*5/6 from the centre, so allNum reaches
 * the fifth ring.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selvobex.entity.RadarItemE;
import com.selvobex.utils.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图
 */
public class RadarView extends View {

    private Paint pGray;
    private Paint pBlue;
    private Paint pRed;
    private Paint pText;
    private Paint pText2;
    private float width;
    private float height;
    private final float distance = 50;  //字距离多边形距离
    /**
     * Set once from the view size. Grid ring j lies at radius*j/(RowNum+1), for j from 0 to
     * RowNum.
     */
    private float radius;

    /**
     * Degrees between neighbouring axes.
     */
    private double angle;
    /**
     * Number of scale steps. The grid draws RowNum+1 rings, counting the degenerate ring 0 at the
     * centre.
     */
    private int RowNum = 5;
    /**
     * The value that maps to the outermost data ring. It stays 100 until setData runs.
     */
    private int allNum = 100;
    private List<RadarItemE> radarDatas = new ArrayList<>();

    public RadarView(Context context) {
        super(context);
        init();
    }

    public RadarView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        pGray = new Paint();
        pGray.setColor(0x33000000);
        pGray.setStrokeWidth(2);
        pGray.setTextSize(34);
        pGray.setTextAlign(Paint.Align.CENTER);
        pGray.setStyle(Paint.Style.STROKE);
        pBlue = new Paint();
        pBlue.setColor(0xff00af6b);
        pBlue.setAntiAlias(true);//防止边缘的锯齿
        pBlue.setStrokeWidth(6);
        pBlue.setStyle(Paint.Style.STROKE);
        pRed = new Paint();
        pRed.setColor(0xfff44336);
        pRed.setStrokeWidth(6);
        pRed.setAntiAlias(true);//防止边缘的锯齿
        pRed.setStyle(Paint.Style.STROKE);
        pText = new Paint();
        pText.setColor(0xff000000);
        pText.setTextSize(30);
        pText.setTextAlign(Paint.Align.LEFT);
        pText2 = new Paint();
        pText2.setColor(0xff000000);
        pText2.setTextSize(34);
        pText2.setStyle(Paint.Style.FILL);
        pText2.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Items replace earlier data, and the scale and angle are computed from this call's
     * items. rightNum and errorNum must parse as integers. An empty list draws only the scale
     * numbers.
     */
    public void setData(List<RadarItemE> itemData){
        radarDatas.clear();
        radarDatas.addAll(itemData);
        int i=0;
        for (int j=0;j<itemData.size();j++) {
            int a=Integer.valueOf(itemData.get(j).rightNum);
            int b=Integer.valueOf(itemData.get(j).errorNum);
            if(i<a){
                i=a;
            }
            if(i<b) {
                i = b;
            }
        }
        // Below 5 the scale stays at 5, so the integer step allNum/RowNum is at least 1.
        if(i<5){
            allNum=5;
        }else {
            allNum=getAllNum(i);
        }
        // Uses integer division: 6 items give 60 degrees and 5 give 72. No items give 0, which
        // avoids dividing by zero.
        angle = itemData.isEmpty() ? 0 : 360/itemData.size();
        invalidate();
    }

    /**
     * Rounds up to the next leading digit: 37 gives 40, 40 gives 50 and 100 gives 200. A single
     * digit gives 10.
     */
    private int getAllNum(int i) {
        String numStr=i+"";
        int str1=Integer.parseInt(numStr.substring(0, 1));
        if (numStr.length()==1){
            return 10;
        }
        int number=(int) ((str1+1)* Math.pow(10,numStr.length()-1));
        return number;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read only on the first draw, while the fields are still 0. The radius comes from
        // the larger dimension, so 1080x800 gives 1080/2-100 = 440.
        if (width==0||height==0){
            width = getWidth();
            height =getHeight();
            radius = width>height?width/2-100:height/2-100;
            ILog.d(width+"--"+height+"--"+radius);
        }
        canvas.save();
        canvas.translate(getWidth()/2,getHeight()/2); //控制画图原点坐标，默认（0，0）

        for(int j = 0;j<RowNum+1;j++){
            Path path = new Path();
            Path p1 = new Path();
            Path p2 = new Path();

            // Scale label on the upward axis. With allNum 40 the step is 8, so rings 0 to 5 show
            // 0, 8, 16, 24, 32 and 40.
            canvas.drawText(""+(allNum/RowNum)*j,4,-radius*j/(RowNum+1),pText);

            for (int i=0;i<radarDatas.size();i++){
                // Names and spokes are drawn only in the outermost ring pass. Names sit distance
                // further out, scaled by the same 5/6 as that ring.
                if(j==RowNum){
                    canvas.drawText(radarDatas.get(i).name,
                            (float) ( Math.sin(angle* Math.PI*i/180) *(radius+distance)*j/(RowNum+1)),
                            (float) (-Math.cos(angle* Math.PI*i/180) *(radius+distance)*j/(RowNum+1)),
                            pText2);
                    canvas.drawLine(
                            0,0,
                            (float) (Math.sin(angle* Math.PI*i/180) *radius*j/(RowNum+1)),
                            (float) (-Math.cos(angle* Math.PI*i/180) *radius*j/(RowNum+1)),
                            pGray
                    );
                }
                if(i==0){
                    path.moveTo(0, -radius*j/(RowNum+1));
                    // The first vertex is straight up, so only y is set. The value paths use the
                    // same rightNum and errorNum points in every ring pass.
                    p1.moveTo(0,-radius*radarDatas.get(i).rightNum/allNum*RowNum/(RowNum+1));
                    p2.moveTo(0,-radius*radarDatas.get(i).errorNum/allNum*RowNum/(RowNum+1));
                }else {
                    path.lineTo(
                            (float) (Math.sin(angle *Math.PI*i/180) *radius*j/(RowNum+1)),
                            (float) (-Math.cos(angle *Math.PI*i/180) *radius*j/(RowNum+1)));
                    p1.lineTo(
                            (float) (Math.sin(angle*Math.PI*i/180) *radius*radarDatas.get(i).rightNum/allNum*RowNum/(RowNum+1)),
                            (float) (-Math.cos(angle*Math.PI*i/180) *radius*radarDatas.get(i).rightNum/allNum*RowNum/(RowNum+1)));
                    p2.lineTo(
                            (float) (Math.sin(angle*Math.PI*i/180) *radius*radarDatas.get(i).errorNum/allNum*RowNum/(RowNum+1)),
                            (float) (-Math.cos(angle*Math.PI*i/180)*radius*radarDatas.get(i).errorNum/allNum*RowNum/(RowNum+1)));
                }
            }

            path.close();
            p1.close();
            p2.close();

            // Red is drawn first, then blue, then the grid ring, so the grid lies on top.
            canvas.drawPath(p2,pRed);
            canvas.drawPath(p1,pBlue);
            canvas.drawPath(path, pGray);
        }
        canvas.restore();
    }
}
