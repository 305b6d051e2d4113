/*
 * Mutable holder of channel-join settings; reset clears only channelName, leaving uid, role and
 * dimensions as they were.
 */
package com.bokecc.stream.agora;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraJoinParams{
	public VideoEncoderConfiguration.VideoDimensions videoDimensions;
	// 加入频道参数
	public String channelName;
	public int mUid;
	public int mClientRole;

	AgoraJoinParams(){
	}

	public void reset(){
		channelName = null;
	}
}
