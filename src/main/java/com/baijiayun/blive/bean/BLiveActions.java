/*
 * Shared constants for the live SDK: integer result and log-level codes, plus the strings that
 * name actions, stream events, network types and requests. The class holds no instance state, and
 * ReportManager reads its action, network-type and log-level values when it builds reports.
 */
package com.baijiayun.blive.bean;

public final class BLiveActions {
    /** reserved code for success or fail*/
    public static final int ERROR_CODE = 200;
    /**
     * ReportManager passes the literals 1 and 200 as the success flag and error code of a
     * network-change report, which match SUCCESS and ERROR_CODE.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

    /** Action value range*/
    public static final String SDK_ACTION = "sdkAction";
    public static final String API_ACTION = "apiAction";
    public static final String SERVER_ACTION = "action";

    /**Control msg action */
    public static final String ENTER_RTC_ROOM = "enterRtcRoom";
    public static final String EXIT_RTC_ROOM = "exitRtcRoom";
    public static final String MIXEDNOTIFICATION = "mixedNotification";
    public static final String NETWORK_CHANGE = "networkChange";
    public static final String USER_UPDATE = "userUpdate";

    public static final String CREATE_PLAYER = "createPlayer";
    public static final String INIT_PLAYER = "initPlayer";

    /** handle value*/
    public static final String RECV_STREAMADD= "streamAdded";
    public static final String RECV_STREAMREMOVE = "streamRemove";
    public static final String RECV_STREAMUPDATE = "streamUpdate";
    public static final String SDK_START_PLAY = "startPlay";
    public static final String SDK_STOP_PLAY = "stopPlay";
    public static final String ENTER_BLIVE_ROOM = "enterRoom";
    public static final String EXIT_BLIVE_ROOM = "exitRoom";
    public static final String SWITCH_ROLE = "switchRole";
    public static final String STOP_MIXSTREAM = "stopMixTranscode";

    /** action value*/
    public static final String ENTER_ROOM = "enterRoom";
    public static final String EXIT_ROOM = "exitRoom";
    public static final String START_PLAY = "startPlay";
    public static final String STOP_PLAY = "stopPlay";
    public static final String RESUME_PLAY = "resumePlay";
    public static final String START_MIXSTREAM = "startMixTranscode";

    /** network type value*/
    public static final String NET_2G = "2G";
    public static final String NET_3G = "3G";
    public static final String NET_4G = "4G";
    public static final String NET_5G = "5G";
    /**
     * ReportManager starts its network field at this value and falls back to it for any connection
     * type or mobile subtype it does not map.
     */
    public static final String NET_UNKNOWN = "unknown";

    public static final String ENTERROOM_REQ = "enterRoom";
    public static final String LEAVEROOM_REQ = "leaveRoom";
    public static final String SWITCH_RELE_REQ = "switchRole";
    public static final String STARTMIXSTREAM_REQ = "startMixTranscode";
    public static final String STOPMIXSTREAM_REQ = "stopMixTranscode";

    public static final String SET_RTC_TYPE = "setRtcType";

    /**
     * Levels rise from 0 to 4, and ReportManager tests logLevel >= BLIVE_LOG_LEVEL_INFO, so the
     * order of these numbers matters.
     */
    public static final int BLIVE_LOG_LEVEL_VERBOSE = 0;

    public static final int BLIVE_LOG_LEVEL_DEBUG = 1;

    public static final int BLIVE_LOG_LEVEL_INFO = 2;

    public static final int BLIVE_LOG_LEVEL_WARN = 3;

    public static final int BLIVE_LOG_LEVEL_ERROR = 4;

    BLiveActions() {}

}
