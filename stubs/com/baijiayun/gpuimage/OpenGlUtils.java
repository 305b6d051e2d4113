// Stand-in for the GPU image library's GL constants: the full-screen quad.
package com.baijiayun.gpuimage;

public class OpenGlUtils {
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
}
