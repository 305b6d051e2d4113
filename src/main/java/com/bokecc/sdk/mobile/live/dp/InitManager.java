/*
 * Unpacks a previously downloaded document archive into the cache on a background thread. init
 * checks that the engine holds an Application context and prepares the environment. It then starts
 * a thread that ensures the cache root exists and, if the download archive is present, replaces
 * the unpacked directory with the archive's contents and deletes the archive. UpdateManager
 * downloads the archive to the same path, and the unpacking happens here.
 */
package com.bokecc.sdk.mobile.live.dp;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dp.util.DpEnvironment;
import com.bokecc.sdk.mobile.live.dp.util.ZipUtils;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;

public class InitManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "InitManager";

    /**
     * 初始化文档
     */
    public static void init() {
        // When the redirect hook reports the call as handled, the body is skipped.
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 670, new Class[]{}, void.class).isSupported) {
            return;
        }
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            ELog.e(TAG, "mApplicationContext is empty");
            return;
        }
        // Runs on the caller's thread before the worker starts.
        DpEnvironment.init();
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 671, new Class[]{}, void.class).isSupported) {
                    return;
                }
                ELog.i(TAG, "[run]  [start]");
                long start = System.currentTimeMillis();
                try {
                    // 1. 如果下载包存在，删除上一个版本的文件
                    // 2. 解压下载的文档到指定路径
                    String root = DpConfig.getInstance().cacheRoot;
                    // Without a cache root nothing is unpacked, and the thread ends after logging.
                    if (TextUtils.isEmpty(root)) {
                        ELog.e(TAG, "DP_CACHE_ROOT is empty");
                        return;
                    }
                    File rootPathFile = new File(root);
                    if (!rootPathFile.exists()) {
                        boolean mkdirs = rootPathFile.mkdirs();
                        if (!mkdirs) {
                            ELog.e(TAG, "root path created failed");
                            return;
                        }
                    }

                    //解压
                    File dpZipFile = new File(root + File.separator + DpConstants.ZIP_PATH);
                    if (dpZipFile.exists()) {
                        ELog.i(TAG, "run zip:" + dpZipFile.getAbsolutePath());
                        String outDpPath = root + File.separator + DpConstants.DP_NAME;
                        // The old directory is removed first so files absent from the new archive
                        // do not linger; the archive is deleted last, so if unzip throws it stays
                        // for the next run.
                        ZipUtils.deleteFile(new File(outDpPath));
                        ZipUtils.unzip(dpZipFile.getAbsolutePath(), outDpPath);
                        // 删除本次下载压缩包
                        ZipUtils.deleteFile(dpZipFile);
                    }
                } catch (Exception e) {
                    ELog.e(TAG, "init exception:" + e.getMessage());
                    e.printStackTrace();
                }
                ELog.i(TAG, "[run]  [end] init cost:" + (System.currentTimeMillis() - start));
            }
        }.start();
    }

}
