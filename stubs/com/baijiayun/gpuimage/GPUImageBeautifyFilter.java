// Stand-in for the media engine's GPUImageBeautifyFilter (only the members that its callers use).
package com.baijiayun.gpuimage;

public class GPUImageBeautifyFilter {
}
