// Stand-in for the share-install SDK's config request: its server can't be had, so the request fails.
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.listener.ConfigListener;

public class ConfigFetcher {
  public void fetch(String appKey, ConfigListener listener) {
    listener.onGetConfigFail();
  }
}
