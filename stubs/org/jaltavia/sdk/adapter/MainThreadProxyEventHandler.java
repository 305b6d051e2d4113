// Stand-in for the media adapter's event relay: hands every engine event to the caller's listener on the main thread.
package org.jaltavia.sdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

import java.util.ArrayList;

public class MainThreadProxyEventHandler implements BRTCListener {
    private final Handler mainHandler;
    private final BRTCListener listener;

    public MainThreadProxyEventHandler(Handler mainHandler, BRTCListener listener) {
        this.mainHandler = mainHandler;
        this.listener = listener;
    }

    private void post(Runnable event) {
        if (listener != null) mainHandler.post(event);
    }

    @Override
    public void onEnterRoom(final long elapsed) {
        post(() -> listener.onEnterRoom(elapsed));
    }

    @Override
    public void onExitRoom(final int reason) {
        post(() -> listener.onExitRoom(reason));
    }

    @Override
    public void onRemoteUserEnterRoom(final String userId) {
        post(() -> listener.onRemoteUserEnterRoom(userId));
    }

    @Override
    public void onRemoteUserLeaveRoom(final String userId, final int reason) {
        post(() -> listener.onRemoteUserLeaveRoom(userId, reason));
    }

    @Override
    public void onFirstVideoFrame(final String userId, final int streamType, final int width, final int height) {
        post(() -> listener.onFirstVideoFrame(userId, streamType, width, height));
    }

    @Override
    public void onSendFirstLocalVideoFrame(final int streamType) {
        post(() -> listener.onSendFirstLocalVideoFrame(streamType));
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        post(() -> listener.onSendFirstLocalAudioFrame());
    }

    @Override
    public void onFirstAudioFrame(final String userId) {
        post(() -> listener.onFirstAudioFrame(userId));
    }

    @Override
    public void onUserAudioAvailable(final String userId, final boolean isPublish) {
        post(() -> listener.onUserAudioAvailable(userId, isPublish));
    }

    @Override
    public void onUserVideoAvailable(final String userId, final boolean isPublish) {
        post(() -> listener.onUserVideoAvailable(userId, isPublish));
    }

    @Override
    public void onUserSubStreamAvailable(final String userId, final boolean isPublish) {
        post(() -> listener.onUserSubStreamAvailable(userId, isPublish));
    }

    @Override
    public void onLocalVideoFallback(final boolean isFallback) {
        post(() -> listener.onLocalVideoFallback(isFallback));
    }

    @Override
    public void onRemoteVideoFallback(final String userId, final boolean isFallback) {
        post(() -> listener.onRemoteVideoFallback(userId, isFallback));
    }

    @Override
    public void onError(final int errorCode, final String errorMsg, final Bundle extraInfo) {
        post(() -> listener.onError(errorCode, errorMsg, extraInfo));
    }

    @Override
    public void onConnectionLost() {
        post(() -> listener.onConnectionLost());
    }

    @Override
    public void onTryToReconnect() {
        post(() -> listener.onTryToReconnect());
    }

    @Override
    public void onConnectionRecovery() {
        post(() -> listener.onConnectionRecovery());
    }

    @Override
    public void onStatistics(final BRTCStatistics statistics) {
        post(() -> listener.onStatistics(statistics));
    }

    @Override
    public void onUserVoiceVolume(final ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, final int totalVolume) {
        post(() -> listener.onUserVoiceVolume(userVolumes, totalVolume));
    }

    @Override
    public void onScreenCaptureStarted() {
        post(() -> listener.onScreenCaptureStarted());
    }

    @Override
    public void onScreenCapturePaused() {
        post(() -> listener.onScreenCapturePaused());
    }

    @Override
    public void onScreenCaptureResumed() {
        post(() -> listener.onScreenCaptureResumed());
    }

    @Override
    public void onScreenCaptureStoped(final int reason) {
        post(() -> listener.onScreenCaptureStoped(reason));
    }

    @Override
    public void onRecvSEIMsg(final String userId, final byte[] message) {
        post(() -> listener.onRecvSEIMsg(userId, message));
    }

    @Override
    public void onRecvCustomCmdMsg(final String userId, final int cmdID, final int seq, final byte[] message) {
        post(() -> listener.onRecvCustomCmdMsg(userId, cmdID, seq, message));
    }

    @Override
    public void onMissCustomCmdMsg(final String userId, final int cmdID, final int errCode, final int missed) {
        post(() -> listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed));
    }

    @Override
    public void onSwitchRole(final int errCode, final String errMsg) {
        post(() -> listener.onSwitchRole(errCode, errMsg));
    }

    @Override
    public void onUserListPageNotify(final boolean hasNext) {
        post(() -> listener.onUserListPageNotify(hasNext));
    }
}
