// Stand-in for the share-install SDK's listener of its cloud request.
package com.sh.sdk.shareinstall.listener;

public interface CloudListener {
  void onGetCloudFinish();
}
