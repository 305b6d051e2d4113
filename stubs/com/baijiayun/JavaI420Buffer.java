// Stand-in for the media engine's I420 buffer held in Java byte buffers (crop and scale by nearest sample).
package com.baijiayun;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width, height, strideY, strideU, strideV;
    private final ByteBuffer dataY, dataU, dataV;
    private int refCount = 1;

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU, ByteBuffer dataV, int strideV) {
        this.width = width; this.height = height;
        this.dataY = dataY; this.strideY = strideY;
        this.dataU = dataU; this.strideU = strideU;
        this.dataV = dataV; this.strideV = strideV;
    }

    public static JavaI420Buffer allocate(int width, int height) {
        int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
        return new JavaI420Buffer(width, height, ByteBuffer.allocateDirect(width * height), width,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth,
                ByteBuffer.allocateDirect(chromaWidth * chromaHeight), chromaWidth);
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public ByteBuffer getDataY() { return dataY.slice(); }
    @Override public ByteBuffer getDataU() { return dataU.slice(); }
    @Override public ByteBuffer getDataV() { return dataV.slice(); }
    @Override public int getStrideY() { return strideY; }
    @Override public int getStrideU() { return strideU; }
    @Override public int getStrideV() { return strideV; }
    @Override public VideoFrame.I420Buffer toI420() { retain(); return this; }
    @Override public synchronized void retain() { refCount++; }
    /**
     * Only lowers the count; nothing is freed at zero, where the engine's buffer runs its release
     * callback.
     */
    @Override public synchronized void release() { refCount--; }

    /**
     * Always copies, even when crop and scale sizes match, where the engine returns a view that
     * retains this buffer.
     */
    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        JavaI420Buffer out = allocate(scaleWidth, scaleHeight);
        scalePlane(dataY, strideY, cropX, cropY, cropWidth, cropHeight, out.dataY, out.strideY, scaleWidth, scaleHeight);
        int cw = (scaleWidth + 1) / 2, ch = (scaleHeight + 1) / 2;
        scalePlane(dataU, strideU, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, out.dataU, out.strideU, cw, ch);
        scalePlane(dataV, strideV, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, out.dataV, out.strideV, cw, ch);
        return out;
    }

    private static void scalePlane(ByteBuffer src, int srcStride, int x0, int y0, int w, int h, ByteBuffer dst, int dstStride, int dw, int dh) {
        for (int y = 0; y < dh; y++) {
            int sy = y0 + y * h / dh;
            for (int x = 0; x < dw; x++) {
                dst.put(y * dstStride + x, src.get(sy * srcStride + x0 + x * w / dw));
            }
        }
    }
}
