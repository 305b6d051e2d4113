// Stand-in for the SDK's WebRTC peer connection client (over org.webrtc, not served): no connection is made, so no event is ever reported to PeerEvents.
package com.bokecc.stream.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.util.List;

public class PeerConnectionClient {
    public interface PeerEvents {
        void onPeerSdp(String peerId, SessionDescription sessionDescription);

        void onPeerIceCandidate(String peerId, IceCandidate iceCandidate);

        void onIceConnected();

        void onIceCompleted();

        void onIceConnectFailed();

        void onAddStream(String streamId, VideoTrack remoteStream);

        void onRemoveStream(String streamId);
    }

    public PeerConnectionClient(PeerConnectionFactory factory, List<PeerConnection.IceServer> iceServers, MediaStream localStream, PeerEvents events) {
    }

    public void createOffer(String peerId) {
    }

    public void setRemoteDescription(SessionDescription sessionDescription) {
    }

    public void addRemoteIceCandidate(IceCandidate iceCandidate) {
    }

    public void dispose() {
    }
}
