/*
 * Stand-in for the event bus of the outside library "com.android.pc.ioc" (class
 * com.android.pc.ioc.event.EventBus), which no package registry serves. It keeps the calls the app makes:
 * getDefault(), register(Object), unregister(Object), post(Object).
 */
package com.android.pc.ioc.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A subscriber's handlers are its one-argument methods named onEvent* of any visibility, in its class and
 * superclasses. An event goes to every handler whose parameter type accepts it. onEventMainThread runs on the
 * main thread; the other onEvent* methods run in the posting thread. A handler that throws is logged and
 * delivery goes on.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    private static EventBus defaultInstance;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();

    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new EventBus();
        }
        return defaultInstance;
    }

    /** Registers the subscriber's handlers; registering an object already registered does nothing. */
    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        Set<String> seen = new HashSet<String>();
        List<Subscription> found = new ArrayList<Subscription>();
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().startsWith("onEvent") || m.getParameterTypes().length != 1
                        || Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()) {
                    continue;
                }
                // a method overridden in a subclass is called once, through the subclass
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) {
                    continue;
                }
                m.setAccessible(true);
                found.add(new Subscription(subscriber, m));
            }
        }
        subscriptions.addAll(found);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<Subscription>();
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                s.active = false;
                removed.add(s);
            }
        }
        subscriptions.removeAll(removed);
    }

    public void post(final Object event) {
        for (final Subscription s : subscriptions) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if ("onEventMainThread".equals(s.method.getName()) && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // the subscriber may have unregistered while the event was queued
                        if (s.active) {
                            invoke(s, event);
                        }
                    }
                });
            } else {
                invoke(s, event);
            }
        }
    }

    private static void invoke(Subscription s, Object event) {
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Handler " + s.method + " threw on " + event, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Cannot call handler " + s.method, e);
        }
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
