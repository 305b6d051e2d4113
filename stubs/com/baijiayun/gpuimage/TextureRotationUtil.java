// Stand-in for the GPU image library's texture coordinates: the unrotated quad.
package com.baijiayun.gpuimage;

public class TextureRotationUtil {
    public static final float[] TEXTURE_NO_ROTATION = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
}
