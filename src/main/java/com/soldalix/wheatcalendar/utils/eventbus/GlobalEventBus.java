package com.soldalix.wheatcalendar.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one bus: the default EventBus that EventBusHelper.init() sets up.
 */
public class GlobalEventBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
