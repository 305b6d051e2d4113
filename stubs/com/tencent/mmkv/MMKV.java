// Stand-in for Tencent's MMKV key-value store (a native library): named stores kept in the process's memory.
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    private static final Map<String, MMKV> stores = new HashMap<>();
    /**
     * Not thread-safe, unlike MMKV's own store.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized MMKV mmkvWithID(String id) {
        return stores.computeIfAbsent(id, k -> new MMKV());
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }
}
