/*
 * Maps each listed subscriber class to a fixed description of its EventBus handler methods, so
 * EventBus, once given this index, can look handlers up by class instead of scanning methods by
 * reflection. The static block fills the map once when the class loads, and getSubscriberInfo only
 * reads it after that. Each entry gives a class, its handler method name as a string, the event
 * type that method takes, and that it runs on the main thread.
 */
package com.soldalix.wheatcalendar;

import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus also check superclasses. The method name string must match
        // the declared handler exactly, spelling included, because EventBus finds the method by
        // that name plus the event type.
        putIndex(new SimpleSubscriberInfo(com.soldalix.wheatcalendar.view.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHanlder", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.wheatcalendar.view.fragment.CalendarFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHanlder", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.wheatcalendar.view.activity.ConstellationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("constellationsItemClickHandler", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.wheatcalendar.view.activity.WXLoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handlerWXOpenId", EventMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.soldalix.wheatcalendar.utils.eventbus.EventBusHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", com.soldalix.wheatcalendar.utils.eventbus.EventBusHelper.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A null result for a class not listed here makes EventBus fall back to finding that
        // class's handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
