package com.bokecc.sdk.mobile.live.dp.util;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dp.DpConfig;
import com.bokecc.sdk.mobile.live.dp.DpConstants;

import java.io.File;

/**
 * Sets where the document player's files are kept: a folder in the app's files, unless a root is
 * already set.
 */
public class DpEnvironment {
    public static void init() {
        DpConfig config = DpConfig.getInstance();
        Context context = DWLiveEngine.getInstance().getContext();
        // A root set before init wins. Without a context nothing is set and cacheRoot stays empty.
        if (TextUtils.isEmpty(config.cacheRoot) && context != null) {
            config.cacheRoot = new File(context.getFilesDir(), DpConstants.ASSET_DIR).getAbsolutePath();
        }
    }
}
