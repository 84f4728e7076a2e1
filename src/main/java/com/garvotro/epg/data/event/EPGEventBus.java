package com.garvotro.epg.data.event;

import com.squareup.otto.Bus;

/**
 * Static front for one shared instance that is created once in the static initialiser below.
 */
public final class EPGEventBus {

    private static Bus sInstance;

    private EPGEventBus() {
    }

    static {
        sInstance = new Bus();
    }

    public static void post(Object event) {
        // Posts of the same event object from different threads run one at a time. A null event
        // throws NullPointerException here before anything is dispatched.
        synchronized (event) {
            sInstance.post(event);
        }
    }

    public static void register(Object object) {
        // Null is rejected with an explicit message. Producers registered before a handler hand it
        // their value at once; a second producer for one type, or a second registration of the
        // same object, throws IllegalArgumentException.
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        sInstance.register(object);
    }

    public static void unregister(Object object) {
        // Every handler and producer of the object must be registered, or this throws
        // IllegalArgumentException.
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        sInstance.unregister(object);
    }

}
