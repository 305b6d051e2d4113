/*
 * Declares the callbacks through which RTC engine events reach a consumer: join and leave results,
 * remote users arriving, going offline and delivering first frames, network and last-mile quality,
 * statistics and volume levels. The manager's eventHandler is one implementation, registered on
 * the engine handler in init and removed in destroy.
 */
package com.bokecc.stream.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AgoraEventListener {
    void onError(int err);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * A uid of 0 reports the local user's own network, as the manager's localTxQuality and
     * localRxQuality fields record.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLeaveChannel();

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onConnectionLost();

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLastmileQuality(int quality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats audioStats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int mixedVol);
}
