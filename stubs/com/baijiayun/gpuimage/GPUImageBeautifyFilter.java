// Stand-in for the GPU image library's beauty filter: keeps its levels (drawing is not rebuilt).
package com.baijiayun.gpuimage;

public class GPUImageBeautifyFilter extends GPUImageFilter {
    private float beautyLevel, whitenessLevel;

    public void setBeautyLevel(float level) { beautyLevel = level; }

    public void setWhitenessLevel(float level) { whitenessLevel = level; }
}
