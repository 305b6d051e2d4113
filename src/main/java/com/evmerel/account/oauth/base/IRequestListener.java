/*
 * Two no-argument callbacks reporting request success or failure.
 */
package com.evmerel.account.oauth.base;

public abstract interface IRequestListener
{
  public abstract void onRequestSuccess();

  public abstract void onRequestFailed();
}
