// Stand-in for the account SDK's callback of a user-info request.
package com.evmerel.account.oauth;

public interface UserInfoCallback {
  void onUseInfoResult(UserInfoResult result);
}
