// Stand-in for the account SDK's callback of an authorisation request.
package com.evmerel.account.oauth;

public interface OauthCallback {
  void onStartLoading();

  void onResult(OauthResult result);

  void onEndLoading();
}
