// Stand-in for the share-install SDK's cloud request: no server here, so it finishes at once.
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.listener.CloudListener;

public class CloudRequester {
  public void request(CloudListener listener) {
    listener.onGetCloudFinish();
  }
}
