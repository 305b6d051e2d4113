/*
 * Downloads the picture at url into the app's cache folder under fileName, inserts that file into
 * the media store's images, and shows a short toast saying whether it was saved. Every toast goes
 * through a main-looper Handler, so it shows on the main thread whatever thread DownloadUtil calls
 * back on.
 */
package com.selvobex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.selvobex.http.DownloadUtil;

import java.io.File;

/**
 * Saves a network picture into the phone's pictures and says whether it worked.
 */
public class SaveNetPhotoUtils {

    public static void savePhoto(final Context context, String url, final String fileName) {
        // Holding the application context keeps no activity alive while the download runs, and
        // toasts still work after the caller closes.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        File file = new File(app.getCacheDir(), fileName);
        DownloadUtil.download(url, file.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed(String message) {
                show(main, app, "保存失败");
            }

            @Override
            public void onDownloadSuccess(String localFileAbs) {
                try {
                    // insertImage returns null when the insert fails, and that case is reported
                    // the same way as an exception.
                    String uri = MediaStore.Images.Media.insertImage(app.getContentResolver(), localFileAbs, fileName, null);
                    show(main, app, uri != null ? "图片已保存到相册" : "保存失败");
                } catch (Exception e) {
                    show(main, app, "保存失败");
                }
            }

            @Override
            public void onDownloading(int progress) {
            }
        });
    }

    private static void show(Handler main, final Context context, final String text) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
