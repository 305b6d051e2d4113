// The live player's render view types: the listener a renderer tells of its size changes.
package com.ixtavan.baijiashilian.liveplayer.render;

import android.view.View;

public class LivePlayerVideoView {
    public interface VideoViewRenderListener {
        void onViewSizeChanged(View view, int width, int height);
    }
}
