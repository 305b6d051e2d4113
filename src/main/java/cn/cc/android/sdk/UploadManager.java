/*
 * Keeps a list of upload tasks, runs them one at a time and saves the list to Preferences under a
 * single key. The list is saved on cancel, cancelAll and release, and after each upload that
 * succeeds, through mListener. Tasks saved earlier are read back at construction and restarted
 * through uploadAll(). Every start or restart goes through upload(UploadData), which refuses to
 * run without network and reuses or replaces an equal task in the list. A connectivity receiver
 * restarts tasks with status 7.
 */
package cn.cc.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.cc.android.sdk.impl.UploadData;
import cn.cc.android.sdk.impl.UploadTask;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Preferences;
import cn.cc.android.sdk.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/*
 * use singleThreadExecutor, and when the network status change to connected, auto restart and
 * upload the tasks that failed for lack of network
 */
public class UploadManager {

    private ExecutorService mExecutorService;
    private List<UploadTask> mTaskList;
    private Context mContext;
    private final String LOG_TAG = getClass().getSimpleName();
    /**
     * Seconds for each of the two waits in release().
     */
    private static int TIMEOUT = 2;
    private NetWorkReceiver mNetWorkReceiver;
    private Preferences mPreferences;
    private String mToken;

    private static final String KEY_UPLOAD_TASK_LIST = "uploadTaskList";

    /**
     * The caller must pass a usable context: registerReceiver and Preferences both need it.
     */
    protected UploadManager(Context context, String token) {
        try {
            mContext = context;
            mToken = token;
            // A single worker, so uploads run one after another in the order they were submitted.
            mExecutorService = Executors.newSingleThreadExecutor();
            mTaskList = Collections.synchronizedList(new ArrayList<UploadTask>());
            mPreferences = new Preferences(mContext);
            // The field initializer for mListener runs before this body, so uploads started by
            // readLastTasks() already get the success listener. Saved tasks are read before the
            // receiver is registered.
            readLastTasks();
            registerListener();
        } catch (Exception e) {
            // Any failure is only logged, which can leave the manager with some fields unset.
            Logger.e(LOG_TAG, "Exception", e);
        }
    }

    /**
     * Repeated uploads are not allowed. Without network nothing is started. If an equal task
     * exists, it is returned when running, otherwise it is restarted unless it already succeeded.
     */
    public synchronized UploadTask upload(UploadData uploadData) {
        // Without network nothing is added or started and the caller gets null.
        if (!Utils.isNetworkConnected(mContext)) {
            return null;
        }
        UploadTask uploadTask = new UploadTask(mContext, uploadData);
        if (!mTaskList.contains(uploadTask)) {
            mTaskList.add(uploadTask);
            uploadTask.getUploadData().setToken(mToken);
            // On success the listener saves the whole list to Preferences.
            uploadTask.setSuccessListener(mListener);
            uploadTask.executeOnExecutor(mExecutorService);
        } else {
            int indexOfOld = mTaskList.indexOf(uploadTask);
            uploadTask = mTaskList.get(indexOfOld);
            // A running match is returned as is, so a second upload() call with equal data does
            // not start a second upload.
            if (uploadTask.isRunning()) {
                Logger.i(LOG_TAG, "old task isRunning");
            } else {
                // The replacement wrapper takes the listener from the caller's data, while the
                // saved data stays the same.
                uploadTask = new UploadTask(mContext, uploadTask.getUploadData());
                // reset upload listener for the resume task.
                uploadTask.setUploadListener(uploadData.getUploadListener());
                // upload if task not success.
                if (!(4 == uploadTask.getUploadStatus())) {
                    uploadTask.setUploadStatus(-1);
                    uploadTask.setSuccessListener(mListener);
                    mTaskList.set(indexOfOld, uploadTask);
                    uploadTask.executeOnExecutor(mExecutorService);
                } else {
                    // A task with status 4 is not run again, and the new wrapper is returned
                    // without being put in the list.
                    Logger.i(LOG_TAG, "Upload Success!");
                }

            }
        }
        return uploadTask;
    }

    public List<UploadTask> upload(List<UploadData> leaveMessages) {
        synchronized (this) {
            for (UploadData leaveMsg : leaveMessages) {
                upload(leaveMsg);
            }
            // The live synchronized list is returned, not a copy.
            return mTaskList;
        }
    }

    public List<UploadTask> uploadAll() {
        synchronized (this) {
            // The data of unfinished tasks is collected first and uploaded afterwards. Tasks with
            // status 4 are left out.
            List<UploadData> dataList = new ArrayList<UploadData>(mTaskList.size());
            for (UploadTask t : mTaskList) {
                if (t.getUploadData().getUploadStatus() != 4) {
                    dataList.add(t.getUploadData());
                }
            }
            return upload(dataList);
        }
    }

    public synchronized void cancel(UploadTask uploadTask) {
        // After release() the list is null and cancel does nothing.
        if(mTaskList != null){
        uploadTask.cancel();
        int index = mTaskList.indexOf(uploadTask);
        // The task is cancelled even when it is not in the list, but then nothing is saved.
        if(index == -1){
            return;
        }
        mTaskList.remove(index);
        saveTasks();
    }
    }

    public synchronized void cancelAll() {
        try {
            for (UploadTask task : mTaskList) {
                task.cancel();
            }
            mTaskList.clear();
            saveTasks();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Exception", e);
        }

    }

    public List<UploadTask> getTaskList() {
        return mTaskList;
    }

    private void readLastTasks() {
        // When nothing is stored the call gives null and no tasks are restored.
        List<UploadTask> list = mPreferences.readUploadTasks(KEY_UPLOAD_TASK_LIST, "");
        if (list == null) {
            return;
        }
        for (UploadTask t : list) {
            t.getUploadData().setToken(mToken);
        }
        mTaskList.addAll(list);
        // Restored tasks start only if network is present now. Otherwise upload() returns null for
        // each and they stay in the list unstarted.
        uploadAll();
    }

    public void release() {
        unRegisterListener();
        // The list is saved before the tasks are cancelled and cleared, so the next launch can
        // restore them.
        saveTasks();
        for (UploadTask uploadTask : mTaskList) {
            uploadTask.cancel();
        }
        mTaskList.clear();
        mTaskList = null;
        mContext = null;
        // Running uploads get TIMEOUT seconds, then are interrupted and get one more wait.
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
        Logger.i(LOG_TAG, "release");
    }

    private void saveTasks() {
        mPreferences.writeUploadTasks(KEY_UPLOAD_TASK_LIST, mTaskList);
    }

    private class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Utils.isNetworkConnected(mContext)) {
                    try {
                        // auto restart and upload the tasks that failed for lack of network
                        Iterator<UploadTask> iterator = mTaskList.iterator();
                        List<UploadData> taskToUp = new ArrayList<UploadData>();
                        while (iterator.hasNext()) {
                            UploadTask task = iterator.next();
                            UploadData uploadData = task.getUploadData();
                            if (7 == uploadData.getUploadStatus()) {
                                taskToUp.add(uploadData);
                            }
                        }
                        upload(taskToUp);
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

    private UploadSuccessListener mListener = new UploadSuccessListener() {
        @Override
        public void onSuccess() {
            saveTasks();
        }
    };

    /**
     * Lets a task report success back to this manager so the saved list can be rewritten.
     */
    public static interface UploadSuccessListener {
        public void onSuccess();
    }
}
