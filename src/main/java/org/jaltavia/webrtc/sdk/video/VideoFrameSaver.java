/*
 * Dumps one stream's frames into a raw I420 .yuv file. startSave moves the state from INIT to
 * START, and onFrame writes each frame until the count passes MAX_DUMP_FRAME_COUNT, then closes
 * the file and returns to INIT, so each run needs a new startSave call. The file name is built
 * once per run from the first saved frame's size.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameSaver implements VideoSink {

  private static final int MAX_DUMP_FRAME_COUNT = 450;

  private enum SAVE_STATE {
    INIT,
    START,
    STOP
  }

  private String savePath;
  private String streamId;
  private FileOutputStream outputStream;
  private int frameSaveCount;
  private File saveFile;
  private SAVE_STATE state = SAVE_STATE.INIT;

  public VideoFrameSaver(String savePath, String streamId) {
    this.savePath = savePath;
    this.streamId = streamId;
  }

  @Override
  public boolean isPreview() {
    return false;
  }

  public void startSave() {
    if (state == SAVE_STATE.INIT) {
      state = SAVE_STATE.START;
    }
  }

  @Override
  public void onFrame(VideoFrame frame) {
    if (state == SAVE_STATE.START) {
      // Counts 0 through 450 pass, so a run writes 451 frames; the next frame is dropped while the
      // file is closed.
      if (frameSaveCount <= MAX_DUMP_FRAME_COUNT) {
        saveFrameToYuvFile(frame);
      } else {
        state = SAVE_STATE.STOP;
        try {
          if (outputStream != null) {
            outputStream.flush();
            outputStream.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        frameSaveCount = 0;
        saveFile = null;
        outputStream = null;
        // Back to INIT with saveFile cleared, so the next run opens a new file named from its
        // first frame.
        state = SAVE_STATE.INIT;
      }
    }
  }

  /**
   * Copies the buffer's remaining bytes, reusing data only when it is large enough; every call
   * here passes null, so a new array of exactly that size is made.
   */
  private static byte[] bufferToArray(byte[] data, ByteBuffer buffer) {
    int size = buffer.remaining();
    byte[] array = data;
    if (data == null || size > data.length) {
      array = new byte[size];
    }
    buffer.get(array, 0, array.length);
    return array;
  }

  private void saveFrameToYuvFile(VideoFrame frame) {
    if (savePath.isEmpty()) {
      return;
    }
    frame.retain();
    VideoFrame.I420Buffer buffer = frame.getBuffer().toI420();
    byte[] ys = bufferToArray(null, buffer.getDataY());
    byte[] us = bufferToArray(null, buffer.getDataU());
    byte[] vs = bufferToArray(null, buffer.getDataV());
    int width = buffer.getWidth();
    int height = buffer.getHeight();
    // Chroma planes are half size, rounded up: a width of 641 gives 321 chroma bytes per row.
    int halfWidth = (width + 1) / 2;
    int halfHeight = (height + 1) / 2;

    if (saveFile == null) {
      // For example, a 640x480 frame of stream s1 is saved as brtc_s1_640x480.yuv under savePath.
      saveFile = new File(savePath + "/brtc_" + streamId + "_" + width + "x" + height + ".yuv");
      try {
        if (outputStream != null) {
          outputStream.close();
          outputStream = null;
        }
        outputStream = new FileOutputStream(saveFile);
      } catch (IOException e) {
        e.printStackTrace();
        buffer.release();
        frame.release();
        return;
      }
    }

    frame.release();
    try {
      outputStream.write(ys);
      int src_pos = 0;
      // Each chroma row writes halfWidth bytes and then skips ahead by the full stride, so row
      // padding is left out of the file.
      for (int y = 0; y < halfHeight; ++y) {
        outputStream.write(us, src_pos, halfWidth);
        src_pos += buffer.getStrideU();
      }
      src_pos = 0;
      for (int y = 0; y < halfHeight; ++y) {
        outputStream.write(vs, src_pos, halfWidth);
        src_pos += buffer.getStrideV();
      }
      outputStream.flush();
      // Counts only frames whose writes all succeeded.
      frameSaveCount++;
    } catch (IOException e) {
      e.printStackTrace();
    }
    buffer.release();
  }


}
