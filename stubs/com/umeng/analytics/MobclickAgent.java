// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): events go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
