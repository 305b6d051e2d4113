// Stand-in for the media engine's TextureBufferImpl (only the members that its callers use).
package com.baijiayun;

public class TextureBufferImpl {
}
