// Stand-in for the live player's audio helpers: the permission check, and the audio effects it keeps.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.content.pm.PackageManager;

public class WebRtcAudioUtils {
    private static boolean aec, ns, agc, hf;

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setEffects(boolean aecOn, boolean nsOn, boolean agcOn, boolean hfOn) {
        aec = aecOn;
        ns = nsOn;
        agc = agcOn;
        hf = hfOn;
    }
}
