/*
 * Collects the endpoint strings the request classes use: relative paths, full hosts, report URLs
 * and format templates, plus the type codes sent with reports. Nothing here is computed except the
 * report URLs, which join a private base with a suffix.
 */
package com.bokecc.sdk.mobile.live.replay.request2;

public final class ApiPaths {

    private static final String API_PREFIX = "/api";
    private static final String ROOM_API_PREFIX = "/api/room";

    public static final String ROOM_LOGIN_PATH = "/api/room/login";
    public static final String RTMP_PLAY_PATH = "/api/rtmp/play";
    public static final String RECORD_VOD_PATH = "/api/record/vod";
    /**
     * These two paths are not final, so other code can reassign them at runtime and every later
     * reader sees the new value.
     */
    public static String LIVE_RECORD_PATH = "/api/live/record";
    public static String LIVE_PLAY_PATH = "/api/live/play";
    public static final String REPLAY_RULE_PATH = "/api/replay/rule";

    /**
     * Hosts carry the scheme and no trailing slash, so a path such as VIEW_INFO_PATH can be
     * appended directly.
     */
    public static final String VIEW_HOST = "https://view.service.example";
    public static final String VIEW_INFO_PATH = "/api/view/info";
    public static final String VIEW_REPLAY_V2_INFO_PATH = "/api/view/replay/v2/info";
    public static final String DP_PAGE_PATH = "/live/data/dp/page";
    public static final String DP_DRAW_PATH = "/live/data/dp/draw";
    public static final String CHATQA_INFO_PATH = "/api/view/replay/v2/chatqa/info";

    public static final String EVA_HOST = "https://eva.service.example";
    public static final String MARK_SEARCH_PATH = "/api/replay/mark/search";
    public static final String DRAW_RANGE_PATH = "/api/view/replay/v2/draw/range";

    // watermark
    private static final String LIVE_WATERMARK_HOST = "https://live-watermark.service.example";
    private static final String REPLAY_WATERMARK_HOST = "https://replay-watermark.service.example";
    /**
     * Filled by String.format: roomId, accountId, hdToken and docId take strings, while sign and
     * pageNo use %d and need integer values, otherwise formatting throws
     * IllegalFormatConversionException.
     */
    public static final String LIVE_WATERMARK_SIGN_URL = "https://live-watermark.service.example/watermark/sign/mark?roomId=%s&accountId=%s&hdToken=%s&sign=%d&docId=%s&pageNo=%d";
    public static final String REPLAY_WATERMARK_SIGN_URL = "https://replay-watermark.service.example/watermark/sign/mark?roomId=%s&accountId=%s&hdToken=%s&sign=%d&docId=%s&pageNo=%d";
    // watermark

    public static final String ZEUS_HOST = "https://zeus.service.example";
    public static final String ROOM_DOCS_PATH = "/api/room/docs";
    public static final String LIVE_TIME_PATH = "/api/live/time";

    // 问卷
    public static final String QUESTIONNAIRE_INFO_PATH = "/api/questionnaire/info";
    public static final String QUESTIONNAIRE_SUBMIT_PATH = "/api/questionnaire/submit";
    public static final String QUESTIONNAIRE_STATIS_INFO_PATH = "/api/questionnaire/statis/info";
    // 练习
    public static final String PRACTICE_INFO_PATH = "/api/practice/info";
    public static final String PRACTICE_SUBMIT_PATH = "/api/practice/submit";
    public static final String PRACTICE_STATIS_PATH = "/api/practice/statis";
    public static final String PRACTICE_RANKING_PATH = "/api/practice/ranking";

    // 练习回放
    public static final String PRACTICE_REPLAY_INFO_PATH = "/api/v1/practice/replay/info";

    // 回调登录
    public static final String CALLBACK_LOGIN_PATH = "/api/callback/login";

    // report
    private static final String REPORT_BASE_URL = "https://report.service.example/";

    /**
     * The base ends in a slash, so each suffix starts without one; for example the live login
     * report URL is the base followed by report/live/login.
     */
    public static final String REPORT_LIVE_LOGIN_URL = REPORT_BASE_URL + "report/live/login";
    public static final String REPORT_LIVE_PLAY_URL = REPORT_BASE_URL + "report/live/play";
    public static final String REPORT_LIVE_HEARTBEAT_URL = REPORT_BASE_URL + "report/live/heartbeat";
    public static final String REPORT_REPLAY_LOGIN_URL = REPORT_BASE_URL + "report/replay/login";
    public static final String REPORT_REPLAY_PLAY_URL = REPORT_BASE_URL + "report/replay/play";
    public static final String REPORT_REPLAY_HEARTBEAT_URL = REPORT_BASE_URL + "report/replay/heartbeat";
    /**
     * Type codes are strings; TYPE_DEFAULT has the same value as TYPE_REPLAY.
     */
    public static final String TYPE_LIVE = "1";
    public static final String TYPE_REPLAY = "2";
    public static final String TYPE_VOD = "3";
    public static final String TYPE_DEFAULT = "2";
    // report

    // 签到
    public static final String PUNCH_VIEWER_PATH = "/servlet/punch/viewer";
    public static final String PUNCH_COMMIT_PATH = "/servlet/punch/commit";

    //抽奖
    public static String LOTTERY_QUERY_OWN_PATH = "/api/lottery/query/own";//查询所有奖品
    public static String LOTTERY_COLLECT_PATH = "/api/lottery/collect";//领取奖品
    public static String LOTTERY_STUDENT_STATUS_PATH = "/api/lottery/student/status";//获取中奖状态

}
