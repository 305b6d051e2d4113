// The live SDK's observer of one media player.
package com.baijiayun.blive.player;

public interface MediaPlayerObserver {
    void onError(int what, int extra);

    void onSeekComplete();

    void onPrepared();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);
}
