package com.vivo.unionsdk.sdk.plugin;

/**
 * A downloaded SDK plugin: its version and the path of its file.
 */
public class PluginPack {
    public final String version;
    /**
     * path may be null. PluginDexLoader.isLoadable checks this before loading.
     */
    public final String path;

    public PluginPack(String version, String path) {
        this.version = version;
        this.path = path;
    }
}
