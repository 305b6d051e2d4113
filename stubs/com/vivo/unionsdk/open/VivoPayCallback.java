// Stand-in for the union SDK's payment callback.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
  void onVivoPayResult(int statusCode, OrderResultInfo orderResultInfo);
}
