/*
 * Wraps one DownloadInfo with the download state that DownloadController's lists hold, and turns
 * its byte counts into display text and a whole percent. Status starts at 100 and changes only
 * through the package-private setStatus.
 */
package com.selvobex.cc;

import android.content.Context;
import android.text.format.Formatter;

/**
 * A download and its state: 100 waiting, 200 downloading, 300 paused, 400 finished, with the
 * bytes received, the total and the current speed.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;
    private int status = 100;
    private long received;
    private long total;
    private long bytesPerSecond;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    /**
     * Formats the byte rate as the platform's short size string with "/s" appended.
     */
    public String getSpeed(Context context) {
        return Formatter.formatShortFileSize(context, bytesPerSecond) + "/s";
    }

    public String getDownloadProgressText(Context context) {
        return Formatter.formatShortFileSize(context, received) + "/" + Formatter.formatShortFileSize(context, total);
    }

    public long getDownloadProgressBarValue() {
        // Integer percent, rounded down: 512 of 2048 bytes gives 51200 / 2048 = 25. A total of 0
        // gives 0 instead of dividing by zero.
        return total == 0 ? 0 : received * 100 / total;
    }
}
