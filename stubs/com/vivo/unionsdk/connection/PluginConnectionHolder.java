// Stand-in for the union SDK's holder of the plugin service connection; only its listener type is used.
package com.vivo.unionsdk.connection;

public class PluginConnectionHolder {

    public interface PluginConnectionListener {
        void onConnectStateChanged(int state);
    }
}
