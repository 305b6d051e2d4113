// Stand-in for the share-install SDK's listener of the end of its start-up requests.
package com.sh.sdk.shareinstall.listener;

public interface AllCloudListener {
  void onAllCloudFinish();
}
