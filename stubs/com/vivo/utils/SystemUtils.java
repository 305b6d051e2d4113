// Stand-in for the account SDK's system helper: the device's model and system properties, no IMEI.
package com.vivo.utils;

import android.content.Context;
import android.os.Build;

public class SystemUtils {
  public static String getProductName() {
    return Build.MODEL;
  }

  public static String getSystemProperties(String key, String def) {
    try {
      Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
          .invoke(null, key, def);
      return (String) value;
    } catch (Exception e) {
      return def;
    }
  }

  public static String getImei(Context context) {
    return "";
  }
}
