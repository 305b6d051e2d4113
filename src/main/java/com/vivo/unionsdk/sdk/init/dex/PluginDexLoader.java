/*
 * isLoadable accepts a plugin only when it has a path to a readable file. getClassLoader builds a
 * SharedClassLoader over that file and writes optimized code into the app's private
 * union_plugin_dex directory.
 */
package com.vivo.unionsdk.sdk.init.dex;

import android.content.Context;

import com.vivo.unionsdk.init.SharedClassLoader;
import com.vivo.unionsdk.sdk.plugin.PluginPack;

import java.io.File;

/**
 * Loads a plugin's classes: its own first, the SDK's open interfaces from the app's loader.
 */
public class PluginDexLoader {

    public static boolean isLoadable(Context context, PluginPack pack) {
        return pack != null && pack.path != null && new File(pack.path).canRead();
    }

    public static ClassLoader getClassLoader(Context context, PluginPack pack) {
        File optimized = context.getDir("union_plugin_dex", Context.MODE_PRIVATE);
        // The normal parent is the system loader's parent, not the app's loader. The app's loader
        // is handed over separately through setParentLoader.
        SharedClassLoader loader = new SharedClassLoader(pack.path, optimized.getPath(), null,
                ClassLoader.getSystemClassLoader().getParent());
        loader.setParentLoader(PluginDexLoader.class.getClassLoader());
        return loader;
    }
}
