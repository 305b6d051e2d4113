// Stand-in for the device-identifier SDK: no identifier service here, so it answers "not supported" at once.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdkHelper {
  public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
    listener.OnSupport(false, new IdSupplier() {
      public boolean isSupported() {
        return false;
      }

      public String getOAID() {
        return null;
      }

      public String getVAID() {
        return null;
      }

      public String getAAID() {
        return null;
      }
    });
    return 0;
  }
}
