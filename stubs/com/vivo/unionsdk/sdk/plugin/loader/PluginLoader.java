// Stand-in for the union SDK's plugin download: no plugin download service here; preparing logs and fetches nothing.
package com.vivo.unionsdk.sdk.plugin.loader;

import android.content.Context;
import android.util.Log;

public class PluginLoader {

    public static void prepare(Context context) {
        Log.d("VivoUnion.PluginLoader", "prepare: no plugin service");
    }
}
