/*
 * Saves lists of upload tasks as JSON in a private SharedPreferences file named "data", and
 * rebuilds them later. writeUploadTasks turns each task into its UploadData, serializes the list
 * with Gson and commits it under the given key. readUploadTasks parses that JSON back into
 * UploadData objects and wraps each one in a new UploadTask. One editor, created in the
 * constructor, is reused by every write.
 */
package cn.cc.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.cc.android.sdk.impl.UploadData;
import cn.cc.android.sdk.impl.UploadTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Preferences {

    private Context mContext;
    private SharedPreferences mPreferences;
    private static final String PREFERENCE_NAME = "data";
    private SharedPreferences.Editor editor;

    public Preferences(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        // The editor is made once and kept, so every writeUploadTasks call goes through the same
        // editor instance.
        editor = mPreferences.edit();
    }

    public void writeUploadTasks(String name, List<UploadTask> tasks) {
        List<UploadData> dataList = new ArrayList<UploadData>(tasks.size());
        for (UploadTask task : tasks) {
            dataList.add(task.getUploadData());
        }
        String json = new Gson().toJson(dataList);
        editor.putString(name, json);
        // commit writes to storage synchronously and blocks the caller until it finishes; its
        // boolean result is ignored.
        editor.commit();
    }

    public List<UploadTask> readUploadTasks(String name, String def) {
        // def is used only when the key is absent, so a non-empty def must itself be valid JSON
        // for a list.
        String json = mPreferences.getString(name, def);
        if (!TextUtils.isEmpty(json)) {
            // An anonymous TypeToken subclass keeps the generic type List<UploadData>, which
            // erasure would otherwise lose, so Gson can build UploadData elements.
            Type type = new TypeToken<List<UploadData>>() {
            }.getType();
            List<UploadData> dataList = new Gson().fromJson(json, type);
            List<UploadTask> tasks = new ArrayList<UploadTask>(dataList.size());
            for (UploadData data : dataList) {
                UploadTask task = new UploadTask(mContext, data);
                // unfinished tasks are restored as failed and their progress is reset
                if (SDKConstants.STATUS_SUCCESS != task.getUploadStatus()) {
                    task.setTotalBytes(0);
                    task.setTransferedBytes(0);
                    task.setUploadStatus(SDKConstants.STATUS_FAILURE);
                }
                tasks.add(task);
            }
            return tasks;
        }
        // This returns null, not an empty list, when both the stored value and def are null or
        // empty, so callers must check for null.
        return null;
    }
}
