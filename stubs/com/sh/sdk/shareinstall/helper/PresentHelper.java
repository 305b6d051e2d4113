// Stand-in for the share-install SDK's reports of the app's start and of a registration: no server, nothing sent.
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

public class PresentHelper {
  public PresentHelper(Context context, String appKey) {
  }

  public PresentHelper(Context context, String appKey, InitTracker initTracker) {
  }

  public void reportPresent() {
  }

  public void reportRegister() {
  }
}
