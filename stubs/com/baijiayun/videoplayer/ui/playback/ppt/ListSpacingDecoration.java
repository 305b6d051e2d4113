// Stand-in for the player SDK UI's list spacing: the given gap below every item but the last.
package com.baijiayun.videoplayer.ui.playback.ppt;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
