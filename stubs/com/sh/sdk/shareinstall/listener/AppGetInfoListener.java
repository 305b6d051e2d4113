// Stand-in for the share-install SDK's listener of the install data.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {
  void onGetInfoFinish(String data);
}
