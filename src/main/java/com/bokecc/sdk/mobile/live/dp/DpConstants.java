/*
 * Shared constants for the document module: the service address, the display page prefix, the
 * request timeout and the names that lay out the cache directory.
 */
package com.bokecc.sdk.mobile.live.dp;

import java.io.File;

public class DpConstants {

    /**
     * 初始化接口地址
     */
    public static final String INIT_URL = "https://view.docservice.example/live/interaction/initialize/dp";

    /**
     * 显示
     */
    public static final String DISPLAY_URL = "file:///android_asset/live_dp/dp.html?displayMode=";

    /**
     * 网络请求超时时间
     */
    public static final int TIMEOUT_MS = 8000;

    /**
     * 需要删除的dp目录
     */
    public static final String DP_NAME = "dp";

    public static final String VERSION_FILE = "version.conf";

    public static final String ASSET_DIR = "live_dp_2";

    /**
     * Relative to the cache root, for example download/dp.zip, and both managers build this same
     * path.
     */
    public static final String ZIP_PATH = "download" + File.separator + DP_NAME + ".zip";

}
