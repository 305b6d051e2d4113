package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports its full content height instead of scrolling itself.
 */
public class NoRecyclerView extends RecyclerView {
    public NoRecyclerView(Context context)
    {
        super(context);
    }

    public NoRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NoRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Measures with an unbounded AT_MOST height so every item is laid out (e.g. inside a scroll view)
    @Override
    public void onMeasure(int widthSpec, int heightSpec)
    {
        // MAX_VALUE >> 2 keeps the size within the bits MeasureSpec reserves for size, leaving the
        // mode bits intact.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
