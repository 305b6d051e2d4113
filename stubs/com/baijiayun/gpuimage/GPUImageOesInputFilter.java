// Stand-in for the GPU image library's camera-texture input filter.
package com.baijiayun.gpuimage;

public class GPUImageOesInputFilter extends GPUImageFilter {
}
