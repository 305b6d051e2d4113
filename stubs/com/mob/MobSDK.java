// Stand-in for the Mob SDK's com.mob.MobSDK (ShareSDK's base): nothing to start.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context) {
    }
}
