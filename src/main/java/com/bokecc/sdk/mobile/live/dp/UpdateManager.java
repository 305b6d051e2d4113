/*
 * Asks the document service for the current package description and, when a newer or forced
 * package exists, downloads its archive into the cache and records its version. checkUpdate sends
 * the request and routes success to handleSuccess, which drops incomplete replies. handleSuccess
 * then starts a worker that copies useLocal and the online address into DpConfig, compares the
 * server version with the version file, downloads the archive and checks its MD5, and rewrites the
 * version file. InitManager unpacks the archive later from the same path.
 */
package com.bokecc.sdk.mobile.live.dp;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.dp.util.FileUtils2;
import com.bokecc.sdk.mobile.live.dp.util.ZipUtils;
import com.bokecc.sdk.mobile.live.dpupdate.service.DocServiceManager;
import com.bokecc.sdk.mobile.live.dpupdate.service.DpUpdateRequest;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 负责更新文档
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param initializeUrl 初始化接口地址
     */
    public static void checkUpdate(final String initializeUrl) {
        // Returns early when the redirect hook handles the call, or when the engine has no
        // Application context.
        if (PatchProxy.proxy(new Object[]{initializeUrl}, null, changeQuickRedirect, true, 674, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (!(DWLiveEngine.getInstance().getContext() instanceof Application)) {
            return;
        }
        new DpUpdateRequest(initializeUrl, new RequestCallback2<ResponseBean.DataDTO>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ResponseBean.DataDTO response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 677, new Class[]{ResponseBean.DataDTO.class}, void.class).isSupported) {
                    return;
                }
                handleSuccess(response);
            }

            @Override
            public void onFailure(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 678, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // On failure the code is only turned into text for the log, and DpConfig keeps the
                // values it already had.
                handleFailed(code + "", result);
            }
        });
    }

    /**
     * 1. 校验返回的文档数据
     * 2. 判断是否需要下载文档
     * 3. 下载文档压缩包
     * 4. 写入新的版本号
     *
     * @param response
     */
    private static void handleSuccess(final ResponseBean.DataDTO response) {
        if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 676, new Class[]{ResponseBean.DataDTO.class}, void.class).isSupported) {
            return;
        }
        if (response == null) {
            ELog.e(TAG, "response is null");
            return;
        }
        if ("null".equals(response.getVersion())) {
            return;
        }
        // The worker unboxes both flags, so replies missing either one are dropped here.
        if (response.getUseLocal() == null) {
            return;
        }
        if (response.getUpdateForce() == null) {
            return;
        }
        // 获取当前version
        int version = 0;
        // For example "215" gives 215 and passes, and "150" is rejected below; text that is not a
        // number falls back to 200 and so meets the minimum.
        try {
            version = Integer.parseInt(response.getVersion());
        } catch (Exception e) {
            e.printStackTrace();
            version = 200;
        }
        // A rejected reply leaves DpConfig untouched, because the settings are copied only inside
        // the worker.
        if (version < 200) {
            ELog.e(TAG, "handleSuccess?version=" + version + "&version < 200");
            return;
        }
        // The file work and the download run off the caller's thread.
        new Thread() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 679, new Class[]{}, void.class).isSupported) {
                    return;
                }
                try {

                    ELog.i(TAG, "[UpdateManager run]  [start]");
                    long start = System.currentTimeMillis();
                    // 是否需要更新doc
                    boolean needUpdate = false;

                    ELog.i(TAG, "[run]  [response=" + response.toString() + "]");

                    // 获取当前version
                    int version = 0;
                    try {
                        version = Integer.parseInt(response.getVersion());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String fileUrl = response.getFileUrl();
                    String onlineUrl = response.getOnlineUrl();
                    int useLocal = response.getUseLocal();
                    int updateForce = response.getUpdateForce();

                    // An empty online address keeps the previous one, while both local flags are
                    // always overwritten from the reply.
                    if (!TextUtils.isEmpty(onlineUrl)) {
                        DpConfig.getInstance().onlineUrl = onlineUrl;
                    }
                    // For example useLocal 2 gives localEnabled true and localMode 2, and 0 gives
                    // false and 0.
                    DpConfig.getInstance().localEnabled.set(useLocal != 0);
                    DpConfig.getInstance().localMode.set(useLocal);
                    String root = DpConfig.getInstance().cacheRoot;
                    // 版本号文件路径
                    String versionFilePath = root + File.separator + DpConstants.VERSION_FILE;
                    File versionFile = new File(versionFilePath);
                    // The versions are compared only when a version file exists and updateForce is
                    // 0; any non-zero updateForce, or a missing file, forces an update.
                    if (versionFile.exists() && updateForce == 0) { //已经存在版本号
                        String currLocalVersionStr = FileUtils2.readString(versionFile);
                        // An empty or unparseable version file leaves needUpdate false, so nothing
                        // is downloaded.
                        if (!TextUtils.isEmpty(currLocalVersionStr)) {
                            try {
                                int currLocalVersion = Integer.parseInt(currLocalVersionStr);
                                // For example server version 215 against a stored "210" sets
                                // needUpdate, but a stored "215" or "220" does not.
                                if (version > currLocalVersion) {
                                    needUpdate = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else { //未安装过文档或强制更新
                        needUpdate = true;
                    }
                    if (needUpdate) {
                        String zipPath = root + File.separator + DpConstants.ZIP_PATH;
                        // 下载新的文档压缩包到指定路径
                        if (!TextUtils.isEmpty(fileUrl)) {
                            ELog.i(TAG, "download :" + fileUrl);
                            // A failed download ends the run before the version file is touched,
                            // so the next check tries again.
                            boolean success = DocServiceManager.downloadFile(fileUrl, zipPath);
                            if (!success) {
                                ELog.e(TAG, "dp zip down failed:" + fileUrl + ", save path is:" + zipPath);
                                return;
                            }
                            String expectedMd5 = response.getMd5();
                            // The MD5 is checked only when the reply supplies one. The expected
                            // value is trimmed and compared without regard to case against
                            // fileMd5's lowercase hex. On a mismatch the archive is deleted so
                            // InitManager will not unpack it.
                            if (!TextUtils.isEmpty(expectedMd5)) {
                                File downloaded = new File(zipPath);
                                String actualMd5 = downloaded.exists() ? fileMd5(downloaded) : "";
                                if (!expectedMd5.trim().equalsIgnoreCase(actualMd5)) {
                                    ELog.e(TAG, "dp zip md5 mismatch:" + fileUrl);
                                    ZipUtils.deleteFile(downloaded);
                                    return;
                                }
                            }
                        }
                        File zipFile = new File(zipPath);

                        // The version file is rewritten only when an archive exists at zipPath.
                        if (zipFile.exists()) {

                            // 删除旧的版本号文件
                            ZipUtils.deleteFile(versionFile);

                            // 写入版本号
                            File newFile = new File(versionFilePath);
                            try {
                                boolean success = newFile.createNewFile();
                                if (success) {
                                    // Writes the decimal version, for example 215 as "215", which
                                    // the next check parses back.
                                    success = FileUtils2.writeString(newFile, String.valueOf(version));
                                    if (!success) {
                                        ELog.e(TAG, "versionFile write failed");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ELog.i(TAG, "no need update");
                    }
                    ELog.i(TAG, "[UpdateManager run]  [end] update cost:" + (System.currentTimeMillis() - start));
                } catch (Exception e) {
                    e.printStackTrace();
                    ELog.i(TAG, "UpdateManager/run?e=" + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and returns 32 lowercase hex characters. The
     * stream is closed even when reading throws, and the exception then reaches the worker's outer
     * catch.
     */
    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // b & 0xff maps the signed byte to 0-255 so %02x prints two digits, for example -1
            // becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void handleFailed(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, null, changeQuickRedirect, true, 675, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Only logs the failure; nothing here schedules a retry.
        ELog.e(TAG, "[handleFailed]  [errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]");
    }

}
