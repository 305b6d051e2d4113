package com.selvobex.utils;

import android.content.Context;

/**
 * The channel name of the manifest's UMENG_CHANNEL meta-data, as ShareUtils reads it.
 */
public class ChannelName {
    public static String getChannelName(Context ctx) {
        return ShareUtils.getChannelName(ctx);
    }
}
