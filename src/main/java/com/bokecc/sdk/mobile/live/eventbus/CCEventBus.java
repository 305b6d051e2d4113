/*
 * An annotation-driven publish/subscribe bus with one shared default instance. register adds an
 * object once; post takes a snapshot of the subscribers and scans each one's public methods by
 * reflection for @Subscribe. A method is called when its single parameter type accepts the event.
 * The subscriber list is guarded by the instance lock, but delivery runs outside it.
 */
package com.bokecc.sdk.mobile.live.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's event bus: post(event) calls each registered object's @Subscribe method whose
 * argument takes the event, on the posting thread or (ThreadMode.MAIN) on the main thread.
 */
public class CCEventBus {
    private static final CCEventBus DEFAULT = new CCEventBus();
    private final List<Object> subscribers = new ArrayList<>();
    /**
     * This handler is bound to the main looper, and MAIN-mode deliveries from other threads are
     * queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CCEventBus getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public synchronized void register(Object subscriber) {
        // The duplicate check means a second register call does not make a subscriber receive each
        // event twice.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // Copying under the lock lets subscribers register or unregister during delivery
            // without a ConcurrentModificationException, and keeps the lock released while
            // subscriber code runs.
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            // getMethods lists only public methods, inherited ones included, so a non-public
            // @Subscribe method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // isInstance matches supertypes, so a method taking Object receives every event. A
                // null event matches no method, because isInstance(null) is false.
                if (subscribe != null && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    deliver(subscribe.threadMode(), subscriber, method, event);
                }
            }
        }
    }

    private void deliver(ThreadMode mode, final Object subscriber, final Method method, final Object event) {
        // A MAIN post made on the main thread runs at once, before post returns. From any other
        // thread it runs later.
        if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(subscriber, method, event);
                }
            });
        } else {
            invoke(subscriber, method, event);
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // A subscriber's exception is rethrown wrapped. On the posting thread this stops
            // delivery to the remaining subscribers; for queued MAIN deliveries it is thrown on
            // the main thread.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
