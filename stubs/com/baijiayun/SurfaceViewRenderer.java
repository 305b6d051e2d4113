// Stand-in for the media engine's SurfaceViewRenderer (only the members that its callers use).
package com.baijiayun;

public class SurfaceViewRenderer {
}
