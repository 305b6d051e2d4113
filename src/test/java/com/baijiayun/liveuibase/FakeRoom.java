package com.baijiayun.liveuibase;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * A live room for tests: each getter answers from `answers` (by method name) or a plain default
 * (false, 0, the first enum constant, an empty collection, a silent observable, a nested fake);
 * every other call is written to `calls` as "name[args]".
 */
public class FakeRoom {
    public final Map<String, Object> answers = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    public FakeRoom answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T fake(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            String name = m.getName();
            // Object's methods are answered before the map and not logged: equality by identity,
            // the proxy's identity hash, and the type's simple name for toString.
            if (m.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? p == a[0] : name.equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            }
            // Getters (get or is) are never logged; every other call is, even when answered.
            if (!name.startsWith("get") && !name.startsWith("is")) {
                calls.add(name + (a == null ? "[]" : java.util.Arrays.toString(a)));
            }
            // Answers match by name only, whatever the arguments or which fake is asked; an answer
            // of null is returned as null.
            if (answers.containsKey(name)) return answers.get(name);
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            // An enum with no constants would fail here.
            if (r.isEnum()) return r.getEnumConstants()[0];
            // Never emits or completes, so subscribers just wait.
            if (r == Observable.class) return Observable.never();
            if (r == java.util.Set.class) return Collections.emptySet();
            if (r == List.class) return Collections.emptyList();
            // Nested fakes share answers and calls; each call makes a new one, so two calls give
            // objects that are not equal.
            if (r.isInterface()) return fake(r);
            // Other primitives (double, short, char, byte) get null and fail unboxing.
            return null;
        });
    }
}
