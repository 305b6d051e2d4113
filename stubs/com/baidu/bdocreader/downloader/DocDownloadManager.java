// Stand-in for the Baidu document reader SDK's DocDownloadManager: the cloud document service can't be had, so each download ends in ERROR; the items are kept per user and document.
package com.baidu.bdocreader.downloader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public class DocDownloadManager {
    private static final Map<String, DocDownloadManager> MANAGERS = new HashMap<>();
    private final Map<String, DocDownloadableItem> items = new HashMap<>();

    private DocDownloadManager() {
    }

    public static synchronized DocDownloadManager getInstance(Context context, String userName) {
        DocDownloadManager manager = MANAGERS.get(userName);
        if (manager == null) {
            manager = new DocDownloadManager();
            MANAGERS.put(userName, manager);
        }
        return manager;
    }

    /** The download of a document, or null if none was started. */
    public DocDownloadableItem getDocDownloadableItemByDocId(String docId) {
        return items.get(docId);
    }

    public void startOrResumeDownloader(String docId, String token, String host, Observer observer) {
        DocDownloadableItem item = items.get(docId);
        if (item == null) {
            item = new DocDownloadableItem(docId);
            items.put(docId, item);
        }
        if (observer != null) {
            item.addObserver(observer);
        }
        item.setStatus(DocDownloadableItem.DownloadStatus.DOWNLOADING);
        item.setStatus(DocDownloadableItem.DownloadStatus.ERROR);
    }

    public void pauseDownloader(String docId) {
        DocDownloadableItem item = items.get(docId);
        if (item != null && item.getStatus() == DocDownloadableItem.DownloadStatus.DOWNLOADING) {
            item.setStatus(DocDownloadableItem.DownloadStatus.PAUSED);
        }
    }

    public void deleteDownloader(String docId) {
        items.remove(docId);
    }
}
