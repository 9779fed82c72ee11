/*
 * A thin static wrapper over the default EventBus. register and unregister check the current
 * registration first, so calling either one twice, as lifecycle callbacks may, has no further
 * effect.
 */
package com.mr.xie.mybaselibrary.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps the default EventBus. post takes EventBusBean<Object> so Kotlin can infer EventBusBean(4).
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventBusBean<Object> event) {
        // Delivered at once to the registered subscribers whose methods accept EventBusBean.
        EventBus.getDefault().post(event);
    }

    public static void postSticky(EventBusBean<Object> event) {
        // EventBus also keeps this event as the latest of its class. A subscriber that registers
        // later and is marked sticky receives it on registration.
        EventBus.getDefault().postSticky(event);
    }
}
