// Stand-in for the share-install SDK's start tracker: nothing to track without its server.
package com.sh.sdk.shareinstall.helper;

import android.content.Context;

public class InitTracker {
  public void register(Context context, PresentHelper presentHelper) {
  }
}
