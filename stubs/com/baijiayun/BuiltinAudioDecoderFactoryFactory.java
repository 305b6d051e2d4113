// Stand-in for the media engine's BuiltinAudioDecoderFactoryFactory (only the members that its callers use).
package com.baijiayun;

public class BuiltinAudioDecoderFactoryFactory {
}
