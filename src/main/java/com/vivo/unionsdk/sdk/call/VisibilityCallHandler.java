/*
 * Handles a visibility call by reading the "visibility" parameter, parsing it with true as the
 * default, and passing it to SessionManager with an empty ResultCallback.
 */
package com.vivo.unionsdk.sdk.call;

import com.vivo.unionsdk.callback.ResultCallback;
import com.vivo.unionsdk.manager.SessionManager;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Helpers;

public class VisibilityCallHandler implements SdkCallHandler {
  @Override
  public void handle(ISdkClient sdkClient, SdkCall sdkCall) {
    // The empty anonymous callback overrides nothing, so the result of setVisibility is ignored
    // here.
    final ResultCallback callback = new ResultCallback() {};

    String vs = (String) sdkCall.getCallParams().get("visibility");
    boolean visibility = Helpers.stringToBoolean(vs, true);
    SessionManager.getInstance().setVisibility(sdkCall.getContext(), visibility, callback);
  }
}
