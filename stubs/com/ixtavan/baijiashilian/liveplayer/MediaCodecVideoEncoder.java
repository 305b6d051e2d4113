// Stand-in for the live player's hardware H.264 encoder: none here.
package com.ixtavan.baijiashilian.liveplayer;

public class MediaCodecVideoEncoder {
    public static boolean isH264HwSupported() {
        return false;
    }
}
