// Stand-in for the media engine's GL texture frame buffer; converts to I420 through its YuvConverter.
package com.baijiayun;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width, height, id;
    private final Type type;
    private final Matrix transformMatrix;
    private final YuvConverter yuvConverter;
    private final Runnable releaseCallback;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
                             YuvConverter yuvConverter, Runnable releaseCallback) {
        this.width = width; this.height = height; this.type = type; this.id = id;
        this.transformMatrix = transformMatrix; this.yuvConverter = yuvConverter; this.releaseCallback = releaseCallback;
    }

    @Override public Type getType() { return type; }
    @Override public int getTextureId() { return id; }
    @Override public Matrix getTransformMatrix() { return transformMatrix; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    /**
     * Converts on the calling thread and ignores toI420Handler, where the engine runs the
     * conversion on that handler's thread.
     */
    @Override public VideoFrame.I420Buffer toI420() { return yuvConverter.convert(this); }
    @Override public synchronized void retain() { refCount++; }

    @Override
    public synchronized void release() {
        if (--refCount == 0 && releaseCallback != null) releaseCallback.run();
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        return ((JavaI420Buffer) toI420()).cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
    }
}
