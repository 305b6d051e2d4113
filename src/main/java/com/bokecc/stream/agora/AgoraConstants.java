/*
 * Fixed defaults for Agora sessions: a user cap, a 1280x720 target size, frame rate and bitrate,
 * two map key strings, and one shared encoder configuration.
 */
package com.bokecc.stream.agora;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraConstants
{
  public static final int defaultMaxUsers = 5;
  public static final int videoWidth = 1280;
  public static final int videoHeight = 720;
  public static final int videoFrameRate = 15;
  /**
   * Shared default encoder of 640x480 at 15 fps, bitrate argument 0, fixed portrait orientation;
   * its size differs from videoWidth and videoHeight.
   */
  public static final VideoEncoderConfiguration defaultEncoderConfig = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
  public static final String accountNameKey = "ACCOUNT_NAME";
  public static final String userClientRoleKey = "USER_CLIENT_ROLE";
  public static final int videoBitrate = 1200;
  
}
