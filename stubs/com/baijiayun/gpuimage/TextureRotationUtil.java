// Stand-in for the media engine's TextureRotationUtil (only the members that its callers use).
package com.baijiayun.gpuimage;

public class TextureRotationUtil {
}
