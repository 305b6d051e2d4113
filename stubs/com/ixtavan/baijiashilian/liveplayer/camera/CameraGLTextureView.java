// Stand-in for the live player's camera preview on a texture: keeps the codec flag and beauty level; draws nothing.
package com.ixtavan.baijiashilian.liveplayer.camera;

import android.content.Context;
import android.view.TextureView;

public class CameraGLTextureView extends TextureView {
    private boolean hwCodecSupported;
    private int beautyLevel;

    public CameraGLTextureView(Context context) {
        super(context);
    }

    public void setHwCodecSupported(boolean supported) {
        hwCodecSupported = supported;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }
}
