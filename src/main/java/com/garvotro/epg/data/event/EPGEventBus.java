package com.garvotro.epg.data.event;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import m8.b_2;
import m8.d_2;
import m8.e_2;
import m8.f_2;

/**
 * Static front for one shared instance that is created once in the static initialiser below.
 */
public final class EPGEventBus {

    private static b_2 sInstance;

    private EPGEventBus() {
    }

    static {
        sInstance = new b_2();
    }

    public static void post(Object event) {
        // Posts of the same event object from different threads run one at a time. A null event
        // throws NullPointerException here before anything is dispatched.
        synchronized (event) {
            sInstance.c(event);
        }
    }

    public static void register(Object object) {
        b_2 bus = sInstance;
        // Null is rejected with an explicit message.
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        bus.d.a(bus);
        f_2 finder = bus.e;
        ConcurrentHashMap handlersByType = bus.a;
        ConcurrentHashMap producersByType = bus.b;

        // Register the producers and feed them to handlers already waiting for their type
        HashMap foundProducers = finder.a(object);
        for (Class type : (Set<Class>) foundProducers.keySet()) {
            e_2 producer = (e_2) foundProducers.get(type);
            // putIfAbsent allows only one producer per event type across all registered objects. A
            // second one fails instead of replacing the first.
            e_2 previousProducer = (e_2) producersByType.putIfAbsent(type, producer);
            if (previousProducer != null) {
                throw new IllegalArgumentException("Producer method for type " + type + " found on type "
                        + producer.a.getClass() + ", but already registered by type "
                        + previousProducer.a.getClass() + ".");
            }
            Set handlers = (Set) handlersByType.get(type);
            // Handlers that registered before this producer get its value now, so they don't miss
            // it.
            if (handlers != null && !handlers.isEmpty()) {
                for (d_2 handler : (Set<d_2>) handlers) {
                    b_2.b(handler, producer);
                }
            }
        }

        // Register the handlers
        HashMap foundHandlers = finder.b(object);
        for (Class type : (Set<Class>) foundHandlers.keySet()) {
            Set handlers = (Set) handlersByType.get(type);
            // If two threads race to create the set, keep the one that won putIfAbsent so no
            // handlers are lost.
            if (handlers == null) {
                handlers = new CopyOnWriteArraySet<>();
                Set existingHandlers = (Set) handlersByType.putIfAbsent(type, handlers);
                if (existingHandlers != null) {
                    handlers = existingHandlers;
                }
            }
            // addAll returns false only when every handler found is already in the set, which
            // means this object was registered before.
            if (!handlers.addAll((Set) foundHandlers.get(type))) {
                throw new IllegalArgumentException("Object already registered.");
            }
        }

        // Give the new handlers the values of already registered producers
        for (Map.Entry entry : (Set<Map.Entry>) foundHandlers.entrySet()) {
            e_2 producer = (e_2) producersByType.get((Class) entry.getKey());
            if (producer != null && producer.d) {
                for (d_2 handler : (Set<d_2>) entry.getValue()) {
                    // Checked again on each pass, because the flag can change while the loop is
                    // running.
                    if (!producer.d) {
                        break;
                    }
                    if (handler.d) {
                        b_2.b(handler, producer);
                    }
                }
            }
        }
    }

    public static void unregister(Object object) {
        b_2 bus = sInstance;
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }
        bus.d.a(bus);
        f_2 finder = bus.e;

        // Producers must match the exact instance registered for their type, or the call fails and
        // asks whether the object was registered.
        for (Map.Entry entry : (Set<Map.Entry>) finder.a(object).entrySet()) {
            Class type = (Class) entry.getKey();
            ConcurrentHashMap producersByType = bus.b;
            e_2 registeredProducer = (e_2) producersByType.get(type);
            e_2 producer = (e_2) entry.getValue();
            if (producer == null || !producer.equals(registeredProducer)) {
                throw new IllegalArgumentException("Missing event producer for an annotated method. Is "
                        + object.getClass() + " registered?");
            }
            ((e_2) producersByType.remove(type)).d = false;
        }

        for (Map.Entry entry : (Set<Map.Entry>) finder.b(object).entrySet()) {
            Class type = (Class) entry.getKey();
            Set registeredHandlers = (Set) bus.a.get(type);
            Collection handlers = (Collection) entry.getValue();
            // Every handler found on the object must already be registered for that type.
            // Otherwise the call throws and nothing is removed for that type.
            if (registeredHandlers == null || !registeredHandlers.containsAll(handlers)) {
                throw new IllegalArgumentException("Missing event handler for an annotated method. Is "
                        + object.getClass() + " registered?");
            }
            // Handlers are flagged before removal, so a copy-on-write iteration already under way
            // sees the change.
            for (d_2 handler : (Set<d_2>) registeredHandlers) {
                if (handlers.contains(handler)) {
                    handler.d = false;
                }
            }
            registeredHandlers.removeAll(handlers);
        }
    }

}
