package com.vivo.unionsdk.sdk.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/**
 * Carries out one kind of SdkCall with the loaded client.
 */
public interface SdkCallHandler {
    /**
     * The client is passed in on each call rather than held by the handler.
     */
    void handle(ISdkClient sdkClient, SdkCall sdkCall);
}
