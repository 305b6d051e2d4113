/*
 * Provides do-nothing implementations of every connection and client callback, so an application
 * can subclass it and override only the events it handles. VloudClientImp.setObserver accepts an
 * instance and hands it to the client's DefaultVloudClientObserver. Because every body is empty,
 * an event the subclass does not override has no effect.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

/**
 * Both interfaces are package-private members of VloudClientImp, so code outside the package
 * reaches them through this public class.
 */
public class VloudClientObserver implements VloudClientImp.ConnectObserver, VloudClientImp.ClientObserver {
    @Override
    public void onConnect() {
    }

    @Override
    public void onConnectFailed(int errorCode,String errmsg) {
    }

    @Override
    public void onConnectLost() {
    }

    @Override
    public void onReConnectFailed() {
    }

    @Override
    public void onDisConnect() {
    }

    @Override
    public void onTryToReConnect() {
    }

    @Override
    public void onReConnect() {
    }

    @Override
    public void OnRoomError(String roomId) {
    }

    @Override
    public void OnStreamError(String streamId) {
    }

    @Override
    public void onClientStateChanged(int state, String reason) {
    }

    @Override
    public void onTokenExpire(String token) {
    }

    @Override
    public void onTokenWillExpire(String token, int secondsToLive) {
    }

    @Override
    public void onRoomJoined(String roomId,VloudRoomInfo roomInfo) {
    }

    @Override
    public void onLeaveRoom(String roomId) {
    }

    @Override
    public void onRoomSynced(String roomId,VloudRoomInfo roomInfo) {
    }

    @Override
    public void onStreamPublished(VloudStream stream) {
    }

    @Override
    public void onStreamUnpublished(VloudStream stream) {
    }

    @Override
    public void onStreamDisconnect(VloudStream stream) {
    }

    @Override
    public void onParticipantJoin(String roomId, VloudUser user) {
    }

    /**
     * Newer message callback. MessageInfo carries the sender, target, command id, sequence number
     * and a private flag.
     */
    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo message) {
    }

    /**
     * Deprecated form that takes the sender and the text as separate values. Overriding one
     * onMessage form does not cover the other.
     */
    @Override
    @Deprecated
    public void onMessage(String roomId, VloudUser user, String message) {
    }

    @Override
    public void onCustomMessage(String roomId, VloudClientImp.MessageInfo message) {

    }

    @Override
    public void onMessageList(String roomId, VloudClientImp.MessageListInfo messageListInfo) {
    }

    @Override
    public void onParticipantLeft(String roomId, VloudUser user) {
    }

    @Override
    public void onUserList(String roomId, VloudClientImp.UsersPageInfo info) {

    }

    /**
     * The third parameter is named pages here, but it fills the slot the interface names total.
     */
    @Override
    @Deprecated
    public void onUserList(String roomId, VloudUser[] users, int pages) {
    }

    @Override
    public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo rejoinInfo) {
    }

    @Override
    public void onUpdateUser(String roomId, VloudUser user, UpdateUserInfo updateUserInfo) {
    }

    @Override
    public void onQueryUser(String roomId,VloudUser[] users) {
    }


    @Override
    public void onEvicted(String roomId, VloudUser user) {
    }

    @Override
    public void onChangeMaster(String roomId,String userId) {
    }

    @Override
    public void onRoomClosed(String roomId) {
    }

    @Override
    public void onFailed(int errcode, String errmsg, int serverCode, String serverMsg) {
    }

    /**
     * Deprecated per-stream stats form. The overload below takes a RoomState instead.
     */
    @Override
    @Deprecated
    public void onUpdateStats(String roomId,String uid, String msid, boolean isConnected, boolean hasDataChannel, boolean isSubStream) {
    }

    @Override
    public void onUpdateStats(String roomId, RoomState state) {
    }

}
