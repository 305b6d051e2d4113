/*
 * Receives callbacks from the Agora engine and relays the ones the stream layer uses to each
 * listener in its registry's map. It iterates the live keySet of a ConcurrentHashMap, so listeners
 * can be added or removed during delivery without a ConcurrentModificationException, and delivery
 * order follows the map rather than registration. Some callbacks are only logged (first local
 * frame, rejoin, RTMP state, warnings), and local audio and video stats and remote video mute are
 * dropped outright.
 */
package com.bokecc.stream.agora;

import com.bokecc.common.utils.Tools;

import io.agora.rtc.IRtcEngineEventHandler;

class RtcEventDispatcher extends IRtcEngineEventHandler{
	final AgoraEventRegistry eventRegistry;

	RtcEventDispatcher(AgoraEventRegistry eventRegistry){
		this.eventRegistry = eventRegistry;
	}

	@Override
	public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume){
		// The base implementation runs first, then each listener gets the same array and total.
		super.onAudioVolumeIndication(speakers, totalVolume);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onAudioVolumeIndication(speakers, totalVolume);
		}
	}

	/**
	 * connect lost.
	 */
	@Override
	public void onConnectionLost(){
		// Nothing is logged here; LiveEventForwarder turns this into onDisconnect.
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onConnectionLost();
		}
	}

	@Override
	public void onError(int err){
		super.onError(err);
		// Logged once here, then each listener decides which codes matter; LiveEventForwarder acts
		// only on 17 and 102.
		Tools.log("onError " + err);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onError(err);
		}
	}

	@Override
	public void onFirstLocalVideoFrame(int width, int height, int elapsed){
		Tools.log("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
	}

	/*
	 * first frame is received.
	 */
	@Override
	public void onFirstRemoteAudioFrame(int uid, int elapsed){
		Tools.log("onFirstRemoteAudioFramewdh-->onFirstRemoteAudioFrame: " + uid);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onFirstRemoteAudioFrame(uid, elapsed);
		}
	}

	@Override
	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed){
		// The mask prints the uid as an unsigned 32-bit value, so an int of -1 logs as 4294967295.
		Tools.log("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
		}
	}

	@Override
	public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed){
		Tools.log("onFirstRemoteVideoFrame " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
		}
	}

	/*
	 * join channel success.
	 */
	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed){
		// Logs the uid both signed and unsigned, since ids above 2147483647 arrive as negative
		// ints.
		Tools.log("onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onJoinChannelSuccess(channel, uid, elapsed);
		}
	}

	@Override
	public void onLastmileProbeResult(LastmileProbeResult result){
		Tools.log("onLastmileProbeResult " + result);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onLastmileProbeResult(result);
		}
	}

	@Override
	public void onLastmileQuality(int quality){
		Tools.log("onLastmileQuality " + quality);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onLastmileQuality(quality);
		}
	}

	@Override
	public void onLeaveChannel(RtcStats rtcStats){
		Tools.log("wdh----->onLeaveChannel " + rtcStats);
		// The RtcStats are logged but not passed on; listeners get a no-argument onLeaveChannel.
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onLeaveChannel();
		}
	}

	@Override
	public void onLocalAudioStateChanged(int state, int error){
		// Only the base implementation runs, so listeners are not told of local audio state
		// changes.
		super.onLocalAudioStateChanged(state, error);
	}

	/**
	 * Local audio and video statistics are discarded; publish quality comes from onRtcStats
	 * instead.
	 */
	@Override
	public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats){
	}

	@Override
	public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats){
	}

	@Override
	public void onNetworkQuality(int uid, int txQuality, int rxQuality){
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onNetworkQuality(uid, txQuality, rxQuality);
		}
	}

	@Override
	public void onRejoinChannelSuccess(String channel, int uid, int elapsed){
		// Rejoins are only logged, so listeners hear about the first join but not about a rejoin.
		Tools.log("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
	}

	@Override
	public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats){
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onRemoteAudioStats(stats);
		}
	}

	@Override
	public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats){
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onRemoteVideoStats(stats);
		}
	}

	@Override
	public void onRtcStats(RtcStats stats){
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onRtcStats(stats);
		}
	}

	@Override
	public void onRtmpStreamingStateChanged(String url, int state, int errCode){
		// RTMP publishing state is only logged; no listener learns whether the CDN push started or
		// failed.
		Tools.log("onRtmpStreamingStateChanged",
				"wdh--->" + "onRtmpStreamingStateChanged: " + url + "----->" + state + "---->" + errCode);
	}

	@Override
	public void onUserJoined(int uid, int elapsed){
		Tools.log("onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onUserJoined(uid, elapsed);
		}
	}

	/**
	 * Remote video mute changes are ignored.
	 */
	@Override
	public void onUserMuteVideo(int uid, final boolean muted){
	}

	@Override
	public void onUserOffline(final int uid, int elapsed){
		// The int named elapsed here is what LiveEventForwarder receives as reason; it is passed
		// through unchanged.
		for (AgoraEventListener listener: this.eventRegistry.listeners.keySet()){
			listener.onUserOffline(uid, elapsed);
		}
	}

	@Override
	public void onWarning(int warn){
		// Warnings are logged only and never forwarded.
		Tools.log("onWarning " + warn);
	}

}
