// Stand-in for the live core's image-service url helper: asks the OSS image service for a copy resized to w x h.
package com.baijiayun.livecore.ppt.util;

public class AliCloudImageUtil {

    public static String getScaledUrl(String url, String mode, int width, int height) {
        if (url == null || url.isEmpty() || url.contains("x-oss-process")) return url;
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
