// Stand-in for the GPU image library's frame buffer (no GL here: ids stay 0).
package com.baijiayun.gpuimage;

public class FrameBuffer {
    private final int width, height;
    private int frameBufferId, textureId;

    public FrameBuffer(int width, int height) { this.width = width; this.height = height; }

    public void init() { }

    public int getFrameBufferId() { return frameBufferId; }

    public int getTextureId() { return textureId; }

    public void destroy() { frameBufferId = textureId = 0; }
}
