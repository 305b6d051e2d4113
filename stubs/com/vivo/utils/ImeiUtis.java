// Stand-in for the account SDK's IMEI reader: apps can't read the IMEI, so it is empty.
package com.vivo.utils;

import android.content.Context;

public class ImeiUtis {
  public static String getImei(Context context) {
    return SystemUtils.getImei(context);
  }
}
