// Stand-in for the pen SDK's callback of the pages stored on the board: storage info, each page's strokes, progress and errors.
package com.jalnono.zxybbaselib.ble.listener;

import com.jalnono.zxybbaselib.ble.entity.HWPage;

public interface XYStoragePageCallback {
    void onStorageInfo(int pageIndex, int progress);

    void onPageData(int pageIndex, HWPage page);

    void onProgress(int page, int totalPages, int progress, int max, int size);

    void onErrCode(int errCode, int pageIndex);
}
