// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface: no push server here, so nothing is registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    /**
     * Never answers here; the JPush SDK reports the result through onAliasOperatorResult.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
