// Stand-in for Tiny's com.zxy.tiny.callback.FileWithBitmapCallback (not on Maven Central).
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
