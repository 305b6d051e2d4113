/*
 * Turns a horizontal seek bar on its side. Measuring and sizing run with width and height swapped,
 * drawing rotates the canvas a quarter turn, and touches map the y coordinate onto progress with
 * the top as the maximum. Its own listener interface gets the same three callbacks, both forwarded
 * from the platform listener and sent directly from onTouchEvent.
 */
package com.selvobex.sssdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The volume bar of the player's controls: a seek bar drawn bottom to top, with its own listener. */
public class VerticalSeekBar extends AppCompatSeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);
    }

    /**
     * Used by onTouchEvent, which reports tracking and user changes itself; it may be null, and
     * every call on the touch path checks for that.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        this.listener = listener;
        // Platform callbacks, such as progress set from code, are forwarded with this view as the
        // source.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(VerticalSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(VerticalSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(VerticalSeekBar.this);
            }
        });
    }

    /** The bar is drawn on its side, so a touch is read along its height: the top is the maximum. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touch, so the event passes on to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // the touch down sets the bar too
            case MotionEvent.ACTION_MOVE:
                // Example with max 100 and height 300: y 290 gives 100 - (int)(96.67) = 4, and y 0
                // gives 100.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                // Only a real change is set and reported, so moves within one step give no
                // callback; the reported value is read back after setProgress.
                if (progress != getProgress()) {
                    setProgress(progress);
                    if (listener != null) {
                        listener.onProgressChanged(this, getProgress(), true);
                    }
                }
                break;
            // A cancelled gesture ends tracking just like a lift.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /** The thumb is placed along the height, as the bar is drawn. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the size change with the current size makes the superclass, through the
        // swapped override, place the thumb for the new progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping makes the superclass lay out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measured with swapped specs, then swapped back, so the view takes a tall shape while the
        // superclass measures a wide one.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and shifting by the height brings the rotated drawing back into the
        // view, so the superclass's start lands at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
