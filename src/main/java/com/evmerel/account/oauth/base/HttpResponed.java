/*
 * Callback contract for HttpConnect: respond receives the connection, the caller's tag, a result
 * code (300 success, 201 parameter-encoding failure, 202 network or status failure) and a payload.
 */
package com.evmerel.account.oauth.base;

import android.graphics.Bitmap;

public abstract interface HttpResponed
{
  public static final int CONNECT_SUCCESS = 300;
  public static final int CONNECT_FAILED_CLIENT_ERROR = 201;
  public static final int CONNECT_FAILED_NETWORK_ERROR = 202;
  public static final int CONNECT_FAILED_WRONG_STATUS_CODE = 202;

  public abstract void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, String paramString);

  public abstract void respond(HttpConnect paramHttpConnect, Object paramObject, int paramInt, Bitmap paramBitmap);
}
