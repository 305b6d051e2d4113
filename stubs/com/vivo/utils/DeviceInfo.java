// Stand-in for the account SDK's device info: the status bar's height from the system resources.
package com.vivo.utils;

import android.content.Context;

public class DeviceInfo {
  private static int statusBarHeight;

  public static void initInfo(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  public static int getDeviceStatusBarHeight() {
    return statusBarHeight;
  }
}
