// Stand-in for the media engine's YUV conversions (native in the engine), done here plane by plane in Java.
package com.baijiayun;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** Copies the Y plane, then interleaves U and V into dst (NV12; pass V as U for NV21). */
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV, int srcStrideV,
                                  ByteBuffer dst, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) dst.put(srcY.get(y * srcStrideY + x));
        }
        int cw = (width + 1) / 2, ch = (height + 1) / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                dst.put(srcU.get(y * srcStrideU + x));
                dst.put(srcV.get(y * srcStrideV + x));
            }
        }
    }

    /** RGBA bytes in memory order (Android's ABGR little-endian word) to I420 planes, BT.601. */
    public static void ABGRToI420Old(byte[] src, int srcStride, int width, int height, byte[] dstY, int strideY,
                                     byte[] dstU, int strideU, byte[] dstV, int strideV) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = y * srcStride + x * 4;
                int r = src[p] & 0xff, g = src[p + 1] & 0xff, b = src[p + 2] & 0xff;
                dstY[y * strideY + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = (y / 2) * strideU + x / 2, j = (y / 2) * strideV + x / 2;
                    if (i < dstU.length) dstU[i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    if (j < dstV.length) dstV[j] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
