// Stand-in for the share-install SDK's switches, which its config server would set; off until then.
package com.sh.sdk.shareinstall.config;

public class ConfigFlags {
  public static boolean keyCheckEnabled;
  public static boolean presentEnabled;
}
