// Stand-in for the image compressor Tiny (com.zxy.tiny, not on Maven Central): decodes the image off the main thread, writes it as JPEG into the cache and answers on the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class Tiny {
    /**
     * Only quality is kept here; Tiny's own options also take a target size, an output file and
     * resize settings.
     */
    public static class FileCompressOptions {
        public int quality = 76;
    }

    /** Where the image comes from and how it is written. */
    public final class FileCompressEngine {
        private final Object source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(Object source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            new Thread(() -> {
                try {
                    Bitmap bitmap = decode(source);
                    if (bitmap == null) {
                        throw new IllegalArgumentException("not an image: " + source);
                    }
                    File dir = new File(application.getCacheDir(), "tiny");
                    dir.mkdirs();
                    File out = new File(dir, System.currentTimeMillis() + ".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
                    }
                    main.post(() -> callback.callback(true, bitmap, out.getAbsolutePath(), null));
                } catch (Exception e) {
                    main.post(() -> callback.callback(false, null, null, e));
                }
            }).start();
        }
    }

    private static final Tiny INSTANCE = new Tiny();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Like the library, it needs the application before it compresses. */
    public void init(Application application) {
        this.application = application;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public FileCompressEngine source(Uri uri) {
        return new FileCompressEngine(uri);
    }

    private Bitmap decode(Object source) throws Exception {
        if (source instanceof Uri) {
            try (InputStream in = application.getContentResolver().openInputStream((Uri) source)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile((String) source);
    }
}
