// Stand-in for Tencent's MMKV key-value store (a native library): named stores kept in memory for the process.
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    private static final Map<String, MMKV> STORES = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized MMKV mmkvWithID(String id) {
        return STORES.computeIfAbsent(id, k -> new MMKV());
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
