/*
 * Runs a loop on its own thread that reports a moving text position through a handler. It first
 * reads the real screen size and the text view's measured size. Each tick then sends a message
 * with the left offset in arg1 and the top offset in arg2. The left offset steps one pixel right
 * per tick, wraps down one row at the right edge, and restarts at the top near the bottom. The
 * loop runs until setTermination(true) is called.
 */
package com.selvobex.utils;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class AnimationThread extends Thread {
    private int startLeftPosition;
    private int startTopPosition;
    private TextView textView;
    private Handler handler;
    private Activity appCompatActivity;
    private int wide;
    private int high;
    private int textWidth;
    private int textHeight;
    private int speed;
    private int line;
    private int y = 0;
    private int x = 0;
    private boolean termination = true;

    public AnimationThread(Handler handler, Activity appCompatActivity, TextView textView, int speed, int line) {
        this.handler = handler;
        this.appCompatActivity = appCompatActivity;
        this.textView = textView;
        this.speed = speed;
        this.line = line;
    }

    @Override
    public void run() {
        super.run();
        getScreenWideAndHigh();
    }


    /**
     * 获取屏幕的宽高、控件的宽高
     */
    private void getScreenWideAndHigh() {
        Point p = new Point();
        appCompatActivity.getWindowManager().getDefaultDisplay().getRealSize(p);
        wide = p.x;
        high = p.y;
        textWidth = textView.getMeasuredWidth();
        textHeight = textView.getMeasuredHeight();
        y = high / line;
        while (termination) {
            Message message = new Message();
            // When the text's right edge would reach the screen width, the position drops one row
            // and returns to the left edge.
            if (startLeftPosition + textWidth >= wide) {
                startTopPosition += y;
                startLeftPosition = 0;
            }
            // When the next row would reach the area the text needs at the bottom, the position
            // restarts at the top-left. Positions still queued in the handler are dropped so they
            // are not applied after the restart.
            if (startTopPosition + y >= high - textHeight) {
                startTopPosition = 0;
                startLeftPosition = 0;
                handler.removeCallbacksAndMessages(null);
            }
            // The current left offset is sent, then it advances by one pixel for the next tick.
            message.arg1 = startLeftPosition++;
            message.arg2 = startTopPosition;
            handler.sendMessage(message);
            try {
                // speed is the delay between steps in milliseconds, so a smaller value moves the
                // text faster.
                sleep(speed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only true has an effect: the loop ends after its current sleep. Passing false never restarts
     * the loop.
     */
    public void setTermination(boolean termination) {
        if (termination){
            this.termination = false;
        }
    }
}
