// Stand-in for the media engine's built-in audio encoder factory (native, not rebuilt: no pointer).
package com.baijiayun;

public class BuiltinAudioEncoderFactoryFactory {
    public long createNativeAudioEncoderFactory() { return 0; }
}
