// Stand-in for the share-install SDK's listener of the app-key check.
package com.sh.sdk.shareinstall.listener;

public interface KeyStatusListener {
  void onSuccess();

  void onFail(String msg);
}
