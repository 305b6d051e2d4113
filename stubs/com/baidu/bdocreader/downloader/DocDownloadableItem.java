// Stand-in for the Baidu document reader SDK's DocDownloadableItem: one document's download; observers hear each change of its status.
package com.baidu.bdocreader.downloader;

import java.util.Observable;

public class DocDownloadableItem extends Observable {
    public enum DownloadStatus {
        NONE, DOWNLOADING, PAUSED, COMPLETED, ERROR
    }

    private final String docId;
    private DownloadStatus status = DownloadStatus.NONE;

    DocDownloadableItem(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    void setStatus(DownloadStatus status) {
        this.status = status;
        setChanged();
        notifyObservers(status);
    }
}
