// Stand-in for the account SDK's report request: sends the parameters with HttpConnect and tells the listener how it went.
package com.evmerel.account.oauth.base;

import android.graphics.Bitmap;

import com.evmerel.account.oauth.helper.LibContext;

import java.util.HashMap;

public class BaseRequest {
  private final IRequestListener listener;

  public BaseRequest(IRequestListener listener) {
    this.listener = listener;
  }

  public void doRequest(String url, int method, HashMap<String, String> params) {
    new HttpConnect(LibContext.getContext(), null, null).connect(url, null, params,
        method == 1 ? HttpConnect.CONNECT_TYPE_HTTPCONNECTION_POST : HttpConnect.CONNECT_TYPE_HTTPCONNECTION_GET,
        HttpConnect.RESULT_TYPE_STRING, null, new HttpResponed() {
          @Override
          public void respond(HttpConnect connect, Object tag, int code, String response) {
            if (code == CONNECT_SUCCESS) {
              listener.onRequestSuccess();
            } else {
              listener.onRequestFailed();
            }
          }

          @Override
          public void respond(HttpConnect connect, Object tag, int code, Bitmap bitmap) {
          }
        });
  }
}
