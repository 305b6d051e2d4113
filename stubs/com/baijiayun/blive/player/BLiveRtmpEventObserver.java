// The live SDK's observer of the RTMP engine: errors, first frame, completion, buffering, size changes and lag of each pulled stream.
package com.baijiayun.blive.player;

import com.baijiayun.blive.context.BLiveError;

public interface BLiveRtmpEventObserver {
    void onOccurError(BLiveError error, String uid);

    void onSeekComplete(String uid, int sessionType);

    void onRemoteVideoAvailable(String uid, int sessionType);

    void onFirstFrameAvailable(String uid, int sessionType);

    void onCompletion(String uid, int sessionType);

    void onBufferingUpdate(String uid, int sessionType, int percent);

    void onFrameResolutionChanged(int width, int height, int rotation, int sessionType, String uid);

    void onRtmpLag(String uid);
}
