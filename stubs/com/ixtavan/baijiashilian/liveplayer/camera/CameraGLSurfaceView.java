// Stand-in for the live player's camera preview on a GL surface: keeps the codec flag and beauty level; draws nothing.
package com.ixtavan.baijiashilian.liveplayer.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CameraGLSurfaceView extends GLSurfaceView {
    private boolean hwCodecSupported;
    private int beautyLevel;

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public void setHwCodecSupported(boolean supported) {
        hwCodecSupported = supported;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }
}
