/*
 * Keeps one shared list of activities in the order they were added: addActivity appends to it and
 * removeActivity takes an activity out again.
 */
package com.soldalix.wheatcalendar.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are alive, in the order they were created.
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops only the first matching entry, and does nothing for an activity that
        // was never added.
        activities.remove(activity);
    }
}
