/*
 * Relays every client callback to one replaceable delegate observer, so the delegate can be
 * swapped at runtime without registering this object with the client again. Each override takes
 * observerLock and then calls the same-named method on the current delegate with the arguments
 * unchanged. setObserver takes the same lock, so a swap waits for any callback in progress, and
 * later callbacks reach the new delegate. From onUserRejoined onward, each event is also written
 * to the log before it is forwarded, and connect failures are logged as a warning.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.RoomState;
import org.jaltavia.webrtc.sdk.bean.UpdateUserInfo;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;

public class DefaultVloudClientObserver extends VloudClientObserver {
    private static final String TAG = "DefaultClientObserver";
    /**
     * Not final because setObserver replaces it, and it is only read or written inside
     * observerLock. Nothing here checks it for null, so a delegate must be set before any callback
     * arrives.
     */
    private VloudClientObserver observer;
    /**
     * A private monitor is used rather than this, so outside code that synchronizes on the wrapper
     * cannot block delegate calls.
     */
    private final Object observerLock;

    DefaultVloudClientObserver(VloudClientObserver clientObserver) {
        observer = clientObserver;
        observerLock = new Object();
    }

    /**
     * Java monitors are reentrant, so a delegate may call this from inside a callback on the same
     * thread without deadlocking; the new delegate then receives the next event.
     */
    void setObserver(VloudClientObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    /**
     * The lock stays held while the delegate runs, so a slow delegate blocks every other callback
     * and any setObserver call until it returns.
     */
    @Override public void onFailed(int code, String roomId, int type, String msg) {
        synchronized (observerLock) {
            observer.onFailed(code, roomId, type, msg);
        }
    }

    @Override public void onClientStateChanged(int state, String error) {
        synchronized (observerLock) {
            observer.onClientStateChanged(state, error);
        }
    }

    @Override public void onRoomJoined(String userId, VloudRoomInfo roomInfo) {
        synchronized (observerLock) {
            observer.onRoomJoined(userId, roomInfo);
        }
    }

    @Override public void onLeaveRoom(String roomId) {
        synchronized (observerLock) {
            observer.onLeaveRoom(roomId);
        }
    }

    @Override public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {
        synchronized (observerLock) {
            observer.onRoomSynced(roomId, roomInfo);
        }
    }

    /**
     * Deprecated overloads are still forwarded, so a delegate that only overrides the old
     * signature receives them.
     */
    @Override
    @Deprecated
    public void onUserList(String request_id, VloudUser[] userList, int count) {
        synchronized (observerLock) {
            observer.onUserList(request_id, userList, count);
        }
    }

    /**
     * In the paged variant, the whole UsersPageInfo object is passed on instead of an array and a
     * count.
     */
    @Override public void onUserList(String request_id, VloudClientImp.UsersPageInfo info) {
        synchronized (observerLock) {
            observer.onUserList(request_id, info);
        }
    }

    @Override public void onQueryUser(String request_id, VloudUser[] userInfo) {
        synchronized (observerLock) {
            observer.onQueryUser(request_id, userInfo);
        }
    }

    @Override
    @Deprecated
    public void onUpdateStats(String request_id,
            String roomId,
            String userId,
            boolean onHall,
            boolean inRoom,
            boolean holding) {
        synchronized (observerLock) {
            observer.onUpdateStats(request_id, roomId, userId, onHall, inRoom, holding);
        }
    }

    /**
     * The newer form carries a RoomState. The six-argument deprecated form above is forwarded
     * separately, and neither form calls the other.
     */
    @Override public void onUpdateStats(String roomId, RoomState roomState) {
        synchronized (observerLock) {
            observer.onUpdateStats(roomId, roomState);
        }
    }

    @Override public void onUpdateUser(
            String request_id, VloudUser userInfo, UpdateUserInfo updateUserInfo) {
        synchronized (observerLock) {
            observer.onUpdateUser(request_id, userInfo, updateUserInfo);
        }
    }

    @Override
    @Deprecated
    public void onMessage(String roomId, VloudUser userInfo, String text) {
        synchronized (observerLock) {
            observer.onMessage(roomId, userInfo, text);
        }
    }

    /**
     * Both message overloads are relayed independently; onCustomMessage also receives the
     * MessageInfo form.
     */
    @Override public void onMessage(String room_id, VloudClientImp.MessageInfo messageInfo) {
        synchronized (observerLock) {
            observer.onMessage(room_id, messageInfo);
        }
    }

    @Override public void onMessageList(String room_id, VloudClientImp.MessageListInfo messageListInfo) {
        synchronized (observerLock) {
            observer.onMessageList(room_id, messageListInfo);
        }
    }

    @Override public void onCustomMessage(String room_id, VloudClientImp.MessageInfo messageInfo) {
        synchronized (observerLock) {
            observer.onCustomMessage(room_id, messageInfo);
        }
    }

    @Override public void onChangeMaster(String roomId, String master) {
        synchronized (observerLock) {
            observer.onChangeMaster(roomId, master);
        }
    }

    /**
     * Participant events pass the VloudUser reference itself, so the delegate sees the same
     * instance the client supplied.
     */
    @Override public void onParticipantJoin(String roomId, VloudUser user) {
        synchronized (observerLock) {
            observer.onParticipantJoin(roomId, user);
        }
    }

    @Override public void onParticipantLeft(String roomId, VloudUser user) {
        synchronized (observerLock) {
            observer.onParticipantLeft(roomId, user);
        }
    }

    @Override public void onEvicted(String roomId, VloudUser user) {
        synchronized (observerLock) {
            observer.onEvicted(roomId, user);
        }
    }

    @Override public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo userInfo) {
        // The log lines in this method and the following ones hold only the method name and
        // bracketed parameter labels, not the argument values.
        LogUtil.d(TAG, "onUserRejoined(): [roomId, info] ");
        synchronized (observerLock) {
            observer.onUserRejoined(roomId, userInfo);
        }
    }

    @Override public void onStreamPublished(VloudStream stream) {
        LogUtil.d(TAG, "onStreamPublished(): [stream] ");
        synchronized (observerLock) {
            observer.onStreamPublished(stream);
        }
    }

    @Override public void onStreamUnpublished(VloudStream stream) {
        LogUtil.d(TAG, "onStreamUnpublished(): [stream] ");
        synchronized (observerLock) {
            observer.onStreamUnpublished(stream);
        }
    }

    @Override
    public void onStreamDisconnect(VloudStream stream) {
        LogUtil.d(TAG, "onStreamDisconnect(): [stream] ");
        synchronized (observerLock) {
            observer.onStreamDisconnect(stream);
        }
    }

    @Override public void onRoomClosed(String roomId) {
        LogUtil.d(TAG, "onRoomClosed(): [roomId] ");
        synchronized (observerLock) {
            observer.onRoomClosed(roomId);
        }
    }

    @Override public void OnStreamError(String error) {
        LogUtil.d(TAG, "OnStreamError(): [error] ");
        synchronized (observerLock) {
            observer.OnStreamError(error);
        }
    }

    @Override public void OnRoomError(String error) {
        LogUtil.d(TAG, "OnRoomError(): [error] ");
        synchronized (observerLock) {
            observer.OnRoomError(error);
        }
    }

    @Override public void onTokenWillExpire(String token, int time) {
        // Unlike the other log lines, this one appends the value of the time argument.
        LogUtil.d(TAG, "onTokenWillExpire(): [roomId, seconds] " + time);
        synchronized (observerLock) {
            observer.onTokenWillExpire(token, time);
        }
    }

    @Override public void onTokenExpire(String token) {
        LogUtil.d(TAG, "onTokenWillExpire(): [roomId] ");
        synchronized (observerLock) {
            observer.onTokenExpire(token);
        }
    }

    @Override public void onReConnect() {
        LogUtil.d(TAG, "onReConnect(): [] ");
        synchronized (observerLock) {
            observer.onReConnect();
        }
    }

    @Override public void onReConnectFailed() {
        LogUtil.d(TAG, "onReConnectFailed(): [] ");
        synchronized (observerLock) {
            observer.onReConnectFailed();
        }
    }

    @Override public void onConnect() {
        LogUtil.d(TAG, "onConnect(): [] ");
        synchronized (observerLock) {
            observer.onConnect();
        }
    }


    @Override
    public void onConnectFailed(int reason, String error) {
        // Logged at warning level with both the reason code and the message; for example, reason 3
        // with "timeout" gives "onConnectFailed(): [code, msg] 3 msg: timeout".
        LogUtil.w(TAG, "onConnectFailed(): [code, msg] " + reason + " msg: " + error);
        synchronized (observerLock) {
            observer.onConnectFailed(reason, error);
        }
    }

    @Override public void onDisConnect() {
        LogUtil.d(TAG, "onDisConnect(): [] ");
        synchronized (observerLock) {
            observer.onDisConnect();
        }
    }

    @Override public void onTryToReConnect() {
        LogUtil.d(TAG, "onTryToReConnect(): [] ");
        synchronized (observerLock) {
            observer.onTryToReConnect();
        }
    }

    /**
     * The last of the connection callbacks: like the rest, it only logs and forwards, and keeps no
     * state besides the delegate.
     */
    @Override public void onConnectLost() {
        LogUtil.d(TAG, "onConnectLost(): [] ");
        synchronized (observerLock) {
            observer.onConnectLost();
        }
    }

}
