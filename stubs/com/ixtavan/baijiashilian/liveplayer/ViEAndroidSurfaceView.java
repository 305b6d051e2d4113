// Stand-in for the live player's surface renderer of a pulled stream: a SurfaceView that tells its render listener of size changes.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.view.SurfaceView;

import com.ixtavan.baijiashilian.liveplayer.render.LivePlayerVideoView;

public class ViEAndroidSurfaceView extends SurfaceView {
    private LivePlayerVideoView.VideoViewRenderListener renderListener;

    public ViEAndroidSurfaceView(Context context) {
        super(context);
    }

    public void setVideoViewRenderListener(LivePlayerVideoView.VideoViewRenderListener listener) {
        renderListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderListener != null) renderListener.onViewSizeChanged(this, w, h);
    }
}
