/*
 * Holds one MediaRecorder at a time. start makes it with a file named by the current milliseconds
 * and begins polling; updateMicStatus reposts itself on the main thread until release removes the
 * callback and drops the recorder. stop and cancel both end through release. Every listener method
 * does nothing unless it is overridden.
 */
package com.selvobex.utils.tikuutils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records the microphone into an AMR file of the given folder. While it records, the listener
 * hears the loudness (in dB) and the time so far ten times a second; stop hands on the file,
 * cancel deletes it.
 */
public class AudioRecorderUtil {

    public interface OnAudioStatusUpdateListener {
        default void onStart() {
        }

        default void onProgress(double db, long time) {
        }

        default void onStop(String filePath) {
        }

        default void onCancel() {
        }

        default void onError(Exception e) {
        }
    }

    /**
     * Milliseconds between loudness polls.
     */
    private static final int SPACE = 100;

    private final String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private long endTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * The main looper runs the later polls, so onProgress comes on the main thread whichever
     * thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecorderUtil(String folderPath) {
        this.folderPath = folderPath;
        File path = new File(folderPath);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    public void start() {
        // A second start while recording is ignored and keeps the first file.
        if (mMediaRecorder != null) {
            return;
        }
        filePath = folderPath + File.separator + System.currentTimeMillis() + ".amr";
        try {
            mMediaRecorder = new MediaRecorder();
            // These steps follow the order MediaRecorder requires: source, format, encoder and
            // output file, then prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            // An endTime of 0 marks the recording as running for getSumTime.
            endTime = 0;
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onStart();
            }
            updateMicStatus();
        } catch (Exception e) {
            release();
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onError(e);
            }
        }
    }

    /** Ends the recording and hands on its file; the time recorded stays in getSumTime. */
    public long stop() {
        // Returns 0 when nothing is recording, as after a second stop.
        if (mMediaRecorder == null) {
            return 0L;
        }
        endTime = System.currentTimeMillis();
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped at once after its start: the file holds nothing
        }
        release();
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
        // For example, a recording started at 10000 and stopped at 13500 returns 3500.
        return endTime - startTime;
    }

    /** Ends the recording and deletes its file. */
    public void cancel() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
            }
        } catch (RuntimeException e) {
            // nothing recorded
        }
        release();
        // filePath stays set after stop, so a cancel after a stop also deletes the file that stop
        // handed on.
        if (filePath != null) {
            new File(filePath).delete();
            filePath = "";
        }
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onCancel();
        }
    }

    /** Milliseconds recorded: until now while recording, else until the stop. */
    public long getSumTime() {
        // startTime stays 0 until a start has reached the recorder's start.
        if (startTime == 0) {
            return 0;
        }
        return (endTime == 0 ? System.currentTimeMillis() : endTime) - startTime;
    }

    private void release() {
        // Removing the pending poll keeps updateMicStatus from posting itself again.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            // reset comes before release, and the field is set to null, so stop, cancel and start
            // see that no recording runs.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder != null) {
            // getMaxAmplitude is the peak since its last call, from 0 to 32767, and 20·log10 turns
            // it into dB. For example, 1000 gives 60 and 32767 about 90.3; 0 or 1 gives 0.
            double ratio = mMediaRecorder.getMaxAmplitude();
            double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
            if (audioStatusUpdateListener != null) {
                audioStatusUpdateListener.onProgress(db, System.currentTimeMillis() - startTime);
            }
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
