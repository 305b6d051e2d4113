/*
 * Callbacks for a download's final success or failure, its changes in queue position and its
 * status changes. Extending Serializable lets implementations be serialized.
 */
package cn.cc.android.sdk.callback;

import java.io.Serializable;

public interface DownloadListener extends Serializable {

    void onSuccess();

    void onFailure(Exception cause);

    /**
     * 从下载队列中的位置发生变化时触发
     */
    void onProgressChanged(int progress);

    /**
     * 下载状态发生变化时触发
     * 比如暂停下载，开始下载时触发
     *
     * @see DownloadStatus
     */
    void onStatusChanged(int status);
}
