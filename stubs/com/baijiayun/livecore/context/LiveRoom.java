// Stand-in for the live core's room (an outside live-streaming service): the state the live UI reads.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.jalnono.zxybbaselib.ble.entity.BleDevice;

import java.util.List;

import io.reactivex.Observable;

public interface LiveRoom {

    RoomInfo getRoomInfo();

    StudyRoomVM getStudyRoomVM();

    OnlineUserVM getOnlineUserVM();

    ToolBoxVM getToolBoxVM();

    IUserModel getCurrentUser();

    LPAdminAuthModel getAdminAuth();

    boolean isGroupClass();

    boolean isNewGroupClass();

    boolean isTeacherOrAssistant();

    boolean isGroupTeacherOrAssistant();

    boolean isParentRoom();

    /** The room as the server describes it. */
    class RoomInfo {
        public long roomId;
        public LPConstants.LPRoomType roomType = LPConstants.LPRoomType.Single;
        public boolean mockLive;
        public boolean pushLive;

        public LPConstants.LPRoomType getRoomType() {
            return roomType;
        }

        public boolean isMockLive() {
            return mockLive;
        }

        public boolean isPushLive() {
            return pushLive;
        }
    }

    interface StudyRoomVM {
        boolean isStudyRoom();
    }

    interface OnlineUserVM {
        boolean enableMyGroupUsersPublish();
    }

    interface ToolBoxVM {
        boolean enableAssistantRollCall();

        /** Sends a lottery winner's contact details; emits once the server has taken them. */
        io.reactivex.Observable<?> sendLotteryResult(long beginTime, String name, String mobile);

        /** The web page that a teacher shares, or null. */
        LPWebPageInfoModel getWebPageInfo();

        /** Opens, takes back or changes the shared web page for the room. */
        void requestOpenWebPage(LPWebPageInfoModel webPageInfo);

        Observable<LPWebPageInfoModel> getObservableOfWebPageInfo();

        /** Votes for the PK contestant with this number. */
        void requestPKVote(String userNumber);

        /** Starts a roll call that students answer within the given seconds. */
        void startRollCall(int duration);
    }

    // tools part: the shared web page's broadcasts, the floating chat, the writing board

    /** The partner's settings of the room. */
    PartnerConfig getPartnerConfig();

    /** Broadcast messages as they come. */
    Observable<LPKVModel> getObservableOfBroadcast();

    /** Cached broadcast messages, as requestBroadcastCache asks for them. */
    Observable<LPKVModel> getObservableOfBroadcastCache();

    /** Sends a broadcast message to the room; cache keeps it for those who come later. */
    void sendBroadcast(String key, Object value, boolean cache);

    void requestBroadcastCache(String key);

    ChatVM getChatVM();

    /** The room's emoji set. */
    List<Expression> getExpressions();

    /** The writing board (a pen device). */
    ZXYBVM getZXYBVM();

    class PartnerConfig {
        public boolean enableOpenWebPageWithIframe;
        public String toolboxOpenUrlTemplateWebpage;
        public boolean enableStudentOperateWebpage;
    }

    class Expression {
        public String name;
        public String key;
        public String url;
    }

    /** A revoked chat message. */
    class MessageRevoke {
        public String messageId;
    }

    interface ChatVM {
        Observable<IMessageModel> getObservableOfReceiveMessage();

        Observable<MessageRevoke> getObservableOfMsgRevoke();
    }

    interface ZXYBVM {
        void initZXYB(android.content.Context context);

        List<BleDevice> getRecentBleDevices();

        LPConstants.ZXYBConnectType getConnectType();

        LPConstants.ZXYBConnectStatus getConnectStatus();

        void connectZXYB();

        void closeZXYB();

        /** Wakes (true) or puts to sleep a board on the serial port. */
        void setWorkState(boolean work);

        boolean getWorkState();

        Observable<Boolean> getObservableOfScanStatus();

        Observable<BleDevice> getObservableOfScanDevice();

        Observable<LPConstants.ZXYBConnectStatus> getObservableOfConnectStatus();
    }
}
