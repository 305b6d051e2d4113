// Stand-in for the media engine's GL rectangle drawer (the renderer is not rebuilt; it draws nothing).
package com.baijiayun;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    @Override
    public void release() { }
}
