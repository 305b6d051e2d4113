/*
 * Thin helpers over the Baidu document reader's download manager and the in-app viewer. Each call
 * takes the manager from the caller and keys it by the document id in BDocInfo, keeping no state
 * of its own. Viewing opens NewsWrodActivity with the BDocInfo under "ONE_DOC". loadViewLocal does
 * so only once the download is complete, while webShow opens it without checking.
 */
package com.selvobex.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.bdocreader.BDocInfo;
import com.baidu.bdocreader.downloader.DocDownloadManager;
import com.baidu.bdocreader.downloader.DocDownloadableItem;
import com.selvobex.jinyingjie.NewsWrodActivity;

public class WrodUtils {

    /**
     * 开始下载逻辑
     *@param mDocDownloadMgr 下载管理器；docInfo Word文档信息类；observer 文件下载监听器
     */
    public void loadStart(DocDownloadManager mDocDownloadMgr, BDocInfo docInfo, SampleObserver observer) {
        // The token and host from the document info go along with the id, and the observer is
        // handed to the manager as this download's listener.
        mDocDownloadMgr.startOrResumeDownloader(docInfo.getDocId(), docInfo.getToken(), docInfo.getHost(), observer);
    }

    /**
     * 暂停下载逻辑
     *@param mDocDownloadMgr 下载管理器；activity;docInfo 文档信息类
     */
    public void loadPause(DocDownloadManager mDocDownloadMgr, Context activity, BDocInfo docInfo) {
        mDocDownloadMgr.pauseDownloader(docInfo.getDocId());
    }

    /**
     * 删除下载逻辑
     *@param mDocDownloadMgr,docInfo 文档信息类
     */
    public void loadDelete(DocDownloadManager mDocDownloadMgr, BDocInfo docInfo) {
        mDocDownloadMgr.deleteDownloader(docInfo.getDocId());
    }
    /**
     * 本地预览操作
     *@param mDocDownloadMgr,docInfo 文档信息类
     */
    public void loadViewLocal(DocDownloadManager mDocDownloadMgr, BDocInfo docInfo, Context mContext) {
        // A null item means the manager holds no download for this id; that case and any status
        // other than COMPLETED both show the toast instead of opening the viewer.
        DocDownloadableItem item = mDocDownloadMgr.getDocDownloadableItemByDocId(docInfo.getDocId());
        if (item != null && item.getStatus() == DocDownloadableItem.DownloadStatus.COMPLETED) {
            //当下载完成时进入预览界面
            Intent intent;
            intent = new Intent(mContext, NewsWrodActivity.class);
            intent.putExtra("ONE_DOC", docInfo);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext, "Downloading Task is not Completed", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Opens the viewer without checking download state, unlike loadViewLocal, and passes it the
     * same "ONE_DOC" extra.
     */
    public void webShow(Context mContext,BDocInfo docInfo){
        Intent intent;
        intent = new Intent(mContext, NewsWrodActivity.class);
        intent.putExtra("ONE_DOC", docInfo);
        mContext.startActivity(intent);

    }
}
