// Stand-in for the media engine's VideoDecoderFactory (only the members that its callers use).
package com.baijiayun;

public interface VideoDecoderFactory {
}
