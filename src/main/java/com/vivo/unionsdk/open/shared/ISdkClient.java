package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.Map;

/**
 * The union SDK's client: the calls that SdkInitManager's proxy queues until a client is loaded.
 */
public interface ISdkClient {

    /**
     * Calls made through the proxy before a client loads reach these methods later, by reflection,
     * in the order they were made.
     */
    void init(Context context, String appKey, Map<String, String> config);

    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);
}
