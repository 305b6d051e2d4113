// Stand-in for the live server's room: enters (on the main thread's next turn) the room whose id it is given, as the user it is given; it streams no media and sends no events.
package com.baijiayun.livecore.context;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.models.launch.LPEnterRoomNative;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The room's state. {@link #asLiveRoom()} shows it as a {@link LiveRoom}: each call goes to this
 * object's public method of the same name and parameters; a member it lacks answers "nothing":
 * false, 0, null, an Observable that never emits, or such an empty object for an interface.
 */
public class LiveRoomImpl {

    public static class User {
        public String number;
        public String name;
        public LPConstants.LPUserType type = LPConstants.LPUserType.Student;
        public int group;

        public String getNumber() { return number; }

        public String getName() { return name; }

        public LPConstants.LPUserType getType() { return type; }

        public int getGroup() { return group; }
    }

    public static class Info {
        public long roomId;
        public LPConstants.LPRoomType roomType = LPConstants.LPRoomType.Multi;

        public long getRoomId() { return roomId; }

        public LPConstants.LPRoomType getRoomType() { return roomType; }
    }

    public final Info info = new Info();
    public final User user = new User();
    public final LPPartnerConfig partnerConfig = new LPPartnerConfig();
    public LPEnterRoomNative.LPHorseLamp horseLamp;
    public boolean longTerm;
    /** Set once the screen asked for the recording to be made a playback. */
    public boolean playbackProcessingRequested;

    /** Enters room roomId (none below 1) as the given user; answers on the main thread. */
    public static void enterRoom(long roomId, String userNumber, String userName, LPConstants.LPUserType userType,
            String sign, LPLaunchListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onLaunchSteps(1, 2);
            if (roomId <= 0) {
                listener.onLaunchError(new LPError(LPError.CODE_ERROR_ROOM_NOT_FOUND, "room " + roomId + " not found"));
                return;
            }
            LiveRoomImpl room = new LiveRoomImpl();
            room.info.roomId = roomId;
            room.user.number = userNumber;
            room.user.name = userName;
            if (userType != null) room.user.type = userType;
            listener.onLaunchSteps(2, 2);
            listener.onLaunchSuccess(room.asLiveRoom());
        });
    }

    public LiveRoom asLiveRoom() {
        return as(LiveRoom.class, this);
    }

    public LiveRoom.RoomInfo getRoomInfo() { return as(LiveRoom.RoomInfo.class, info); }

    public IUserModel getCurrentUser() { return as(IUserModel.class, user); }

    public LPPartnerConfig getPartnerConfig() { return partnerConfig; }

    public LPEnterRoomNative.LPHorseLamp getHorseLamp() { return horseLamp; }

    public boolean isLongTerm() { return longTerm; }

    public boolean isTeacherOrAssistant() { return user.type != LPConstants.LPUserType.Student; }

    public void requestCloudRecordStartProcessing() { playbackProcessingRequested = true; }

    /** Nothing is recorded here: the recording can't be made a playback (status 0). */
    public Observable<LPPlaybackProcessStatusModel> requestCloudRecordProcessStatus() {
        return Observable.just(new LPPlaybackProcessStatusModel(0));
    }

    @SuppressWarnings("unchecked")
    static <T> T as(Class<T> type, Object target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getSimpleName() + " of " + target;
                }
            }
            try {
                Method own = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                own.setAccessible(true);
                return own.invoke(target, args);
            } catch (NoSuchMethodException e) {
                return nothing(method.getReturnType());
            }
        });
    }

    private static Object nothing(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == Observable.class) return Observable.never();
        if (type == Flowable.class) return Flowable.never();
        if (type.isInterface()) return as(type, new Object());
        return null;
    }
}
