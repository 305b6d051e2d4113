/*
 * Callback interfaces through which a live room screen hands exit, login-conflict, resume,
 * room-switch and custom-page decisions to the host app; exit and conflict handlers answer through
 * the LPRoomExitCallback they receive, by calling exit or cancel.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;

public interface LPRoomListener {

    interface LPRoomExitListener {

        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    interface LPRoomExitCallback {

        void exit();

        void cancel();
    }

    interface RoomEnterConflictListener {

        void onConflict(Context context, LPConstants.LPEndType endType, LPRoomExitCallback callback);
    }

    interface LPRoomResumeListener {

        /**
         * The handler is given an LPRoomChangeRoomListener so it can request a switch to another
         * room.
         */
        void onResume(Context context, LPRoomChangeRoomListener listener);
    }

    interface LPRoomChangeRoomListener {

        void changeRoom(String roomId, String keyPath);
    }

    interface LPRoomCustomPageListener {

        void onOpenCustomPage(LiveRoom liveRoom, String actionData);

        void onCloseCustomPage();
    }
}
