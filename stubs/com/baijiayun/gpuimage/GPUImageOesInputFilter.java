// Stand-in for the media engine's GPUImageOesInputFilter (only the members that its callers use).
package com.baijiayun.gpuimage;

public class GPUImageOesInputFilter {
}
