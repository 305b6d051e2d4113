// Stand-in for the binding to the union app's plugin service: no union app here, so binding reports failure (state 1) and there is no service.
package com.vivo.unionsdk.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;

public class PluginServiceConnection {
    private final PluginConnectionHolder.PluginConnectionListener listener;

    public PluginServiceConnection(Context context, String sessionId, int type, int pluginVersion,
                                   PluginConnectionHolder.PluginConnectionListener listener) {
        this.listener = listener;
    }

    public void bind() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnectStateChanged(1));
    }

    public ExecuteServiceAIDL getService() {
        return null;
    }
}
