// Stand-in for the media engine's FrameBuffer (only the members that its callers use).
package com.baijiayun.gpuimage;

public class FrameBuffer {
}
