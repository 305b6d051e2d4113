// Stand-in for the union SDK's remote settings: no settings server here, so every request loads nothing and each key gives its default.
package com.vivo.unionsdk.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public String getString(String key, String def) {
        String value = values.get(key);
        return value == null ? def : value;
    }

    public void requestConfig(String packageName, ConfigLoadCallback callback) {
        callback.onLoaded();
    }

    public interface ConfigLoadCallback {
        void onLoaded();
    }
}
