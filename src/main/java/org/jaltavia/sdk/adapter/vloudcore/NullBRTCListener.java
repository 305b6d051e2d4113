/*
 * A listener that drops every event: each callback ignores its arguments and only writes a
 * warning-level log line naming the runtime class of the listener. It can be passed wherever a
 * BRTCListener is required but no reaction is wanted. A subclass can override only the events it
 * handles, and the rest are still logged under the subclass's own name.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class NullBRTCListener implements BRTCListener {
    /**
     * The tag is fixed while the message uses getClass().getName(). Lines from a subclass
     * therefore fall under this tag but name the subclass.
     */
    private static final String TAG ="NullBRTCListener";
    @Override
    public void onEnterRoom(long elapsed) {
        // Neither the callback that fired nor its arguments are logged, so lines from different
        // events look the same.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onExitRoom(int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isPublish) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isPublish) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean isPublish) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onLocalVideoFallback(boolean isFallback) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRemoteVideoFallback(String userId, boolean isFallback) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // The error code, message and extra bundle are discarded. An error reaching this listener
        // leaves only the generic class-name warning.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionLost() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onTryToReconnect() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onConnectionRecovery() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onStatistics(BRTCStatistics statistics) {
        // The statistics object is never read, but every report still adds one warning line.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureStarted() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCapturePaused() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureResumed() {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onScreenCaptureStoped(int reason) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {
        // The message bytes are neither read nor kept.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // The command ID, sequence number and payload are dropped, so a received command leaves no
        // trace beyond the class name.
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        Log.w(TAG, this.getClass().getName());
    }

    @Override
    public void onUserListPageNotify(boolean hasNext) {
        // Nothing here acts on hasNext.
        Log.w(TAG, this.getClass().getName());
    }
}
