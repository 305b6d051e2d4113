// Stand-in for the share-install SDK's holder of the application context.
package com.sh.sdk.shareinstall.util;

import android.content.Context;

public class ContextHolder {
  private static final ContextHolder INSTANCE = new ContextHolder();

  public static ContextHolder getInstance() {
    return INSTANCE;
  }

  public void init(Context context) {
  }
}
