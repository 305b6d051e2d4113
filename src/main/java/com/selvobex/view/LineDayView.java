/*
 * Draws a percentage line chart: five grid lines labeled 0 to 100, one vertical line per LDVE
 * entry with its date beneath, and optional percent labels above each point. The green series is
 * always joined by straight segments; the red series is drawn only when setList was given isred
 * true. setList replaces the data and requests a redraw, and onDraw computes every position from
 * the view size minus fixed pixel margins.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selvobex.entity.LDVE;

import java.util.ArrayList;
import java.util.List;

public class LineDayView extends View {
     private Paint pRed,pGreen,pText,pLine;
    private float width;
    private float height;
    private List<LDVE> listEntity=new ArrayList<>();
    private  List<String> errorDates=new ArrayList<>();
     /**
      * Fixed pixel margins around the plot area; on a 1000x600 view the plot spans x 140 to 900
      * and y 60 to 500.
      */
     private final  float paddingLeft=140;
    private  final  float paddingRight=100;
    private  final  float paddingTop=60;
    private final float paddingBottom=100;
    /**
     * Horizontal spacing between entries, recalculated on each draw only when there are at least
     * two entries.
     */
    float rowWidth=0;
    private boolean isRed,showUpText=true;
    public LineDayView(Context context) {
        super(context);
        init();

    }

    public LineDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        pRed=new Paint();
        pRed.setColor(0xfff04f54);
        pRed.setStrokeWidth(4);
        pRed.setStyle(Paint.Style.FILL);
        pRed.setTextSize(40);
        pRed.setTextAlign(Paint.Align.CENTER);

        pGreen=new Paint();
        pGreen.setColor(0xff00af6b);
        pGreen.setStrokeWidth(4);
        pGreen.setStyle(Paint.Style.FILL);
        pGreen.setTextSize(40);
        pGreen.setTextAlign(Paint.Align.CENTER);

        pText=new Paint();
        pText.setColor(0xff333333);
        pText.setTextSize(40);
        pText.setTextAlign(Paint.Align.CENTER);

        pLine=new Paint();
        pLine.setColor(0xffcccccc);
    }
    public void setList(List<LDVE> list, boolean isred,boolean showUpText){
        // A null list becomes empty but, unlike a real list, does not call invalidate, so the
        // previous drawing stays until the next redraw.
        this.listEntity=list!=null?list:new ArrayList<LDVE>();
        this.isRed=isred;
        this.showUpText=showUpText;
        if(list!=null){
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is captured on the first draw that sees a non-zero size and kept afterward, so
        // later resizes do not change the layout.
        if(width==0||height==0){
            width=getWidth();
            height=getHeight();
        }
        //每行间隔
        if(listEntity.size()>1){
            // Entries span the plot width edge to edge: width 1000 with 3 entries gives
            // (1000-140-100)/2 = 380, so x = 140, 520, 900.
            rowWidth=(width-paddingLeft-paddingRight)/(listEntity.size()-1);
        }
        //横线
        for(int i=0;i<6;i++){
            canvas.drawText(i*10*2+"",paddingTop,height-paddingBottom-(height-paddingBottom-paddingTop)*i/5+15,pText);


            canvas.drawLine(paddingLeft,height-paddingBottom-(height-paddingBottom-paddingTop)*i/5,width-paddingRight,height-paddingBottom-(height-paddingBottom-paddingTop)*i/5,pLine);
        }
        for(int i=0;i<listEntity.size();i++){
            // A single entry is centered horizontally because spreading it would need rowWidth
            // with a divisor of zero.
            if(listEntity.size()==1){
                canvas.drawLine((width-paddingLeft-paddingRight)/2+paddingLeft,height-paddingBottom,(width-paddingLeft-paddingRight)/2+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom),pLine);

                if(showUpText){
                    // Percent labels sit 20 px above the point, whose y is the plot bottom minus
                    // the plot height times value over 100.
                    canvas.drawText(listEntity.get(i).greenLine+"%",(width-paddingLeft-paddingRight)/2+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom)*listEntity.get(i).greenLine/100- 20,pGreen);

                }
                if(isRed&&showUpText){
                    canvas.drawText(listEntity.get(i).redLine+"%",(width-paddingLeft-paddingRight)/2+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom)*listEntity.get(i).redLine/100- 20,pRed);
                }
                // Dates are drawn at a fixed 50 px above the view bottom, inside the bottom
                // margin.
                canvas.drawText(listEntity.get(i).date,(width-paddingLeft-paddingRight)/2+paddingLeft,height-50,pText);
            }else{
                //竖线
                canvas.drawLine(rowWidth*i+paddingLeft,height-paddingBottom,rowWidth*i+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom),pLine);

                //横坐标的文字
                canvas.drawText(listEntity.get(i).date,rowWidth*i+paddingLeft,height-50,pText);
                //顶部标注文字
                if(showUpText){
                canvas.drawText(listEntity.get(i).greenLine+"%",rowWidth*i+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom)*listEntity.get(i).greenLine/100- 20,pGreen);
                }
                if(isRed&&showUpText){
                    canvas.drawText(listEntity.get(i).redLine+"%",rowWidth*i+paddingLeft,height-paddingBottom-(height-paddingTop-paddingBottom)*listEntity.get(i).redLine/100- 20,pRed);

                }
            }
        }

        if(listEntity.size()>1){
            for(int i=0;i<listEntity.size()-1;i++){


                // Same y as the labels, measured from the top instead: 440*(100-50)/100+60 = 280
                // for value 50 on a 600 px view. Segments join entry i to i+1, so n entries give
                // n-1 segments.
                canvas.drawLine(rowWidth*i+paddingLeft,(height-paddingTop-paddingBottom)*(100-listEntity.get(i).greenLine)/100+paddingTop,rowWidth*(i+1)+paddingLeft,(height-paddingTop-paddingBottom)*(100-listEntity.get(i+1).greenLine)/100+paddingTop,pGreen);
                if(isRed){
                    canvas.drawLine(rowWidth*i+paddingLeft,(height-paddingTop-paddingBottom)*(100-listEntity.get(i).redLine)/100+paddingTop,rowWidth*(i+1)+paddingLeft,(height-paddingTop-paddingBottom)*(100-listEntity.get(i+1).redLine)/100+paddingTop,pRed);
                }
            }
        }

    }
}
