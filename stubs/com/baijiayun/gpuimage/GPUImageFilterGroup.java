// Stand-in for the GPU image library's filter group: holds its filters and hands each call on to them.
package com.baijiayun.gpuimage;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) { filters.add(filter); }

    @Override public void ifNeedInit() { super.ifNeedInit(); for (GPUImageFilter f : filters) f.ifNeedInit(); }

    @Override public void onOutputSizeChanged(int w, int h) { super.onOutputSizeChanged(w, h); for (GPUImageFilter f : filters) f.onOutputSizeChanged(w, h); }

    @Override public void setTextureTransform(float[] matrix) { for (GPUImageFilter f : filters) f.setTextureTransform(matrix); }

    @Override public void draw(int textureId, int frameBufferId, FloatBuffer cube, FloatBuffer texture) { for (GPUImageFilter f : filters) f.draw(textureId, frameBufferId, cube, texture); }

    @Override public void destroy() { for (GPUImageFilter f : filters) f.destroy(); super.destroy(); }
}
