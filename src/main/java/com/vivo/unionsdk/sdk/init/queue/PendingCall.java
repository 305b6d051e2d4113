package com.vivo.unionsdk.sdk.init.queue;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

/**
 * A client call made before the client was loaded: the method and its arguments.
 */
public class PendingCall {
    private final Method method;
    private final Object[] args;

    public PendingCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    /**
     * A failure is logged and swallowed, so one failing call does not stop the rest of the replay.
     */
    void invoke(ISdkClient client) {
        try {
            method.invoke(client, args);
        } catch (Exception e) {
            LOG.e("PendingCall", "invoke failed: " + method.getName(), e);
        }
    }
}
