/*
 * Downloads a URL into a local file with OkHttp and reports failure, progress and success to a
 * listener. The request is queued on a new OkHttpClient, so every listener method runs on one of
 * OkHttp's background threads, not the caller's thread.
 */
package com.selvobex.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    public static void download(final String url, final String saveFile, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status becomes an IOException such as "Unexpected code 404", which
                    // the catch below passes to onDownloadFailed.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength comes from the response and is the divisor for the progress
                    // value below.
                    long total = response.body().contentLength();
                    File file = new File(saveFile);
                    // FileOutputStream replaces any existing file at saveFile.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far; with a 4096-byte body and 2048-byte
                        // reads it reports 50, then 100.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    // Both streams are closed here whether the copy finished or failed; errors
                    // while closing are only printed.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    /**
     * A download ends with onDownloadFailed or onDownloadSuccess, after any onDownloading calls,
     * all made on a background thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载失败
         */
        void onDownloadFailed(String message);

        /**
         * 下载成功
         */
        void onDownloadSuccess(String localFileAbs);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);
    }
}
