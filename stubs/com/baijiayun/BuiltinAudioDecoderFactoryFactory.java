// Stand-in for the media engine's built-in audio decoder factory (native, not rebuilt: no pointer).
package com.baijiayun;

public class BuiltinAudioDecoderFactoryFactory {
    public long createNativeAudioDecoderFactory() { return 0; }
}
