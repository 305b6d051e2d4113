// Stand-in for the media engine's software encoder factory (native, not rebuilt).
package com.baijiayun;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
