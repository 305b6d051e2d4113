// Stand-in for the media engine's SoftwareVideoDecoderFactory (only the members that its callers use).
package com.baijiayun;

public class SoftwareVideoDecoderFactory {
}
