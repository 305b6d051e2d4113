// Stand-in for the union SDK's client, a billing service: no union service here; a payment answers as the VivoUnionSDK stand-in does (unpaid unless a test sets it).
package com.vivo.unionsdk.dynamic.client.internal;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

import java.util.Map;

public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createClient(Context context, String sdkVersion, SparseArray<ActivityInfo> activityInfos, int appType) {
        return new UnionClient();
    }

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new UnionClient();
    }

    static class UnionClient implements ISdkClient {
        @Override
        public void init(Context context, String appKey, Map<String, String> config) {
        }

        @Override
        public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
            VivoUnionSDK.payV2(activity, payInfo, callback);
        }
    }
}
