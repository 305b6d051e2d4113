/*
 * Fans each incoming frame out to every registered sink and also carries a stream id and a native
 * sink pointer for its owner. The sink list is a synchronized list, and onFrame holds its lock for
 * the whole delivery, so registering or removing sinks waits until a frame has reached every sink.
 * An exception thrown by one sink is printed and does not stop delivery to the rest.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jaltavia.webrtc.sdk.VloudViewRenderer;

public class ProxyVideoSink implements VideoSink {

  private static final String TAG = "ProxyVideoSink";
  private final boolean isPreview;
  private List<VideoSink> sinks =
      Collections.synchronizedList(new ArrayList<VideoSink>());
  private String streamId;
  private long nativeSinkPointer;

  public ProxyVideoSink(boolean isPreview) {
    this.isPreview = isPreview;
  }

  public void setStreamId(String streamId) {
    this.streamId = streamId;
  }

  public void setNativeSinkPointer(long nativeSinkPointer) {
    this.nativeSinkPointer = nativeSinkPointer;
  }

  public long getNativeSinkPointer() {
    return nativeSinkPointer;
  }

  public void registerSink(VideoSink sink) {
    // A sink already in the list, compared by equals, is not added twice.
    if (!sinks.contains(sink)) {
      sinks.add(sink);
    }
  }

  public void unRegisterSink(VideoSink sink) {
    sinks.remove(sink);
  }

  public void clearSink() {
    // Renderers have their shown image cleared before every sink is dropped.
    synchronized (sinks) {
      for (VideoSink videoSink : sinks) {
        if (videoSink instanceof VloudViewRenderer) {
          ((VloudViewRenderer) videoSink).clearImage();
        }
      }
    }
    sinks.clear();
  }

  public List<VideoSink> getSinks() {
    return sinks;
  }

  public int getSinkCount() {
    return sinks.size();
  }

  @Override
  public boolean isPreview() {
    return isPreview;
  }

  @Override
  public void onFrame(final VideoFrame frame) {
    // Iterating a synchronized list needs its lock held by hand; the try block keeps one failing
    // sink from cutting off the others.
    synchronized (sinks) {
      for (VideoSink videoSink : sinks) {
        try {
          videoSink.onFrame(frame);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

}
