// Stand-in for the media engine's texture-to-I420 converter (GL, not rebuilt).
package com.baijiayun;

public class YuvConverter {
    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer buffer) {
        // This returns a buffer of the texture's size without reading the texture, unlike the
        // engine, which reads the texture through GL.
        return JavaI420Buffer.allocate(buffer.getWidth(), buffer.getHeight());
    }

    public void release() { }
}
