// Stand-in for the media engine's SoftwareVideoEncoderFactory (only the members that its callers use).
package com.baijiayun;

public class SoftwareVideoEncoderFactory {
}
