// Stand-in for the media engine's WebRtcAudioControl (only the members that its callers use).
package com.baijiayun.audio;

public class WebRtcAudioControl {
}
