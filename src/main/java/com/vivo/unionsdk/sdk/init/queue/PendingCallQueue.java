/*
 * Buffers PendingCall objects while no client is set, and replays them in arrival order after
 * initClient has initialised a client. After that, enqueue invokes each call directly. The lock
 * guards only the list and the client field; calls run outside it, so other threads are not
 * blocked while a call runs.
 */
package com.vivo.unionsdk.sdk.init.queue;

import android.content.Context;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the client calls made while no client is set up, runs them in order on the client that
 * initClient sets up, and passes later calls straight to that client.
 */
public class PendingCallQueue {
    private final List<PendingCall> pending = new ArrayList<>();
    /**
     * Stays null until the drain in initClient finds the list empty. Setting it is what switches
     * enqueue to direct calls.
     */
    private ISdkClient client;

    public void enqueue(PendingCall call) {
        ISdkClient target;
        synchronized (this) {
            if (client == null) {
                pending.add(call);
                return;
            }
            target = client;
        }
        call.invoke(target);
    }

    public void initClient(ISdkClient client, Context context, String appKey, Map<String, String> config,
                           SdkInitCallback finishCallback, SdkInitCallback hostCallback) {
        if (client == null) {
            LOG.w("PendingCallQueue", "initClient, no client to set up");
            return;
        }
        client.init(context, appKey, config);
        List<PendingCall> calls;
        // Drains the list in rounds: calls added while a batch runs land in the list again. The
        // client is published only when a check under the lock finds the list empty. Setting it
        // any earlier would let a new call run ahead of older queued ones.
        while (true) {
            synchronized (this) {
                if (pending.isEmpty()) {
                    this.client = client;
                    break;
                }
                calls = new ArrayList<>(pending);
                pending.clear();
            }
            for (PendingCall call : calls) {
                call.invoke(client);
            }
        }
        // Both callbacks run after the queued calls have been replayed, finishCallback first;
        // either may be null.
        if (finishCallback != null) {
            finishCallback.onInitFinished();
        }
        if (hostCallback != null) {
            hostCallback.onInitFinished();
        }
    }
}
