// Stand-in for the union SDK's plugin download: no plugin download service here; loading logs and fetches nothing.
package com.vivo.unionsdk.core.dynamic.loader;

import android.content.Context;
import android.util.Log;

public class PluginLoader {

    public static void load(Context context) {
        Log.d("VivoUnion.PluginLoader", "load: no plugin service");
    }
}
