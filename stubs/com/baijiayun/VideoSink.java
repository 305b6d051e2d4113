// Stand-in for the media engine's video sink interface (receives decoded or captured frames).
package com.baijiayun;

public interface VideoSink {
    void onFrame(VideoFrame frame);

    default boolean isPreview() { return false; }
}
