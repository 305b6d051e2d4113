package com.selvobex.utils.tikuutils;

import android.media.MediaPlayer;

import com.selvobex.utils.ILog;

/**
 * Plays one recording (a file or an address) at a time; start stops the one before.
 */
public class AudioPlayerUtil {
    private MediaPlayer mPlayer;

    public void start(String path, MediaPlayer.OnCompletionListener listener) {
        // The player before is released first, so only one plays.
        stop();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(listener);
            // prepare blocks until the source is ready; for a network address the calling thread
            // waits.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            ILog.err(e.getMessage());
            // A failed player is released, so none is left half set up.
            stop();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                // not yet prepared
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
