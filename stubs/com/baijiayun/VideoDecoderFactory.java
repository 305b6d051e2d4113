// Stand-in for the media engine's video decoder factory interface (decoders are native, not rebuilt).
package com.baijiayun;

public interface VideoDecoderFactory {
}
