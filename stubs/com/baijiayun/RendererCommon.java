// Stand-in for the media engine's RendererCommon (only the members that its callers use).
package com.baijiayun;

public class RendererCommon {
}
