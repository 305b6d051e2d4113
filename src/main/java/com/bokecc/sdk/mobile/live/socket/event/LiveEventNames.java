/*
 * Holds Socket.IO event names as string constants, one per event, loosely grouped with short
 * notes. Each value has to match the name used on the other end of the socket exactly, so the
 * strings, not the Java names, carry the meaning. These are compile-time constants, so the
 * compiler copies the strings into every class that reads them. Changing a value therefore needs
 * every such class to be recompiled.
 */
package com.bokecc.sdk.mobile.live.socket.event;

/**
 * DESC：SocketIO事件名
 */
public class LiveEventNames {
    /**
     * Has no note of its own, and its value is the lowercase form of the constant name, as with
     * most entries here.
     */
    public static final String CHANGE_NICKNAME = "change_nickname";
    // 同意发言
    public static final String ACCEPT_SPEAK = "accept_speak";
    // 发言连麦列表
    public static final String SPEAK_PEER_LIST = "speak_peer_list";
    // 连麦消息
    public static final String SPEAK_MESSAGE = "speak_message";
    // 断开连麦
    public static final String SPEAK_DISCONNECT = "speak_disconnect";
    // 第三方断开连麦
    public static final String SPEAK_DISCONNECT_THIRD_PARTY = "speak_disconnect_third_party";

    /**
     * These three entries carry no note. Their values follow the same lowercase,
     * underscore-separated form as the rest.
     */
    public static final String CONFIGURATION = "configuration";
    public static final String BAN_STREAM = "ban_stream";
    public static final String UNBAN_STREAM = "unban_stream";
    // 广播消息
    public static final String BROADCAST_MSG = "broadcast_msg";
    public static final String BROADCAST_ACTION = "broadcast_action";
    // 开始点名
    public static final String START_ROLLCALL = "start_rollcall";
    // 点名响应
    public static final String ANSWER_ROLLCALL = "answer_rollcall";
    // 开始抽奖
    public static final String START_LOTTERY = "start_lottery";
    // 抽奖中奖
    public static final String WIN_LOTTERY = "win_lottery";
    // 停止抽奖
    public static final String STOP_LOTTERY = "stop_lottery";
    // 公告
    public static final String ANNOUNCEMENT = "announcement";
    // 开始投票
    public static final String START_VOTE = "start_vote";
    // 回复投票
    public static final String REPLY_VOTE = "reply_vote";
    // 停止投票
    public static final String STOP_VOTE = "stop_vote";
    // 投票结果
    public static final String VOTE_RESULT = "vote_result";
    // 送出奖品
    public static final String PRIZE_SEND = "prize_send";

    //系统问卷调查发布
    public static final String QUESTIONNAIRE_PUBLISH = "questionnaire_publish";
    //系统问卷调查发布停止
    public static final String QUESTIONNAIRE_PUBLISH_STOP = "questionnaire_publish_stop";
    //外部问卷调查发布
    public static final String EXTERNAL_QUESTIONNAIRE_PUBLISH= "external_questionnaire_publish";
    //统计问卷调查发布结果
    public static final String QUESTIONNAIRE_PUBLISH_STATIS = "questionnaire_publish_statis";

    // 聊天消息
    public static final String CHAT_MESSAGE = "chat_message";
    // 练习发布
    public static final String PRACTICE_PUBLISH = "practice_publish";
    // 自定义消息
    public static final String CUSTOM_MESSAGE = "custom_message";
    // 练习停止
    public static final String PRACTICE_STOP = "practice_stop";
    // 聊天日志管理
    public static final String CHAT_LOG_MANAGE = "chat_log_manage";
    // 练习关闭
    public static final String PRACTICE_CLOSE = "practice_close";
    // 禁言用户广播
    public static final String SILENCE_USER_CHAT_MESSAGE = "silence_user_chat_message";

    // 直播流切换
    public static final String SWITCH_SOURCE = "switch_source";
    // 发送私聊
    public static final String PRIVATE_CHAT = "private_chat";
    /**
     * START_PUNCH and STOP_PUNCH sit on either side of PRIVATE_CHAT_SELF. Declaration order has no
     * effect on any value.
     */
    public static final String START_PUNCH = "start_punch";
    public static final String PRIVATE_CHAT_SELF = "private_chat_self";
    public static final String STOP_PUNCH = "stop_punch";

    // 禁言
    public static final String BAN_CHAT = "ban_chat";
    // 进入提醒
    public static final String IN_REMIND = "in_remind";
    // 解除禁言
    public static final String UNBAN_CHAT = "unban_chat";
    // 退出提醒
    public static final String OUT_REMIND = "out_remind";
    public static final String BAN_DELETE_CHAT = "ban_delete_chat";
    // 禁言广播
    public static final String BAN_CHAT_BROADCAST = "ban_chat_broadcast";
    // 房间在线总人数
    public static final String ROOM_USER_COUNT = "room_user_count";
    // 发起抽奖
    public static final String LOTTERY_CREATE = "lottery_create";
    // 房间内所有老师信息
    public static final String ROOM_TEACHERS = "room_teachers";
    // 终止抽奖
    public static final String LOTTERY_CANCEL = "lottery_cancel";
    /**
     * DRAW sits among the lottery entries, but unlike lottery_create, lottery_cancel and
     * lottery_complete its value has no lottery prefix.
     */
    public static final String DRAW = "draw";
    // 抽奖完成
    public static final String LOTTERY_COMPLETE = "lottery_complete";
    // 文档翻页
    public static final String PAGE_CHANGE = "page_change";
    // 文档动画切换
    public static final String ANIMATION_CHANGE = "animation_change";
    /**
     * Five entries with no note; each value is just the lowercase form of its constant name.
     */
    public static final String PUBLISH_QUESTION = "publish_question";
    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";
    public static final String PUBLISH_STREAM = "publish_stream";
    public static final String END_STREAM = "end_stream";

    /**
     * These two values use hyphens where every other multi-word value uses underscores. Keep them
     * as written, since a name built by swapping underscores in would not match.
     */
    public static final String HD_REBROADCAST_CHANGE_TO_SENDER = "hd-rebroadcast-change-to-sender";
    public static final String HD_REBROADCAST_CHANGE_TO_RECEIVER = "hd-rebroadcast-change-to-receiver";

    public static final String INFORMATION = "information"; // 信息
    public static final String NOTIFICATION = "notification";
    public static final String AUTHORIZED = "authorized";
    public static final String KICK_OUT = "kick_out"; // 踢出房间
    public static final String ROOM_SETTING = "room_setting";
}
