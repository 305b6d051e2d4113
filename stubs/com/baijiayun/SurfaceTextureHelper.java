// Stand-in for the media engine's SurfaceTextureHelper (only the members that its callers use).
package com.baijiayun;

public class SurfaceTextureHelper {
}
