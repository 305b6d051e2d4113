// Stand-in for the player SDK's helpers that no file holds: network state, the folders it stores videos in, the transcoding answer.
package cn.cc.android.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import cn.cc.android.sdk.impl.TransCodingInformation;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The folders downloaded videos are kept in. */
    public static List<String> getStorageDirectories() {
        List<String> directories = new ArrayList<>();
        File external = Environment.getExternalStorageDirectory();
        if (external != null) {
            directories.add(external.getAbsolutePath());
        }
        return directories;
    }

    /** The transcoding answer of the video service (entries, renditions, thumbnails). */
    public static TransCodingInformation parseTIFromJson(String json) {
        return new Gson().fromJson(json, TransCodingInformation.class);
    }
}
