package com.mobile.studio.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's single otto bus. Subscribers mark their handlers with com.squareup.otto.Subscribe; all
 * calls must be made on the main thread.
 */
public class CustomEventBus {
    private static CustomEventBus instance;

    private final Bus bus = new Bus(ThreadEnforcer.MAIN);

    public static synchronized CustomEventBus getInstance() {
        if (instance == null) {
            instance = new CustomEventBus();
        }
        return instance;
    }

    public void register(Object object) {
        bus.register(object);
    }

    public void unRegister(Object object) {
        bus.unregister(object);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
