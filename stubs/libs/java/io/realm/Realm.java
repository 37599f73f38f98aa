/*
 * Stand-in for Realm (io.realm). Realm needs its Android-only native library, which cannot load
 * here, and the app only calls Realm.init and then sets the default configuration; this keeps
 * both, in that order (setDefaultConfiguration before init throws, as the app's comment requires).
 * No settings.
 */
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before setDefaultConfiguration");
        }
        defaultConfiguration = configuration;
    }
}
