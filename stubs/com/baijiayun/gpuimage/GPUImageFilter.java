// Stand-in for the GPU image library's filter (GL drawing is a renderer, not rebuilt: draws nothing).
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;

public class GPUImageFilter {
    protected int outputWidth, outputHeight;
    private boolean initialized;

    public void ifNeedInit() { initialized = true; }

    public void onOutputSizeChanged(int width, int height) { outputWidth = width; outputHeight = height; }

    public void setTextureTransform(float[] matrix) { }

    public void draw(int textureId, int frameBufferId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) { }

    public void destroy() { initialized = false; }
}
