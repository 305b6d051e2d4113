// Stand-in for the media engine's OpenGlUtils (only the members that its callers use).
package com.baijiayun.gpuimage;

public class OpenGlUtils {
}
