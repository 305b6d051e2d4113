/*
 * Takes 16-bit PCM capture frames from the audio device module, can append them to a raw .pcm dump
 * file, and copies each frame to the registered sinks. File writes, sink list changes and sink
 * delivery all run on one private handler thread. The lock guards the dump flag and stream between
 * start/stop calls and the capture callback. The dump file opens lazily on the first frame after
 * start.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.media.AudioFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.ContextUtils;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public class LocalAudioDataPipe implements JavaAudioDeviceModule.SamplesReadyCallback {

  private final static String TAG = "LocalAudioDataPipe";
  /**
   * Guards dumpRunning and rawAudioFileOutputStream against concurrent start, stop and frame
   * callbacks.
   */
  private final Object lock = new Object();

  private OutputStream rawAudioFileOutputStream;
  private boolean dumpRunning;

  private HandlerThread handlerThread;
  private Handler handler;

  /**
   * Bytes in the current dump file; reset whenever a file is opened or dumping stops.
   */
  private long fileSizeInBytes;
  // Maximum file size for raw audio dumping.
  private static final long MAX_FILE_SIZE_IN_BYTES = 58348800L;


  public LocalAudioDataPipe() {
    handlerThread = new HandlerThread(TAG);
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
    this.sinks = new LinkedList<>();
  }

  /**
   * quitSafely lets already-due posted frames finish, then the thread is given up to two seconds
   * to end; interrupt status is restored if that wait is interrupted.
   */
  public void dispose(){
    if(handlerThread != null){
      handlerThread.quitSafely();
      try {
        handlerThread.join(2000);
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }
      handlerThread = null;
      handler = null;
    }
  }

  private final LinkedList<AudioSink> sinks;

  /**
   * Posted so the list is only mutated on the thread that iterates it; a sink added twice gets
   * each frame twice.
   */
  public void addSink(AudioSink sink) {
    handler.post(()->{
      sinks.add(sink);
    });
  }

  public void removeSink(AudioSink sink) {
    handler.post(()->{
      sinks.remove(sink);
    });
  }


  /* Checks if external storage is available for read and write. */
  private boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }

  public boolean startDumpRawAudioData() {
    if (isExternalStorageWritable()) {
      synchronized (lock) {
        LogUtil.i(TAG, "start dump raw audio data");
        // Only sets the flag; the file is opened with the next 16-bit frame's sample rate and
        // channel count.
        dumpRunning = true;
        return true;
      }
    }
    return false;
  }

  public void stopDumpRawAudioData() {
    synchronized (lock) {
      LogUtil.i(TAG, "stop dump raw audio data");
      dumpRunning = false;
      if (rawAudioFileOutputStream != null) {
        try {
          rawAudioFileOutputStream.close();
        } catch (IOException e) {
          LogUtil.e(TAG, "Failed to close raw audio file: " + e.getMessage());
        }
        rawAudioFileOutputStream = null;
      }
      fileSizeInBytes = 0;
    }
  }

  private void openRawAudioOutputFile(int sampleRate, int channelCount) {
    if (rawAudioFileOutputStream != null) return;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
    File sdCard = ContextUtils.getApplicationContext().getExternalFilesDir(null);
    String folderName = sdCard != null && sdCard.exists() ? sdCard.getPath() : Environment.getExternalStorageDirectory().getPath();

    // Any channel count other than 1 is labelled stereo; e.g. 48000 Hz with 2 channels gives a
    // name ending _48000Hz_stereo_ plus a timestamp and .pcm.
    final String outputFileName = new StringBuilder(128)
        .append(folderName)
        .append(File.separator)

        .append("BRTC_recorded_audio_16bits_")
        .append(String.valueOf(sampleRate))
        .append("Hz")
        .append(channelCount == 1 ? "_mono_" : "_stereo_")
        .append(dateFormat.format(new Date(System.currentTimeMillis())))
        .append(".pcm")

        .toString();

    File outputFile = new File(outputFileName);

    // If opening fails the stream stays null, so each later frame retries the open while dumping
    // is on.
    try {
      rawAudioFileOutputStream = new FileOutputStream(outputFile);
    } catch (FileNotFoundException e) {
      LogUtil.e(TAG, "Failed to open raw audio output file: " + e.getMessage());
    }

    LogUtil.i(TAG, "Open raw audio output file: " + outputFileName);
  }

  @Override
  public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples samples) {
    if(samples.getAudioFormat() != AudioFormat.ENCODING_PCM_16BIT){
      return;
    }

    synchronized (lock) {
      if (dumpRunning && rawAudioFileOutputStream == null) {
        openRawAudioOutputFile(samples.getSampleRate(), samples.getChannelCount());
        fileSizeInBytes = 0;
      }
    }

    // With no sinks the frame is not posted, so nothing is written to the dump file either.
    if(sinks.size() == 0){
      return;
    }

    handler.post(()->{
      //dump
      OutputStream outputStream = rawAudioFileOutputStream;
      if(outputStream != null) {
        try {
          // Checked before writing, so a file can pass the cap by up to one frame; after that,
          // frames are still delivered but no longer written.
          if (fileSizeInBytes < MAX_FILE_SIZE_IN_BYTES) {
            outputStream.write(samples.getData());
            fileSizeInBytes += samples.getData().length;
          }
        } catch (IOException e) {
          Log.w(TAG, "Failed to write audio to file: " + e.getMessage());
        }
      }

      //send
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(samples.getData().length);
      byteBuffer.put(samples.getData());

      AudioSink sink;
      for(Iterator<AudioSink> iterator = sinks.iterator(); iterator.hasNext();){
        sink = iterator.next();
        // All sinks share one buffer; rewinding resets position to 0 so each sink reads the frame
        // from the start.
        byteBuffer.rewind();
        sink.onData(byteBuffer, 16, samples.getSampleRate(), samples.getChannelCount(), samples.getAudioFormat());
      }
    } );
  }

}
