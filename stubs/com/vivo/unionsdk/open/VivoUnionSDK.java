// Stand-in for the phone maker's union payment SDK, a billing service: every payment answers unpaid (-1)
// unless a test sets the answer with setPayResultForTest.
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {
  private static int payResult = -1;

  public static void setPayResultForTest(int statusCode) {
    payResult = statusCode;
  }

  public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
    callback.onVivoPayResult(payResult, new OrderResultInfo());
  }
}
