/*
 * Runs one file upload as an Android AsyncTask and keeps all of the upload's state in the shared
 * UploadData, whose status codes drive every step. onPreExecute moves a fresh task from -1 to 0,
 * and doInBackground sets 1. doInBackground then builds a JSON entry and sends it with the token
 * as form fields to post(), which streams the file through Multipart and wraps the outcome as
 * {"result": code, "value": text}. Byte counts travel from the background thread through
 * publishProgress to onProgressUpdate, which reports a percentage. onPostExecute routes the result
 * code to onSuccess, onFailure or onCancelled, and each of these writes the final status back into
 * UploadData.
 */
package cn.cc.android.sdk.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.cc.android.sdk.UploadManager;
import cn.cc.android.sdk.callback.ProgressListener;
import cn.cc.android.sdk.callback.UploadListener;
import cn.cc.android.sdk.util.FileUtils;
import cn.cc.android.sdk.util.HttpUtils;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Multipart;
import cn.cc.android.sdk.util.Utils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

// Upload status codes: -1 none, 0 waiting, 1 uploading, 4 success, 5 cancelled, 6 failure, 7 waiting for network
public class UploadTask extends AsyncTask<Void, Long, JSONObject> {

    private final String LOG_TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Every status, byte count and listener read or written by this task goes through this object,
     * and equals and hashCode delegate to it too.
     */
    private UploadData mUploadData;
    /**
     * Created only once post() starts sending; until then it is null and cancel() has no request
     * to abort.
     */
    private Multipart mMultipart;
    /**
     * Optional extra callback fired after the UploadListener on success.
     */
    private UploadManager.UploadSuccessListener mSuccessListener;

    public UploadTask(Context context, UploadData data) {
        mContext = context;
        mUploadData = data;
    }

    @Override
    protected void onPreExecute() {
        // Only a task still at -1 is moved to waiting; a task already given another status, e.g. 5
        // by an earlier cancel(), keeps it so doInBackground can return early.
        int status = mUploadData.getUploadStatus();
        if (status == -1) {
            mUploadData.setUploadStatus(0);
            onStatusChanged();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            // A task cancelled before the background step starts returns {"result":5} without
            // touching the network.
            if (5 == mUploadData.getUploadStatus()) {
                return createCompleteInfo(5);
            }

            mUploadData.setUploadStatus(1);

            JSONStringer entry = new JSONStringer();
            entry.object();

            // Empty title and description are written back into UploadData as "", so the entry
            // always carries both keys as strings.
            if (TextUtils.isEmpty(mUploadData.getTitle())) {
                mUploadData.setTitle("");
            }
            entry.key("title").value(mUploadData.getTitle());

            if (TextUtils.isEmpty(mUploadData.getDescription())) {
                mUploadData.setDescription("");
            }
            entry.key("description").value(mUploadData.getDescription());

            // Category is sent only when present, while tags are always sent as an array, empty
            // when there are none; e.g. title "A", no description or category, tags {"x"}, not
            // activated gives {"title":"A","description":"","tags":["x"],"activated":false}.
            if (!TextUtils.isEmpty(mUploadData.getCategoryId())) {
                entry.key("category").value(mUploadData.getCategoryId());
            }

            entry.key("tags");
            entry.array();
            String[] tags = mUploadData.getTags();
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; ++i) {
                    entry.value(tags[i]);
                }
            }
            entry.endArray();

            entry.key("activated").value(mUploadData.isActivated());
            entry.endObject();

            Map<String, String> fields = new HashMap<String, String>();
            fields.put("entry", entry.toString());
            fields.put("token", mUploadData.getToken());
            File file = mUploadData.getFile();
            // A missing file ends the task as failure 6 before any connection is opened.
            if (!file.exists()) {
                Logger.w(LOG_TAG, "The upload file isn't exist,file=" + file);
                return createCompleteInfo(6, "The start file isn't exist,file=" + file);
            }
            // Progress callbacks arrive on the uploading thread, so they go through
            // publishProgress to reach onProgressUpdate on the main thread.
            return post(HttpUtils.getAbsoluteUrl("entries/upload"), fields, file, new ProgressListener() {
                @Override
                public void transferred(long transferedBytes) {
                    publishProgress(transferedBytes);
                }
            });

        } catch (Exception e) {
            // Any other exception is logged and null is returned, which onPostExecute skips
            // without calling a listener.
            Logger.e(LOG_TAG, "Error occurred while executing doInBackground()", e);
        }
        return null;
    }

    /**
     * Returns 4 with the response body on HTTP 200, and 6 with a message for another response code
     * or a caught IOException or JSONException. Returns 5 when the status is no longer 1 or
     * Multipart gives no connection.
     */
    public JSONObject post(String url, Map<String, String> fields, File file, ProgressListener progressListener) {
        JSONObject info = null;
        HttpURLConnection connection = null;
        try {
            // Checked again because cancel() may have set 5 after doInBackground's check.
            if (1 == mUploadData.getUploadStatus()) {
                mMultipart = new Multipart(url, fields, file, progressListener);
                // The total is stored before sending so that getProgress has its divisor once
                // progress arrives.
                mUploadData.setTotalBytes(mMultipart.getTotalBytes());
                connection = mMultipart.post();
                if (connection != null) {
                    int responseCode = connection.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        info = createCompleteInfo(4, FileUtils.read(connection.getInputStream()));
                    } else {
                        info = createCompleteInfo(6, "upload the video failed,responseCode" + responseCode);
                    }
                } else {
                    // A null connection is treated as a cancelled send.
                    info = createCompleteInfo(5);
                }

            } else {
                info = createCompleteInfo(5);
            }
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "JSONException occurred while upload the file", e);
        } catch (IOException e) {
            Logger.e(LOG_TAG, "IOException occurred while upload the file", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // info is still null only when an exception was caught above, and that becomes a generic
        // failure.
        if (info == null) {
            try {
                info = createCompleteInfo(6, "upload the video failed");
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "JSONException occurred ", e);
            }
        }
        return info;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        // Stores the latest byte count, then reports it as the percentage from getProgress().
        mUploadData.setTransferedBytes(progress[0]);
        onProgressChanged(getProgress());
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            int status = result.getInt("result");
            // A 200 response still counts as a failure if its JSON body has an "error" key, and
            // the raw body becomes the exception message; a body that is not JSON throws and is
            // handled as a failure in the catch.
            if (4 == status) {
                String value = result.getString("value");
                JSONObject jsonRet = new JSONObject(value);
                if (!jsonRet.has("error")) {
                    onSuccess(jsonRet);
                } else {
                    onFailure(new Exception(value));
                }
            } else if (6 == status) {
                onFailure(new Exception(result.getString("value")));
            } else if (5 == status) {
                onCancelled();
            } else {
                onStatusChanged();
            }
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "Exception occurred while do onPostExecute", e);
            onFailure(e);
        }

    }

    /**
     * Result objects carry the status code under "result" and, in the two-argument form, the
     * response body or error text under "value".
     */
    private JSONObject createCompleteInfo(int status) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("result", status);
        return info;
    }

    private JSONObject createCompleteInfo(int status, String value) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("result", status);
        info.put("value", value);
        return info;
    }


    //==========================================================================
    // Upload listener callback
    //==========================================================================
    private void onProgressChanged(int progress) {
        UploadListener listener = mUploadData.getUploadListener();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }


    private void onSuccess(JSONObject data) {
        mUploadData.setUploadStatus(4);
        UploadListener listener = mUploadData.getUploadListener();
        if (listener != null) {
            listener.onSuccess(data);
        }

        if (mSuccessListener != null) {
            mSuccessListener.onSuccess();
        }
    }

    private void onFailure(Exception e) {
        // The status becomes 7 when the device has no connection at this moment, otherwise 6, so
        // listeners can tell network loss apart from other failures.
        if (!Utils.isNetworkConnected(mContext)) {
            Logger.i(LOG_TAG, "set STATUS_WAIT_NETWORK");
            mUploadData.setUploadStatus(7);
        } else {
            mUploadData.setUploadStatus(6);
        }
        UploadListener listener = mUploadData.getUploadListener();
        if (listener != null) {
            Logger.w(LOG_TAG, "Upload onFailure", e);
            listener.onFailure(e);
        }
    }

    private void onStatusChanged() {
        UploadListener listener = mUploadData.getUploadListener();
        if (listener != null) {
            listener.onStatusChanged(mUploadData.getUploadStatus());
        }
    }


    @Override
    public void onCancelled() {
        // Reached directly from cancel() and from onPostExecute for result 5; each time it marks
        // the data as 5 and notifies the listener.
        mUploadData.setUploadStatus(5);
        UploadListener listener = mUploadData.getUploadListener();
        if (listener != null) {
            listener.onStatusChanged(mUploadData.getUploadStatus());
        }
    }

    /**
     * Two tasks are equal when their UploadData objects are equal, so collections can find a task
     * by its data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadTask that = (UploadTask) o;

        if (!mUploadData.equals(that.mUploadData)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mUploadData.hashCode();
    }

    @Override
    public String toString() {
        return mUploadData.toString();
    }

    /**
     * This is not AsyncTask.cancel(boolean). It sets status 5 so the background checks skip the
     * upload, and it asks an active Multipart to cancel. It calls onCancelled() when isRunning()
     * is false.
     */
    public void cancel() {
        mUploadData.setUploadStatus(5);
        if (mMultipart != null) {
            mMultipart.cancel();
        }
        if (!isRunning()) {
            onCancelled();
        }
    }

    public void setSuccessListener(UploadManager.UploadSuccessListener listener) {
        mSuccessListener = listener;
    }

    public void setUploadStatus(int uploadStatus) {
        mUploadData.setUploadStatus(uploadStatus);
    }

    public void setTotalBytes(long totalBytes) {
        mUploadData.setTotalBytes(totalBytes);
    }

    public void setTransferedBytes(long transferedBytes) {
        mUploadData.setTransferedBytes(transferedBytes);
    }

    public UploadData getUploadData() {
        return mUploadData;
    }

    public boolean isRunning() {
        int status = mUploadData.getUploadStatus();
        return status == 0
                || status == 1;
    }

    /**
     * Multiplies before dividing so that integer division keeps partial progress; e.g. 512 of 2048
     * bytes gives 51200 / 2048 = 25, and a total of 0, as before post() sets it, returns 0 instead
     * of dividing by zero.
     */
    public int getProgress() {
        long totalBytes = mUploadData.getTotalBytes();
        long transferedBytes = mUploadData.getTransferedBytes();
        if (totalBytes == 0) {
            return 0;
        } else {
            return (int) (100 * transferedBytes / totalBytes);
        }
    }

    public long getTransferedBytes() {
        return mUploadData.getTransferedBytes();
    }

    public long getTotalBytes() {
        return mUploadData.getTotalBytes();
    }

    public void setUploadListener(UploadListener listener) {
        mUploadData.setUploadListener(listener);
    }

    public int getUploadStatus() {
        return mUploadData.getUploadStatus();
    }

}
