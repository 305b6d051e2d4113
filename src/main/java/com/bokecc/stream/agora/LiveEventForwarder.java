/*
 * Turns engine callbacks into the stream SDK's own events for one AgoraLiveManager, reading and
 * writing that manager's fields directly. It caches the local network quality for later
 * publish-quality reports, fills per-uid quality objects, and keeps remoteUids in step with joins
 * and departures. When role is 0 and pubCdnSwitch is 1, every membership change and the join
 * itself refresh the CDN screen layout. Results go to liveManager.liveManagerListener.
 */
package com.bokecc.stream.agora;

import com.bokecc.common.utils.Tools;
import com.bokecc.stream.bean.CCStream;
import com.bokecc.stream.bean.CCStreamQuality;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

class LiveEventForwarder implements AgoraEventListener
{
  final AgoraLiveManager liveManager;
  
  LiveEventForwarder(AgoraLiveManager liveManager)
  {
    this.liveManager = liveManager;
  }
  
  @Override
  public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    if (speakers != null) {
      // a single entry with uid 0 is the local capture level
      if ((speakers.length == 1) && (speakers[0].uid == 0))
      {
        CCStreamSoundLevelInfo soundLevelInfo = new CCStreamSoundLevelInfo();
        soundLevelInfo.setUserId("");
        // Volume arrives on a 0–255 scale and is rescaled to 0–100; for example 128 gives about
        // 50.2. The local level carries an empty user id.
        soundLevelInfo.setSoundLevel(speakers[0].volume * 100.0F / 255.0F);
        this.liveManager.liveManagerListener.onCaptureSoundLevelUpdate(soundLevelInfo);
      } else {
        List<CCStreamSoundLevelInfo> soundLevelList = new ArrayList<>();
        for (int i = 0; i < speakers.length; i++)
        {
          IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers[i];
          CCStreamSoundLevelInfo speakerLevelInfo = new CCStreamSoundLevelInfo();
          // Remote entries use the numeric uid as the user id and are reported together as one
          // list.
          speakerLevelInfo.setUserId("" + speaker.uid);
          speakerLevelInfo.setSoundLevel(speaker.volume * 100.0F / 255.0F);
          soundLevelList.add(speakerLevelInfo);
        }
        this.liveManager.liveManagerListener.onSoundLevelUpdate(soundLevelList);
      }
    }
  }
  
  @Override
  public void onConnectionLost()
  {
    Tools.log("AgoraLiveManager", "onConnectionLost");
    if (this.liveManager.liveManagerListener != null) {
      this.liveManager.liveManagerListener.onDisconnect();
    }
  }
  
  @Override
  public void onError(int err)
  {
    Tools.log("AgoraLiveManager", "onError:  " + err);
    // Only codes 17 and 102 reach the listener, both as join failure 2001; every other error is
    // only logged.
    if ((err == 17) || (err == 102))
    {
      this.liveManager.liveManagerListener.onJoinFailure(2001);
    }
  }
  
  @Override
  public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
    Tools.log("AgoraLiveManager", "onLastmileProbeResult");
  }
  
  @Override
  public void onLastmileQuality(int quality) {
    Tools.log("AgoraLiveManager", "onLastmileQuality");
  }
  
  @Override
  public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    Tools.log("AgoraLiveManager", "onFirstRemoteAudioFrame");
  }
  
  @Override
  public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed)
  {
    Tools.log("AgoraLiveManager", "onFirstRemoteVideoDecoded");
    if (this.liveManager.liveManagerListener != null) {
      this.liveManager.liveManagerListener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }
  }
  
  @Override
  public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed)
  {
    Tools.log("AgoraLiveManager", "onFirstRemoteVideoFrame");
  }
  
  @Override
  public void onJoinChannelSuccess(String channel, int uid, int elapsed)
  {
    Tools.log("AgoraLiveManager", "onJoinChannelSuccess: " + channel + "uid: " + uid);
    // The assigned uid is stored before anything else runs, so the layout update and the listener
    // see it set.
    this.liveManager.joinedUid = uid;
    // As host with CDN publishing on, the layout is set before the RTMP URL is added, and success
    // is reported only after both.
    if ((this.liveManager.role == 0) && (this.liveManager.pubCdnSwitch == 1)) {
      this.liveManager.updateScreenLayout();
      this.liveManager.addPublishStreamUrl(this.liveManager.agoRtmpCdn, true);
    }
    this.liveManager.liveManagerListener.onJoinChannelSuccess();
  }
  
  @Override
  public void onLeaveChannel()
  {
    Tools.log("AgoraLiveManager", "OnLeaveChannel");
  }
  
  @Override
  public void onNetworkQuality(int uid, int txQuality, int rxQuality)
  {
    // uid 0 reports the local user's network quality
    if (uid == 0) {
      // Only cached here; onRtcStats reads these two values when it builds the publish-quality
      // report.
      this.liveManager.localTxQuality = txQuality;
      this.liveManager.localRxQuality = rxQuality;
    } else {
      // Remote quality goes into the entry from getOrCreateQuality, which the audio and video
      // stats callbacks also write to, and is reported keyed by the uid string.
      CCStreamQuality streamQuality = this.liveManager.getOrCreateQuality(uid);
      
      streamQuality.setTxQuality(this.liveManager.convertQuality(txQuality));
      streamQuality.setRxQuality(this.liveManager.convertQuality(rxQuality));
      this.liveManager.liveManagerListener.onPlayQuality(uid + "", streamQuality);
    }
  }
  
  @Override
  public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    int uid = stats.uid;
    int receivedBitrate = stats.receivedBitrate;
    int jitterBufferDelay = stats.jitterBufferDelay;
    CCStreamQuality streamQuality = this.liveManager.getOrCreateQuality(uid);
    // The jitter-buffer delay is stored in the rtt field; this callback only updates the entry and
    // notifies no listener.
    streamQuality.setRtt(jitterBufferDelay);
    streamQuality.setAkbps(receivedBitrate);
  }
  
  @Override
  public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    int uid = stats.uid;
    int receivedBitrate = stats.receivedBitrate;
    int packetLossRate = stats.packetLossRate;
    CCStreamQuality streamQuality = this.liveManager.getOrCreateQuality(uid);
    // Same as the audio stats: video bitrate and loss rate are written into the uid's entry
    // without notifying anyone.
    streamQuality.setVkbps(receivedBitrate);
    streamQuality.setPktLostRate(packetLossRate);
  }
  
  @Override
  public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
    if (this.liveManager.liveManagerListener != null) {
      // A fresh object on each call combines lastmile delay as rtt, upload loss, send bitrates and
      // the tx/rx quality cached by onNetworkQuality for uid 0.
      CCStreamQuality streamQuality = new CCStreamQuality();
      streamQuality.setRtt(stats.lastmileDelay);
      streamQuality.setPktLostRate(stats.txPacketLossRate);
      streamQuality.setTxQuality(this.liveManager.convertQuality(this.liveManager.localTxQuality));
      streamQuality.setRxQuality(this.liveManager.convertQuality(this.liveManager.localRxQuality));
      streamQuality.setAkbps(stats.txAudioKBitRate);
      streamQuality.setVkbps(stats.txVideoKBitRate);
      this.liveManager.liveManagerListener.onPublishQuality(streamQuality);
    }
  }
  
  @Override
  public void onUserJoined(int uid, int elapsed)
  {
    Tools.log("AgoraLiveManager", "onUserJoined: uid: " + uid);
    
    CCStream stream = new CCStream();
    stream.setUserid(String.valueOf(uid));
    // uids shorter than 10 digits are screen-sharing streams
    if (String.valueOf(uid).length() < 10) {
      // Screen streams are video-only and stay out of remoteUids; for example uid 12345 has 5
      // digits and is a screen stream, while 1234567890 has 10 and is a camera stream.
      stream.setHasVideo(true);
      stream.setHasAudio(false);
      stream.setScreenStream(true);
      stream.setHasImprove(false);
    } else {
      stream.setRemoteIsLocal(false);
      stream.setHasVideo(true);
      stream.setHasAudio(true);
      stream.setScreenStream(false);
      stream.setHasImprove(false);
      // Only camera uids are tracked, with the uid as both key and value.
      this.liveManager.remoteUids.put(uid, Integer.valueOf(uid));
    }
    
    stream.setUserInfo(uid);
    stream.setStreamId(uid + "");
    // The layout is refreshed before the listener hears of the join.
    if ((this.liveManager.role == 0) && (this.liveManager.pubCdnSwitch == 1)) {
      this.liveManager.updateScreenLayout();
    }
    this.liveManager.liveManagerListener.onUserJoined(stream);
  }
  
  @Override
  public void onUserOffline(int uid, int reason)
  {
    Tools.log("AgoraLiveManager", "onUserOffline: uid: " + uid);
    CCStream stream = new CCStream();
    stream.setUserid(String.valueOf(uid));
    stream.setRemoteIsLocal(false);
    stream.setHasVideo(true);
    stream.setHasAudio(true);
    stream.setHasImprove(false);
    stream.setUserInfo(uid);
    stream.setStreamId(uid + "");
    // The same digit-length rule as in onUserJoined decides whether this is a screen stream and
    // whether the uid leaves remoteUids.
    if (String.valueOf(uid).length() < 10) {
      stream.setScreenStream(true);
    } else {
      this.liveManager.remoteUids.remove(Integer.valueOf(uid));
      stream.setScreenStream(false);
    }
    if ((this.liveManager.role == 0) && (this.liveManager.pubCdnSwitch == 1)) {
      this.liveManager.updateScreenLayout();
    }
    
    boolean isSelf = this.liveManager.agoraUid == uid ? true : false;
    this.liveManager.liveManagerListener.onUserOffline(stream, isSelf);
    // The quality entry is dropped after the listener is notified, for screen and camera uids
    // alike.
    this.liveManager.qualities.remove(Integer.valueOf(uid));
  }
}
