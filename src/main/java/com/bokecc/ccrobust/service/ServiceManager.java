package com.bokecc.ccrobust.service;

import com.bokecc.ccrobust.entity.PatchResponseBean;
import com.bokecc.ccrobust.utils.Logger;

import java.util.List;

/**
 * The hot-fix fetcher's calls to the patch service. The service is the SDK maker's, and its
 * address is not in this program: the patch list is never had (null, as for a failed check), so
 * no patch is downloaded.
 */
public class ServiceManager {
    public static List<PatchResponseBean> checkVersion(Logger logger, String sdkVersion, String sdkPackage, boolean isDebug) {
        if (logger != null) {
            logger.i("ServiceManager", "no patch service for " + sdkPackage + " " + sdkVersion);
        }
        // Null for any arguments, so callers have to handle it as they would a failed check.
        return null;
    }

    /**
     * Downloads the patch file at url to path; false when that fails.
     */
    public static boolean downloadPath(Logger logger, String url, String path) {
        return HttpRequest.doDownloadFile(logger, url, path);
    }
}
