// The live player's listener: connection, play, capture and device events of its streams.
package com.ixtavan.baijiashilian.liveplayer;

public interface LivePlayerListener {
    void onAVConnectSuccess(int streamId);

    void onAVConnectFailed(int streamId);

    void onAVPlaySuccess(int streamId);

    void onAVPlayFailed(int streamId);

    void onAVPlayLag(int streamId, int lag);

    void onAVPlaySwitch(int streamId);

    void onAVSpeechLevelReport(int level);

    void onAVAudioData(byte[] data);

    void onOpenAudioRecordSuccess();

    void onOpenAudioRecordFailed(boolean noPermission);

    void onOpenCameraSuccess();

    void onOpenCameraFailed(boolean noPermission);

    void onUpserverDisconnect(int streamId);

    void onDownserverDisconnect(int streamId);

    void onStreamVideoSizeChanged(int streamId, int width, int height);
}
