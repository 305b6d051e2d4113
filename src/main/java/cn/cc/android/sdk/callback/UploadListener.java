/*
 * Callbacks for an upload task: a JSON result on success, an exception on failure, and changes in
 * queue position and status.
 */
package cn.cc.android.sdk.callback;

import org.json.JSONObject;

public interface UploadListener {
    void onSuccess(JSONObject json);

    void onFailure(Exception cause);

    /**
     * 正在上传队列中的位置发生变化时触发
     */
    void onProgressChanged(int progress);

    /**
     * Task状态发生变化时触发
     * 比如暂停Task，恢复Task时触发
     *
     * @see UploadStatus
     */
    void onStatusChanged(int status);

}
