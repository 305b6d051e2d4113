/*
 * Converts between WebRTC video buffers and Android image data. A frame is turned into I420,
 * repacked with interleaved chroma and compressed to JPEG. A 4-byte-per-pixel Bitmap is converted
 * into a new I420 buffer. An I420 buffer is center-cropped to the target aspect ratio and scaled.
 */
package org.jaltavia.webrtc.sdk.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.JavaI420Buffer;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ImageUtils {
    /**
     * 将 VideoFrame 对象转换为 JPEG 格式的图像，并作为字节数组返回。
     */
    public static byte[] videoFrameToJpegByteArray(VideoFrame videoFrame, int intQuality) {
        // The I420 buffer from toI420 is released at the end, after its planes have been copied
        // out and compressed.
        VideoFrame.I420Buffer i420Buffer = videoFrame.getBuffer().toI420();

        // 按Y、U、V三个平面的步长分配缓冲区，U、V 交换传入得到 NV21 排列
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(i420Buffer.getStrideY() * i420Buffer.getHeight() + i420Buffer.getStrideU() * i420Buffer.getHeight() / 2 + i420Buffer.getStrideV() * i420Buffer.getHeight() / 2);
        YuvHelper.I420ToNV12(i420Buffer.getDataY(), i420Buffer.getStrideY(), i420Buffer.getDataV(),
                i420Buffer.getStrideV(), i420Buffer.getDataU(), i420Buffer.getStrideU(),
                byteBuffer, i420Buffer.getWidth(), i420Buffer.getHeight());
        // Same size as the direct buffer; the bytes are copied into a heap array because YuvImage
        // takes a byte[].
        byte[] nv12 = new byte[i420Buffer.getStrideY() * i420Buffer.getHeight() + i420Buffer.getStrideU() * i420Buffer.getHeight() / 2 + i420Buffer.getStrideV() * i420Buffer.getHeight() / 2];
        byteBuffer.rewind();
        byteBuffer.get(nv12);

        YuvImage yuv = new YuvImage(nv12, ImageFormat.NV21, i420Buffer.getWidth(), i420Buffer.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream(nv12.length);
        // The rectangle spans the whole frame; intQuality is the JPEG quality from 0 to 100.
        yuv.compressToJpeg(new Rect(0, 0, i420Buffer.getWidth(), i420Buffer.getHeight()), intQuality, out);

        i420Buffer.release();
        return out.toByteArray();
    }

    // 将Android格式的ABGR Bitmap转换为I420格式
    public static JavaI420Buffer aBGRToI420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Raw pixel bytes in memory order; the conversion below reads them as 4 bytes per pixel.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] bytes = byteBuffer.array();
        byte[] nv21 = new byte[width * height];
        // Chroma planes are half size rounded up, so a 5x3 bitmap needs 3x2 = 6 bytes each.
        byte[] uPlane = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        byte[] vPlane = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        // The ABGR row stride is width*4 bytes. The chroma strides use (width+1)/2, and the plane
        // arrays hold (height+1)/2 rows of that stride.
        YuvHelper.ABGRToI420Old(bytes, width * 4, width, height, nv21, width, uPlane, (width + 1) / 2, vPlane, (width + 1) / 2);
        // A new buffer is allocated and the three planes are copied into it.
        JavaI420Buffer buffer = JavaI420Buffer.allocate(width, height);
        buffer.getDataY().put(nv21);
        buffer.getDataU().put(uPlane);
        buffer.getDataV().put(vPlane);
        return buffer;
    }

    public static VideoFrame.Buffer cropAndScale(JavaI420Buffer buffer, int targetWidth, int targetHeight) {
        // 计算裁剪后的图像尺寸
        int cropWidth = Math.min(buffer.getWidth(), buffer.getHeight() * targetWidth / targetHeight);
        int cropHeight = Math.min(buffer.getHeight(), buffer.getWidth() * targetHeight / targetWidth);
        // 计算裁剪区域的左上角坐标
        int cropX = (buffer.getWidth() - cropWidth) / 2;
        int cropY = (buffer.getHeight() - cropHeight) / 2;
        // 裁剪图像
        return buffer.cropAndScale(cropX, cropY, cropWidth, cropHeight, targetWidth, targetHeight);
    }
}
