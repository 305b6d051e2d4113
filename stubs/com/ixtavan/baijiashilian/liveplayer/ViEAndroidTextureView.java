// Stand-in for the live player's texture renderer of a pulled stream: a TextureView that tells its render listener of size changes.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.view.TextureView;

import com.ixtavan.baijiashilian.liveplayer.render.LivePlayerVideoView;

public class ViEAndroidTextureView extends TextureView {
    private LivePlayerVideoView.VideoViewRenderListener renderListener;

    public ViEAndroidTextureView(Context context) {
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
