// Stand-in for the account SDK's request signer: the signing service can't be had, so it adds no signature.
package com.vivo.md5;

import android.content.Context;

import java.util.ArrayList;

public class Wave {
  public static String getM2(Context context, String url) {
    return "";
  }

  public static String getM2ForPost(Context context, ArrayList<String> values) {
    return "";
  }
}
