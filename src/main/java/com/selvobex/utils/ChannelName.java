package com.selvobex.utils;

import android.content.Context;

/**
 * The channel name of the manifest's UMENG_CHANNEL meta-data, as ChannelGet reads it.
 */
public class ChannelName {
    public static String getChannelName(Context ctx) {
        // The same value as ChannelGet, so "" when the meta-data is absent.
        return ChannelGet.getChannel(ctx);
    }
}
