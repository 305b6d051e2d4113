package com.selvobex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvobex.application.SPManager;
import com.selvobex.http.DownloadUtil;
import com.selvobex.jinyingjie.R;

import java.io.File;
import java.io.InputStream;

/**
 * Loads network pictures into image views (cached in memory and on disk), with a placeholder
 * while loading and on failure; head pictures get the head placeholder.
 */
public class ImageUtils {

    /**
     * Initialised on first use with the application context, so the loader holds no activity.
     */
    private static ImageLoader getLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    /**
     * One placeholder is used while loading, for an empty address and on failure. RGB_565 halves a
     * picture's memory.
     */
    private static DisplayImageOptions options(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void showPicture(String url, ImageView imageView) {
        // The view's own context is enough to initialise the loader.
        getLoader(imageView.getContext()).displayImage(url, imageView, options(R.drawable.default_image));
    }

    public static void showPicture(String url, ImageView imageView, ImageLoadingListener listener) {
        getLoader(imageView.getContext()).displayImage(url, imageView, options(R.drawable.default_image), listener);
    }

    public static void showHeadPicture(String url, ImageView imageView) {
        getLoader(imageView.getContext()).displayImage(url, imageView, options(R.drawable.defualthead));
    }

    public static void loadImage(ImageView imageView, String url) {
        showPicture(url, imageView);
    }

    /** A drawable resource as a bitmap in RGB_565, which takes half the memory of ARGB_8888. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Saves the start advert's picture in the app's files; once it is there, the advert of this
     * id is shown at the next start.
     */
    public static void downloadFile(final Context context, String url, final int id) {
        // Read before the download starts, so the id is stored under the profession chosen then,
        // even if it changes meanwhile.
        final String professionId = SPManager.getProfessionId(context);
        // One file per advert id; downloading the same id again writes the same file.
        File file = new File(context.getFilesDir(), "advert_" + id);
        DownloadUtil.download(url, file.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed(String message) {
                // On failure nothing is stored, and the advert kept before stays.
                ILog.err(message);
            }

            @Override
            public void onDownloadSuccess(String localFileAbs) {
                // The path is stored before the id, and the id marks the advert as ready to show.
                SPManager.setAdvertImage(context, localFileAbs);
                SPManager.setAdvertId(context, professionId, id);
            }

            @Override
            public void onDownloading(int progress) {
            }
        });
    }
}
