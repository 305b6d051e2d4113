/*
 * Shows a PDF given by URL. initView reads the "pdf" and "title" extras, sets the layout with a
 * bar title (a fixed default when title is null or empty), shows a loading dialog and starts the
 * download. DownloadUtil saves the file into the cache directory, and the success callback moves
 * to the UI thread to hand the path to preView, which loads it into the PDFView. Both success and
 * failure end by dismissing the dialog.
 */
package com.selvobex.view;

import android.app.Dialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.selvobex.application.BaseActivity;
import com.selvobex.http.DownloadUtil;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.ILog;

import java.io.File;

public class ImageSee extends BaseActivity {
    private PDFView pdfView;
    private Dialog dialog;
    private String pdf;
    private String title;

    @Override
    public void initView() {
        pdf=getIntent().getStringExtra("pdf");
        title=getIntent().getStringExtra("title");
        ILog.d("pdf==="+pdf);
        if(title == null || title.equals("")){
            setContentViewWhileBar(R.layout.image_see,"查看合同");

        }else{
            setContentViewWhileBar(R.layout.image_see,title);

        }
        pdfView = findViewById(R.id.pdfView);
        showDialog("正在加载，请耐心等待");
        download(pdf);
    }

    @Override
    public void addOnClick() {

    }
    private void download(String downloadUrl) {
        // Every download writes to the same cache file name, so a newer document replaces the
        // previous one on disk.
        DownloadUtil.download(downloadUrl, this.getCacheDir() + "/jinyingjie.pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // runOnUiThread moves the preview onto the UI thread, where calls on the PDFView
                // have to be made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //下载成功后预览得到的文件
                        preView(path);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(String msg) {
                // On failure only the dialog closes; the PDFView stays empty and msg is not shown.
                dismissDialog();
            }
        });
    }
    private void preView(final String path) {
        File file = new File(path);
        pdfView.fromFile(file)
                .enableSwipe(true) // 是否允许翻页，默认是允许翻页
                .swipeHorizontal(false) //true 水平翻页 false 竖直翻页 默认是竖直翻页
                .enableDoubletap(true) // 是否支持双击缩放，默认是支持
                .defaultPage(0)//设置默认显示第0页
                .enableAnnotationRendering(true)// 是否在屏幕上呈现注释
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // 在低分辨率质量下如何提高显示分辨率
                .spacing(0) // in dp
                .load();
        dismissDialog();
    }
    @Override
    public void showDialog(String tip) {
        try {
            // Only one dialog exists at a time, so a second call while one is showing keeps the
            // first tip; any exception from creating or showing it is discarded.
            if (dialog == null) {
                dialog = CustomDialog.createLoadingDialog(this, tip);
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Resetting to null lets the next showDialog create a fresh dialog.
                dialog = null;
            }
        } catch (Exception e) {

        }
    }
}
