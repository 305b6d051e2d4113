// Stand-in for the media engine's BuiltinAudioEncoderFactoryFactory (only the members that its callers use).
package com.baijiayun;

public class BuiltinAudioEncoderFactoryFactory {
}
