package com.soldalix.wheatcalendar.utils.eventbus;

import com.soldalix.wheatcalendar.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * Sets up the app's default EventBus with MyEventBusIndex, and registers screens that have
 * handlers. EventBus refuses a subscriber without any @Subscribe method, so other screens are
 * skipped.
 */
public class EventBusHelper {

    private static final MyEventBusIndex INDEX = new MyEventBusIndex();
    private static boolean installed;

    /**
     * Installs the default bus once: EventBus refuses a second default instance, which a second
     * Application start in the same process would otherwise ask for.
     */
    public static synchronized void init() {
        if (!installed) {
            EventBus.builder().addIndex(INDEX).installDefaultEventBus();
            installed = true;
        }
    }

    public static void register(Object subscriber) {
        EventBus bus = GlobalEventBus.getBus();
        if (hasHandlers(subscriber.getClass()) && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = GlobalEventBus.getBus();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /** Whether the class or one of its own superclasses has a handler, as EventBus looks them up. */
    private static boolean hasHandlers(Class<?> cls) {
        for (Class<?> c = cls; c != null && !c.getName().startsWith("java") && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            if (INDEX.getSubscriberInfo(c) != null) {
                return true;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The handler that this class's entry in MyEventBusIndex names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper helper) {
    }
}
