/*
 * Turns a video frame into JPEG bytes. It converts the frame to I420, interleaves the chroma
 * planes into one byte array, wraps that array as a YuvImage and compresses the full frame at the
 * given quality.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Utils {
    public static byte[] videoFrameToJpegByteArray(VideoFrame frame, int quality) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        // The size comes from the plane strides, with chroma at half height. For example, strides
        // 640, 320 and 320 at height 480 give 307200 + 76800 + 76800 = 460800 bytes.
        int len = (i420.getStrideY() * i420.getHeight()) + (i420.getStrideU() * i420.getHeight() / 2) + i420.getStrideV() * i420.getHeight() / 2;
        ByteBuffer nv12Buffer = ByteBuffer.allocateDirect(len);
        // U and V planes are passed swapped so the interleaved output is NV21 order
        YuvHelper.I420ToNV12(i420.getDataY(), i420.getStrideY(), i420.getDataV(), i420.getStrideV(),
                i420.getDataU(), i420.getStrideU(), nv12Buffer, i420.getWidth(), i420.getHeight());
        YuvImage yuvImage = null;
        byte[] bytes = new byte[len];
        ((Buffer) nv12Buffer).rewind();
        // The rewind just above makes get copy from index 0, whatever position the conversion left
        // the buffer at.
        nv12Buffer.get(bytes);
        yuvImage = new YuvImage(bytes, ImageFormat.NV21, i420.getWidth()
                , i420.getHeight(), null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(bytes.length);
        yuvImage.compressToJpeg(new Rect(0, 0, i420.getWidth(), i420.getHeight()), quality, stream);
        // Released only after compression, because the width and height calls used for the Rect
        // still read the I420 buffer.
        i420.release();
        return stream.toByteArray();
    }
}
