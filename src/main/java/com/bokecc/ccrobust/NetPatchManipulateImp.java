/*
 * Supplies the patch list to the patch loader by asking a version service which patches apply to
 * one SDK package and version. Each new patch is downloaded as a jar under the app's files
 * directory and kept only when the manifest inside it names the same package and version. Local
 * patch directories that the service no longer lists get a clear.mark file rather than being
 * deleted. Results go to an optional callback once per patch and once per list, and verifyPatch
 * later copies each kept patch into the cache directory.
 */
package com.bokecc.ccrobust;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.ccrobust.entity.PatchInfoBean;
import com.bokecc.ccrobust.entity.PatchResponseBean;
import com.bokecc.ccrobust.service.ServiceManager;
import com.bokecc.ccrobust.utils.FileUtils;
import com.bokecc.ccrobust.utils.Logger;
import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchManipulate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NetPatchManipulateImp extends PatchManipulate {

    private static final String TAG = "NetPatchManipulateImp";
    /**
     * May be null; every callback call below checks for null first.
     */
    private CCRobustCallBack mRobustCallBack;
    private String mSdkVersion;
    private String mPatchClassName;
    private String mSdkPkg;
    private String mPatchRootDir;
    private boolean mIsDebug;
    private Logger mLogger;

    public NetPatchManipulateImp(Context context, Logger logger,
                                 CCRobustCallBack callBack, String applicationId,
                                 String sdkPackage, String sdkVersion, boolean isDebug) {
        mRobustCallBack = callBack;
        // Derived from the application id, so an id of com.example.app gives
        // com.example.app.PatchesInfoImpl.
        mPatchClassName = applicationId + ".PatchesInfoImpl";
        mSdkPkg = sdkPackage;
        mSdkVersion = sdkVersion;
        mIsDebug = isDebug;
        mLogger = logger;
        // Root for all patches of this SDK package and version; each patch gets a subdirectory
        // named after its id, the same path that fetchPatchList rebuilds per patch.
        mPatchRootDir = context.getFilesDir() + File.separator + "cc_robust"
                + File.separator + mSdkPkg + File.separator + mSdkVersion;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<>();

        //检测服务器上的版本信息，若有需要，下载更新补丁
        List<PatchResponseBean> respList = ServiceManager.checkVersion(mLogger, mSdkVersion, mSdkPkg, mIsDebug);
        if (respList != null) {
            //通过本地文件列表与远程文件列表核对，判断哪些文件需要清除。
            syncFileListWithServer(respList);

            for (int i = 0; i < respList.size(); i++) {
                PatchResponseBean bean = respList.get(i);
                // Entries without an id are skipped here and in syncFileListWithServer alike.
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    continue;
                }
                String patchId = bean.getId();
                String patchRootDir = context.getFilesDir() + File.separator + "cc_robust"
                        + File.separator + mSdkPkg + File.separator + mSdkVersion
                        + File.separator + patchId;
                File rootFile = new File(patchRootDir);
                // An existing directory counts as already fetched: it is neither downloaded again
                // nor added to the returned list, so only patches new in this run are returned.
                if (rootFile.exists()) {
                    continue;
                } else {
                    rootFile.mkdirs();
                }

                String patchFilePath = patchRootDir + File.separator + "patch.jar";
                boolean isSuccess = ServiceManager.downloadPath(mLogger, bean.getDownloadUrl(), patchFilePath);

                if (isSuccess) {
                    File patchFile = new File(patchFilePath);
                    if (!patchFile.exists()) {
                        handleFetchPatchFailed(patchRootDir);
                        continue;
                    }
                    try {
                        // The jar is unzipped into ext/ only so its manifest can be read. An
                        // exception here is just printed: the directory stays, no callback fires,
                        // and the next run skips this id at the existence check.
                        FileUtils.unzipFile(patchFile.getAbsolutePath(), patchRootDir + File.separator + "ext" + File.separator);
                        File patchMf = new File(patchRootDir
                                + File.separator + "ext" + File.separator
                                + "META-INF" + File.separator + "PATCH.MF");
                        if (patchMf.exists()) {
                            PatchInfoBean info1 = new PatchInfoBean(patchMf);
                            // Manifest fields are null when missing, so equals is false and the
                            // patch is rejected.
                            if (mSdkPkg.equals(info1.getSdkPackageName())
                                    && mSdkVersion.equals(info1.getSdkVersion())) {
                                Patch patch = new Patch();
                                patch.setName(bean.getId());
                                patch.setLocalPath(patchFilePath);
                                patch.setPatchesInfoImplClassFullName(mPatchClassName);
                                patches.add(patch);
                                if (mRobustCallBack != null) {
                                    mRobustCallBack.onPatchFetched(true, true, patch);
                                }
                            } else {
                                handleFetchPatchFailed(patchRootDir);
                            }
                        } else {
                            handleFetchPatchFailed(patchRootDir);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    handleFetchPatchFailed(patchRootDir);
                }
            }
            // Reported as success whenever the server answered, even if every entry failed and the
            // list is empty.
            if (mRobustCallBack != null) {
                mRobustCallBack.onPatchListFetched(true, true, patches);
            }
        } else {
            if (mRobustCallBack != null) {
                mRobustCallBack.onPatchListFetched(false, true, new ArrayList<Patch>());
            }
        }
        return patches;
    }

    /**
     * Deletes the whole patch directory so a later fetch retries that id, then reports a failed
     * fetch with a null patch.
     */
    private void handleFetchPatchFailed(String patchRootDir) {
        File file = new File(patchRootDir);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        if (mRobustCallBack != null) {
            mRobustCallBack.onPatchFetched(false, true, null);
        }
    }

    /**
     * For each subdirectory of mPatchRootDir whose name matches no server id, creates an empty
     * clear.mark inside it. Example: local directories a and b with the server listing only b
     * gives a/clear.mark. An existing mark is left as is; an IOException is only printed.
     */
    private void syncFileListWithServer(List<PatchResponseBean> respList) {
        if (respList == null) {
            return;
        }
        File file = new File(mPatchRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // list() yields null when the path is not a readable directory, in which case nothing is
        // marked.
        String[] childPaths = file.list();
        if (childPaths != null) {
            for (int j = 0; j < childPaths.length; j++) {
                String patchId = childPaths[j];
                if (TextUtils.isEmpty(patchId)) {
                    continue;
                }
                File current = new File(mPatchRootDir + File.separator + patchId);
                if (current.exists() && current.isDirectory()) {
                    boolean willClear = true;
                    for (int i = 0; i < respList.size(); i++) {
                        PatchResponseBean bean = respList.get(i);
                        if (bean == null || TextUtils.isEmpty(bean.getId())) {
                            continue;
                        }
                        if (patchId.equals(bean.getId())) {
                            willClear = false;
                        }
                    }
                    if (willClear) {
                        File mark = new File(mPatchRootDir + File.separator + patchId + File.separator + "clear.mark");
                        try {
                            mark.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // Mirrors the files-directory layout under the cache directory, ending in patchId/patch.
        patch.setTempPath(context.getCacheDir() + File.separator + "cc_robust"
                + File.separator + mSdkPkg + File.separator + mSdkVersion
                + File.separator + patch.getName() + File.separator + "patch");
        try {
            FileUtils.copy(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            if (mLogger != null) {
                mLogger.e(TAG, "verifyPatch copy fail, patch.getLocalPath():"
                        + patch.getLocalPath() + ", patch.getTempPath():" + patch.getTempPath());
            }
        }
        // Accepts the patch even when the copy failed; that failure is only logged.
        return true;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // Reports the patch as present without checking any file.
        return true;
    }
}
