/*
 * Draws a circular progress ring: a pale full circle, a green arc running clockwise from the top
 * over a percentage, and round dots capping both ends of the arc. setdegree stores the percentage
 * and triggers a redraw.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleLivecView extends View{
	private Paint pLittle;

	private int clength;
	private Paint pBig;
	private int strokeW=16;
	
	
	
	private float movdegree=0;
	public CircleLivecView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public CircleLivecView(Context context) {
		super(context);
		init();
	}

	public void init(){
		pLittle=new Paint();
		pLittle.setColor(0xff00af6b);
		pLittle.setStyle(Paint.Style.FILL);
		
		pBig=new Paint();
		pBig.setColor(0xff00af6b);
		pBig.setAntiAlias(true);
		pBig.setStrokeWidth(strokeW);
		pBig.setStyle(Paint.Style.STROKE);
	}
	
	
	
	
	/**
	 * degree is read as a percentage, so 100 sweeps the full circle.
	 */
	public void setdegree(float degree){
		movdegree=degree;
		invalidate();
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The diameter is taken from the smaller side on the first draw and then kept, so later
		// size changes do not alter it.
		if(clength==0){
			if(getWidth()>getHeight()){
				clength=getHeight();
			}else{
				clength=getWidth();
			}
		}
		canvas.save();
		canvas.translate(getWidth()/2, getHeight()/2);
		RectF rectF=null;
		// Arc bounds around the translated origin, inset by strokeW on each side, so that with no
		// padding the arc lies on the pale circle.
		rectF=new RectF(
				getPaddingLeft()-clength/2+strokeW, 
				getPaddingTop()-clength/2+strokeW, 
				clength/2-getPaddingRight()-strokeW, 
				clength/2-getPaddingBottom()-strokeW);
		pBig.setColor(0xffe5f7f0);
		canvas.drawCircle(0, 0, clength/2-strokeW,pBig);
		pBig.setColor(0xff00af6b);
		float sweep=360*movdegree/100;
		canvas.drawArc(rectF, -90, sweep, false, pBig);
		
		
		// end point of the arc, measured from the top of the circle
		double angle=(sweep-90)*Math.PI/180;
		float x=(float) (Math.cos(angle)*(clength/2-strokeW));
		float y=(float) (Math.sin(angle)*(clength/2-strokeW));
		
		
		// With zero progress neither end dot is drawn.
		if(sweep!=0){
		canvas.drawCircle(x, y, strokeW/2, pLittle);
		canvas.drawCircle(0, strokeW-clength/2, strokeW/2, pLittle);
		}
		canvas.restore();
	}
	
	
	
}
