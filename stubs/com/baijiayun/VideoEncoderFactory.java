// Stand-in for the media engine's VideoEncoderFactory (only the members that its callers use).
package com.baijiayun;

public interface VideoEncoderFactory {
}
