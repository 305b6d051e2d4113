// Stand-in for the share-install SDK's app-key check against its server, which can't be had: it always refuses.
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.listener.KeyStatusListener;

public class KeyStatusChecker {
  public void check(String appKey, KeyStatusListener listener) {
    listener.onFail("app key not verified");
  }
}
