// Stand-in for the media engine's default encoder factory (hardware first; native, not rebuilt).
package com.baijiayun;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) { }
}
