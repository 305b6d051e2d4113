/*
 * Animates a green arc clockwise from the bottom toward a target percentage, one percent per
 * frame, inside a thin pale circle. Each step and the finish are reported to a listener, and
 * nothing is drawn until setdegree supplies one.
 */
package com.selvobex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleNumView extends View{
	private Paint pWhite;
	private int pwidth=30;

	private Paint pGreen;

	private int degree=0;
	
	private int width;
	private int height;
	public CircleNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public CircleNumView(Context context) {
		super(context);
		init();
	}

	public void init(){
		pGreen=new Paint();
		pWhite=new Paint();
		pWhite.setColor(0xfff0f0f0);
		pWhite.setStrokeWidth(2f);
		pWhite.setStyle(Paint.Style.STROKE);
		
		pGreen.setColor(0xff00af6b);
		pGreen.setStrokeWidth(15f);
		
		pGreen.setStyle(Paint.Style.STROKE);
	}
	
	
	/**
	 * Current animated percentage. It is kept across setdegree calls, so a new target animates on
	 * from here.
	 */
	private int movdegree=0;
	private OnCircleChangeListener listener;
	
	
	public void setdegree(int degree ,OnCircleChangeListener listener){
		this.degree=degree;
		this.listener=listener;
		invalidate();
	}
	public interface OnCircleChangeListener{
		public void onFinish();
		public void onProgress(int p);
	}
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(listener==null){
			return;
		}
		width=getWidth();
		height=getHeight();
		
		RectF rectF=new RectF(pwidth+0, 
				pwidth+0, 
				width-pwidth, 
				height-pwidth);
		// Integer arithmetic: at 33 percent the sweep is 360*33/100 = 118 degrees.
		canvas.drawArc(rectF, 90, 360*movdegree/100, false, pGreen);
		
		canvas.drawCircle(width/2, height/2, width/2-4, pWhite);
		
		listener.onProgress(movdegree);
		// advance one step per frame until the target is reached
		if(movdegree<degree){
			invalidate();
			movdegree++;
		}else{
			// Runs on every draw once the target is reached, including later redraws.
			listener.onFinish();
		}
	}
}
