/*
 * Forwards analytics events to MobclickAgent. The int overloads turn a position into its decimal
 * string as the event ID, so 3 becomes "3". onEventObject also attaches a map of attributes.
 */
package com.selvobex.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengUtils {

    /**
     * 平台埋点
     */
    public static void buriedPoint(Context context, int position) {
        MobclickAgent.onEvent(context, String.valueOf(position));
    }

    /** The same with the event ID written as a name. */
    public static void buriedPoint(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void onEventObject(Context context, int position, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, String.valueOf(position), map);
    }


}
