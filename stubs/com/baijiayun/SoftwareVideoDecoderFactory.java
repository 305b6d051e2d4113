// Stand-in for the media engine's software decoder factory (native, not rebuilt).
package com.baijiayun;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
