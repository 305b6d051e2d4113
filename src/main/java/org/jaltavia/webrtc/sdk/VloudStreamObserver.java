/*
 * Gives an empty implementation of every callback in four stream observer interfaces declared in
 * VloudStreamImp: video track, audio track, stream info and first frame. An app subclasses it,
 * overrides only the events it needs, and passes an instance to VloudStream.registerObserver. The
 * class keeps no state of its own.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;

/**
 * Stream observer
 *
 */
public class VloudStreamObserver implements VloudStreamImp.StreamVideoTrackObserver,
    VloudStreamImp.StreamAudioTrackObserver, VloudStreamImp.StreamInfoObserver,
    VloudStreamImp.FirstFrameObserver {

  /**
   * Empty by default, so a stream failure and its error code and message are dropped unless a
   * subclass overrides this.
   */
  @Override
  public void onStreamFailed(VloudStream stream, int errorCode, String errMsg) {

  }

  @Override
  public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {

  }

  @Override
  public void onStreamConnectionChange(VloudStream stream,
      VloudStreamImp.ConnectionState connectionState) {

  }

  @Override
  public void onStreamReport(VloudStream stream, VloudStatsReport report) {

  }

  @Override
  public void onStreamAudioReport(VloudStream stream, VloudStatsReport audioreport) {

  }

  @Override
  public void onStreamBridgeStateChange(VloudStream stream, boolean isAlive) {

  }

  @Override
  public void onAudioTrackAdded(VloudStream stream) {

  }

  @Override
  public void onAudioTrackRemoved(VloudStream stream) {

  }

  @Override
  public void onVideoSwitch(VloudStream stream, boolean canBeReplaced) {

  }

  @Override
  public void onVideoTrackAdded(VloudStream stream) {

  }

  @Override
  public void onVideoTrackRemoved(VloudStream stream) {

  }

  @Override
  public void onRecvSEIMsg(VloudStream stream, byte[] seiMessage) {

  }

  @Override
  public void onFirstAudioFrame(VloudStream stream, long elapsed) {

  }

  @Override
  public void onFirstVideoFrame(VloudStream stream, long elapsed, int width, int height) {

  }

  /**
   * Unlike the other callbacks here, the two first-local-frame-sent events carry no stream
   * argument, so a subclass shared by several streams cannot tell which stream sent the frame.
   */
  @Override
  public void onSendFirstLocalAudioFrame() {

  }

  @Override
  public void onSendFirstLocalVideoFrame() {

  }

  @Override
  public void onStreamAVStateChange(VloudStream stream, boolean isAudioEnabled, boolean isVideoEnabled) {

  }
}
