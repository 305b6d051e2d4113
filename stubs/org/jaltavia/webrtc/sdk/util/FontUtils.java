// Stand-in for the real-time media SDK's default watermark font: copies the system's default font file to the app's files.
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontUtils {
    /** Path of the copied font, or null when there is no system font or no context. */
    public static String createDefaultFont(Context context) {
        File src = new File("/system/fonts/Roboto-Regular.ttf");
        if (context == null || !src.exists()) return null;
        File dst = new File(context.getFilesDir(), "vloud_default.ttf");
        if (dst.exists()) return dst.getAbsolutePath();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return dst.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
