// Stand-in for the share-install SDK's reader of the application's manifest meta-data.
package com.sh.sdk.shareinstall.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {
  public static String readMetaData(Context context, String key) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      return info.metaData == null ? null : info.metaData.getString(key);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
