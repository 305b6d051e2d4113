// Stand-in for the media engine's HardwareVideoEncoderFactory (only the members that its callers use).
package com.baijiayun;

public class HardwareVideoEncoderFactory {
}
