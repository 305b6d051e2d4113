// Stand-in for the share-install SDK's listener of its config request.
package com.sh.sdk.shareinstall.listener;

public interface ConfigListener {
  void onGetConfigSuccess();

  void onGetConfigFail();
}
