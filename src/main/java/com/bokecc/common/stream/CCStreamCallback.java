package com.bokecc.common.stream;

import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.List;

/**
 * What a live-stream engine reports to the room: its start, the channel, published and remote
 * streams, users joining and leaving, stream quality and sound levels, and failures.
 */
public interface CCStreamCallback {
    void onInitSuccess();

    void onJoinChannelSuccess();

    void onJoinFailure(int errorCode);

    void onPublishSuccess(String streamId);

    void onRemoteStreamSuccess(String streamId);

    void onUserJoined(CCStream stream);

    void onUserOffline(CCStream stream, boolean isSelf);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onPlayQuality(String streamId, CCStreamQuality quality);

    void onPublishQuality(CCStreamQuality quality);

    void onCaptureSoundLevelUpdate(CCStreamSoundLevelInfo soundLevelInfo);

    void onSoundLevelUpdate(List<CCStreamSoundLevelInfo> soundLevels);

    void onDisconnect();

    void onInitFailure(int errorCode);

    void onCameraOpen(int width, int height);

    void onRemoteStreamFailure(String streamId, int errorCode, String message);

    /**
     * A session description (type "offer" or "answer") to send to the peer through signalling.
     */
    void onWebrtcSendSdp(String peerId, String type, String sdp);

    /**
     * An ICE candidate to send to the peer through signalling.
     */
    void onWebrtcSendIceCandidate(String peerId, String sdpMid, int sdpMLineIndex, String sdp);
}
