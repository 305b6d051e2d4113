// Stand-in for the media engine's video encoder factory interface (encoders are native, not rebuilt).
package com.baijiayun;

public interface VideoEncoderFactory {
}
