package com.vivo.unionsdk.callback;

/**
 * The result of a session request; a caller overrides onResult only when it wants the result.
 */
public interface ResultCallback {
    /**
     * This interface has no abstract method, so it cannot be written as a lambda. Use a class that
     * overrides onResult instead.
     */
    default void onResult(int code, String message) {
    }
}
