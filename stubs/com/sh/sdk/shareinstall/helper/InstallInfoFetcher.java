// Stand-in for the share-install SDK's install-data request: its server can't be had, so there is no data.
package com.sh.sdk.shareinstall.helper;

import android.content.Context;
import android.content.Intent;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

public class InstallInfoFetcher {
  public InstallInfoFetcher(Context context, Intent intent, String appKey) {
  }

  public void fetch(AppGetInfoListener listener) {
    listener.onGetInfoFinish("");
  }
}
