package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * Builds the union SDK's client, from the app's own classes or from a plugin's.
 */
public interface IClientPolicy {

    /**
     * activityInfos holds the activities recorded before this client existed.
     */
    ISdkClient createClient(Context context, String sdkVersion, SparseArray<ActivityInfo> activityInfos, int appType);

    ISdkClient createDegradeClient(Context context);
}
