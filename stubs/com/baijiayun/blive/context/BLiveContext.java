// The live SDK's session context: the room server, the web server, the startup queue and the mix streams of one session (implemented by BLiveContextImpl).
package com.baijiayun.blive.context;

import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.SDKTaskQueue;

public interface BLiveContext {
    RoomServer getRoomServer();

    ApiService getWebServer();

    SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener listener);

    void setBLiveListener(BLiveListener bLiveListener);

    void setLiveParams(BLiveDef.BLiveParams bLiveParams);

    BLiveDef.BLiveParams getLiveParams();

    void destroy();

    void startMixTranscode(BLiveDef.MixStreamParams model);

    void stopMixTranscode(String taskId);

    void playMixStream(BLiveView bLiveView, String id, String url, boolean hasVideo, boolean hasAudio);

    void stopMixStream(String id, String url);

    boolean isJoinWebRTCRoom();
}
