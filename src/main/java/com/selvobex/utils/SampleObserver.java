package com.selvobex.utils;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadableItem;

import java.util.Observable;
import java.util.Observer;

/**
 * Hears the download of one document: each change of its status is logged, a failed download
 * as an error.
 */
public class SampleObserver implements Observer {
    private final BDocInfo docInfo;

    public SampleObserver(BDocInfo docInfo) {
        this.docInfo = docInfo;
    }

    @Override
    public void update(Observable observable, Object status) {
        // The status arrives as the argument of notifyObservers; only ERROR is logged at error
        // level.
        if (status == DocDownloadableItem.DownloadStatus.ERROR) {
            ILog.err("文档下载失败：" + docInfo.getDocId());
        } else {
            ILog.d("文档" + docInfo.getDocId() + "：" + status);
        }
    }
}
