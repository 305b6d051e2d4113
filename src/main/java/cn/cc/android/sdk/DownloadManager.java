/*
 * Keeps a list of download tasks, runs them on a pool of three threads and restores tasks saved
 * under the storage directory when it is created. Each restored subdirectory holds an info file
 * that is read back into a DownloadData. All starts and restarts go through download(), which
 * looks for an equal task in the list and either adds a new one, returns a running one, or swaps
 * in a fresh wrapper around the old data. A connectivity receiver, registered in the constructor
 * and unregistered in release(), calls download() again for tasks with status 7. After release()
 * the list is null, so only isRunning() can still be called.
 */
package cn.cc.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.cc.android.sdk.callback.DownloadListener;
import cn.cc.android.sdk.impl.DownloadData;
import cn.cc.android.sdk.impl.DownloadTask;
import cn.cc.android.sdk.util.FileUtils;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    public static final String INFO_FILE_NAME = "info";
    /**
     * Seconds for each of the two waits in release(), so shutdown can block the caller for about
     * four seconds.
     */
    private static int TIMEOUT = 2;
    /**
     * At most three downloads run at the same time; further tasks wait in the pool's queue.
     */
    private static final int POOL_SIZE = 3;
    private String mToken;
    private Context mContext;
    private List<DownloadTask> mDownloadTaskList = null;
    private File mStorageDirectory = null;
    private final String LOG_TAG = getClass().getSimpleName();
    private ExecutorService mExecutorService;
    private NetWorkReceiver mNetWorkReceiver;

    protected DownloadManager(Context context, String token,
            File storageDirectory) {
        mContext = context;
        mToken = token;
        mStorageDirectory = storageDirectory;
        mExecutorService = Executors.newFixedThreadPool(POOL_SIZE);
        mDownloadTaskList = Collections
                .synchronizedList(new ArrayList<DownloadTask>());
        // readLastTasks() may start tasks through autoStart(), so the executor and the list must
        // already exist. The receiver is registered only after the restored tasks are in the list.
        readLastTasks();
        registerListener();
    }

    /**
     * Repeated downloading tasks are not allowed. If the task list holds no equal task, the new
     * task is added and started. If there is an equal task,
     *  1.if it is running, it is returned as it is,
     *  2.else it is restarted, unless it has already succeeded.
     */
    public synchronized DownloadTask download(DownloadData downloadData) {
        // The wrapper is built only to look for an equal task, so a match depends on DownloadTask
        // equality and not on identity.
        DownloadTask downloadTask = new DownloadTask(mContext, downloadData);
        if (!mDownloadTaskList.contains(downloadTask)) {
            downloadData.setToken(mToken);
            downloadData.setStorageDirectory(mStorageDirectory);
            // Only a brand-new task gets the token and storage directory here; a matched task
            // keeps the data already in the list.
            downloadTask.getDownloadData().setDownloadStatus(-1);
            mDownloadTaskList.add(downloadTask);
            downloadTask.executeOnExecutor(mExecutorService);

        } else {
            int index = mDownloadTaskList.indexOf(downloadTask);
            downloadTask = mDownloadTaskList.get(index);
            // A running match is returned unchanged and keeps its old listener.
            if (!downloadTask.isRunning()) {
                // A fresh wrapper around the stored data replaces the old task at the same index,
                // so the list order is kept.
                downloadTask = new DownloadTask(mContext,
                        downloadTask.getDownloadData());
                // reset download listener for the resume task.
                downloadTask.setDownloadListener(downloadData
                        .getDownloadListener());
                // download if task not success.
                if (4 != downloadTask
                        .getDownloadStatus()) {
                    downloadTask.getDownloadData().setDownloadStatus(-1);
                    mDownloadTaskList.set(index, downloadTask);
                    downloadTask.executeOnExecutor(mExecutorService);
                } else {
                    // For a task with status 4 nothing is run: the listener on the stored data is
                    // called at once on the caller's thread, and the new wrapper is not put in the
                    // list.
                    DownloadListener l = downloadTask.getDownloadData()
                            .getDownloadListener();
                    if (l != null) {
                        l.onSuccess();
                    }
                    Logger.i(LOG_TAG, "download success");
                }
            }
        }

        return downloadTask;
    }

    public synchronized List<DownloadTask> downloadAll() {

        try {
            // Any exception stops the remaining restarts and is only logged. The caller gets the
            // live list, not a copy.
            for (DownloadTask task : mDownloadTaskList) {
                if (task.getDownloadStatus() != 4) {
                    download(task.getDownloadData());
                }
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "downloadAll", e);
        }
        return mDownloadTaskList;
    }

    private synchronized List<DownloadTask> autoStart() {

        try {
            for (DownloadTask task : mDownloadTaskList) {
                // Called once, from readLastTasks() at construction, and restarts only restored
                // tasks with status 2.
                if (task.getDownloadStatus() == 2) {
                    download(task.getDownloadData());
                }
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Auto Download Exception:", e);
        }
        return mDownloadTaskList;
    }

    public synchronized void stop(DownloadTask task) {
        if (task != null) {
            task.stop();
        } else {
            Logger.i(LOG_TAG, "download task is null");

        }
    }

    public void stopAll() {

        // Holding the manager's lock during the loop blocks the other synchronized methods, so
        // they cannot change the list meanwhile. stop() re-enters the same lock.
        synchronized (this) {
            for (DownloadTask task : mDownloadTaskList) {
                stop(task);
            }
        }
    }

    public synchronized void cancel(DownloadTask downloadTask) {
        // There is no null check here; removal uses DownloadTask equality.
        downloadTask.cancel();
        mDownloadTaskList.remove(downloadTask);

    }

    public synchronized void cancelAll() {
        try {
            for (DownloadTask task : mDownloadTaskList) {
                task.cancel();
            }
            mDownloadTaskList.clear();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception", e);
        }
    }

    public List<DownloadTask> getTaskList() {
        // Returns the shared synchronized list itself, which is null after release(). Callers that
        // iterate it should synchronize on the list.
        return mDownloadTaskList;
    }

    public boolean isRunning() {
        // The list is null only after release().
        if (mDownloadTaskList == null) {
            return false;
        }

        for (DownloadTask task : mDownloadTaskList) {
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    private void readLastTasks() {
        try {
            // With a missing storage directory, or one that is not a directory, nothing is
            // restored and autoStart() does not run.
            if (mStorageDirectory == null || !mStorageDirectory.exists()
                    || !mStorageDirectory.isDirectory()) {
                return;
            }
            // listFiles() can return null. Like any other failure here, that leads to the catch
            // below, which skips the remaining directories and autoStart().
            for (File file : Arrays.asList(mStorageDirectory.listFiles())) {
                if (!file.isDirectory()) {
                    continue;
                }
                File info = new File(file, INFO_FILE_NAME);
                DownloadData downloadData = FileUtils.getDownloadData(info);
                // A subdirectory whose info file cannot be read is skipped.
                if (downloadData == null) {
                    continue;
                }
                // Only the token is refreshed on restored data, so a token saved by an earlier
                // session is replaced by the current one.
                downloadData.setToken(mToken);
                mDownloadTaskList.add(new DownloadTask(mContext, downloadData));
            }
            autoStart();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "exception:", e);
        }
    }

    public void release() {
        // The receiver is removed first, so a connectivity broadcast cannot restart tasks while
        // the list is torn down.
        unRegisterListener();
        for (DownloadTask downloadTask : mDownloadTaskList) {
            downloadTask.onAppExit();
        }

        mDownloadTaskList.clear();
        mDownloadTaskList = null;
        mContext = null;
        // Shutdown first waits for running downloads. If they do not finish in TIMEOUT seconds it
        // interrupts them with shutdownNow() and waits once more.
        mExecutorService.shutdown();
        try {
            if (!mExecutorService.awaitTermination(TIMEOUT,
                    TimeUnit.SECONDS)) {
                mExecutorService.shutdownNow();
                if (!mExecutorService
                        .awaitTermination(TIMEOUT, TimeUnit.SECONDS)) {
                    Logger.w(LOG_TAG,
                            "ExecutorService did not terminate");
                }
            }
        } catch (InterruptedException ie) {
            Logger.e(LOG_TAG,
                    "InterruptedException occurred while shutdown", ie);
        }
        mContext = null;
        Logger.i(LOG_TAG, "release");
    }

    private class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Connectivity is checked through the manager's own context, not the broadcast's.
                if (Utils.isNetworkConnected(mContext)) {
                    try {
                        for (DownloadTask task : mDownloadTaskList) {
                            // Only tasks with status 7 are retried. Each retry goes through the
                            // synchronized download(), which may replace the task at its index.
                            if (task.getDownloadStatus() == 7) {
                                download(task.getDownloadData());
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(LOG_TAG, "NetWorkReceiver Exception: ", e);
                    }

                }
            }
        }
    }

    private void registerListener() {
        mNetWorkReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetWorkReceiver, filter);
    }

    private void unRegisterListener() {
        mContext.unregisterReceiver(mNetWorkReceiver);
    }

}
