// Stand-in for the phone maker's device-identifier service: not supported here, so no ids.
package com.vivo.identifier;

import android.content.Context;

public class IdentifierManager {
  public static boolean isSupported(Context context) {
    return false;
  }

  public static String getOAID(Context context) {
    return null;
  }

  public static String getVAID(Context context) {
    return null;
  }

  public static String getAAID(Context context) {
    return null;
  }
}
