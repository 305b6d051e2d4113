// Stand-in for the media engine's GPUImageFilterGroup (only the members that its callers use).
package com.baijiayun.gpuimage;

public class GPUImageFilterGroup {
}
