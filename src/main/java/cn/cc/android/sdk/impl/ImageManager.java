/*
 * Loads images into ImageViews through a Volley ImageLoader backed by two cache levels: an
 * in-memory LruCache of bitmaps and a DiskLruCache directory. Volley asks getBitmap first, which
 * checks memory, then disk, and promotes a decoded disk hit into memory. On a miss Volley fetches
 * the image and hands it to putBitmap, which stores it in memory and writes a JPEG copy to disk on
 * an AsyncTask that flushes the disk journal when done. Both levels key entries by the hex MD5 of
 * the URL text from its first "http" onward. One shared instance is built lazily, and release
 * closes the disk cache and drops that instance.
 */
package cn.cc.android.sdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.LruCache;
import android.widget.ImageView;

import com.jakewharton.disklrucache.DiskLruCache;
import cn.cc.android.sdk.util.Logger;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageManager {

    /**
     * Written only inside init under the class lock, but read without the lock in getInstance.
     */
    private static ImageManager mInstance;

    private ImageLoader mImageLoader;

    private BitmapCache mBitmapCache;

    /**
     * Counted in bytes at both levels: sizeOf reports each bitmap's byte size to the LruCache, and
     * DiskLruCache takes a byte limit. So 10485760, which is 10 × 1024 × 1024, applies to each
     * level separately.
     */
    private final int MAX_SIZE = 10485760;//memory and disk cache max size 10M

    private final String LOG_TAG = ImageManager.class.getSimpleName();

    private ImageManager(Context context) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        mBitmapCache = new BitmapCache(context, MAX_SIZE);
        // Passing mBitmapCache as the ImageCache makes Volley consult memory and disk before it
        // queues a network request on requestQueue.
        mImageLoader = new ImageLoader(requestQueue, mBitmapCache);
    }

    /**
     * The unlocked null check skips locking once the instance exists, and init repeats the check
     * under the class lock so two first callers still build one instance. The application context
     * is kept so the singleton does not hold on to a caller's Activity.
     */
    public static ImageManager getInstance(Context context) {
        if (mInstance == null) {
            init(context.getApplicationContext());
        }
        return mInstance;
    }

    private static synchronized void init(Context context) {
        if (mInstance == null) {
            mInstance = new ImageManager(context);
        }
    }

    /**
     * Resource ids of 0 for the default and error images mean the listener sets no placeholder or
     * error drawable; the view changes only when a bitmap arrives.
     */
    public void getBitmap(ImageView imageView, String imageUrl) {
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, 0, 0);
        mImageLoader.get(imageUrl, listener);
    }

    /**
     * Clears the shared instance, so the next getInstance builds a new ImageManager with a fresh
     * request queue and empty caches.
     */
    public void release() {
        if (mBitmapCache != null) {
            mBitmapCache.release();
        }
        mImageLoader = null;
        mInstance = null;
    }

    //Inner class
    private class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        private final String CACHE_DIRECTORY = "thumb";

        private DiskLruCache mDiskLruCache;

        public BitmapCache(Context context, int maxSize) {
            super(maxSize);
            initDiskCache(context);
        }

        private void initDiskCache(Context context) {
            try {
                // Falls back to nothing on IOException: mDiskLruCache then stays null, and
                // getBitmap, SaveBitmapTask, flushCache and release all guard the null.
                File diskCache = getDiskCacheDir(context, CACHE_DIRECTORY);
                if (!diskCache.exists()) {
                    diskCache.mkdirs();
                }
                // A value count of 1 gives each entry a single stream, which is read and written
                // at index 0 below. The app version is stored in the journal, and DiskLruCache
                // discards existing entries when it changes, so an app update starts with an empty
                // disk cache.
                mDiskLruCache = DiskLruCache.open(diskCache, getAppVersion(context), 1, MAX_SIZE);
            } catch (IOException e) {
                Logger.e(LOG_TAG, "IOException: ", e);
            }
        }

        @Override
        public Bitmap getBitmap(String url) {

            String fileName = hashKey(url.substring(url.indexOf("http")));
            Bitmap bitmap = get(fileName);

            if (bitmap == null && mDiskLruCache != null) {
                InputStream inputStream = null;
                try {
                    DiskLruCache.Snapshot snapshot = mDiskLruCache.get(fileName);
                    // A null snapshot means the disk holds no entry for this key, so null goes
                    // back and Volley fetches from the network.
                    if (snapshot == null) {
                        return null;
                    }

                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    // decodeStream returns null for unreadable data; nothing is put in memory
                    // then, and the null result also sends Volley to the network.
                    if (bitmap != null) {
                        put(fileName, bitmap);
                    }
                } catch (IOException e) {
                    Logger.e(LOG_TAG, "IOException: ", e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Logger.e(LOG_TAG, "Exception occurred while close inputStream: ", e);
                        }
                    }
                }
                return bitmap;
            }
            return bitmap;
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            String fileName = hashKey(url.substring(url.indexOf("http")));
            // Memory is filled at once so the next lookup hits, while the slower disk write runs
            // off the calling thread in SaveBitmapTask.
            put(fileName, bitmap);
            new SaveBitmapTask(fileName, bitmap).execute();
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {

            // Uses the most exact size each API level offers: getAllocationByteCount from 19,
            // which also counts a reused buffer's extra bytes, then getByteCount from 12, else row
            // bytes times height. A 100×50 ARGB_8888 bitmap has 400 row bytes, so it costs 400 ×
            // 50 = 20000 bytes of the budget.
            if (Build.VERSION.SDK_INT >= 19) {
                return value.getAllocationByteCount();
            } else if (Build.VERSION.SDK_INT >= 12) {
                return value.getByteCount();
            }
            return value.getRowBytes() * value.getHeight();
        }

        //Inner class
        private class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {

            private String mKey;

            private Bitmap mBitmap;

            public SaveBitmapTask(String key, Bitmap bitmap) {
                mKey = key;
                mBitmap = bitmap;
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                OutputStream outputStream = null;
                try {
                    // edit returns null while another edit of the same key is open, so a second
                    // concurrent save of that image is skipped.
                    DiskLruCache.Editor editor = mDiskLruCache == null ? null : mDiskLruCache.edit(mKey);
                    if (editor == null) {
                        return null;
                    }
                    outputStream = editor.newOutputStream(0);
                    // Saved as JPEG at quality 100, so any alpha is lost in the disk copy. When
                    // compress fails, abort discards the entry so that no partial file is
                    // published.
                    if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.e(LOG_TAG, "IOException: ", e);
                } catch (IllegalStateException e) {
                    Logger.e(LOG_TAG, "IllegalStateException: ", e);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            Logger.e(LOG_TAG, "IOException: ", e);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Runs on the main thread after every attempt, whether or not anything was
                // written, so the journal reaches disk.
                flushCache();
            }
        }


        private File getDiskCacheDir(Context context, String cacheDir) {
            File cacheRoot;
            // Uses the external cache when external storage is mounted or built in, and internal
            // cache storage otherwise.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                cacheRoot = context.getExternalCacheDir();
            } else {
                cacheRoot = context.getCacheDir();
            }
            return new File(cacheRoot, File.separator + cacheDir);
        }

        private int getAppVersion(Context context) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(LOG_TAG, "NameNotFoundException: ", e);
            }
            // Version 1 is the fallback when the package lookup fails.
            return 1;
        }

        private String hashKey(String key) {
            String cacheKey;
            try {
                // MD5 yields 16 bytes, which gives a 32-character lowercase hex name for a URL of
                // any length. Without MD5 the fallback is the decimal String.hashCode, which can
                // be negative.
                final MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(key.getBytes());
                cacheKey = bytesToHexString(md.digest());
            } catch (NoSuchAlgorithmException e) {
                cacheKey = String.valueOf(key.hashCode());
            }
            return cacheKey;
        }

        private String bytesToHexString(byte[] bytes) {
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before conversion: -1
                // becomes 255, which is "ff", and 10 becomes "a", padded to "0a" so every byte
                // takes two characters.
                String hex = Integer.toHexString(0xFF & aByte);
                if (hex.length() == 1) {
                    stringBuilder.append('0');
                }
                stringBuilder.append(hex);
            }
            return stringBuilder.toString();
        }

        public void flushCache() {
            try {
                if (mDiskLruCache != null) {
                    mDiskLruCache.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                // Reached when release has already closed the cache before a pending save's flush
                // runs.
                Logger.e(LOG_TAG, "IllegalStateException: ", e);
            }
        }

        public void release() {
            try {
                if (mDiskLruCache != null) {
                    // After close, edits in SaveBitmapTask and flushes in flushCache throw
                    // IllegalStateException, which both catch and log.
                    mDiskLruCache.close();
                }
            } catch (IOException e) {
                Logger.e(LOG_TAG, "IOException: ", e);
            }
        }
    }
}
