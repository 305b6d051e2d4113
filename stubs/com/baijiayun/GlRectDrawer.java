// Stand-in for the media engine's GlRectDrawer (only the members that its callers use).
package com.baijiayun;

public class GlRectDrawer {
}
