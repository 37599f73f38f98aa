/*
 * Boots the app end to end on the JVM: it starts the calendar and weather stub servers and
 * publishes their base URLs as system properties. It also sets defaults for city, district and
 * openid, grants the runtime permissions, runs WelcomeActivity, follows the activity it starts,
 * and prints every visible non-empty text on that screen. Properties already given on the command
 * line with -D win over the defaults.
 */
package com.soldalix.wheatcalendar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldalix.wheatcalendar.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CalendarApiServer;
import stubs.server.WeatherApiServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (README): both server stand-ins on loopback, the app's settings pointed at them, at a
 * location and at a WeChat account; then the launcher activity under Robolectric as the host, the
 * permissions granted as a user would, and the texts that MainActivity's screen shows printed.
 * Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        CalendarApiServer calendar = CalendarApiServer.start();
        WeatherApiServer weather = WeatherApiServer.start();
        // Set before any activity is built, so the screens built below already see these
        // addresses.
        System.setProperty("calendar.api.base", calendar.baseUrl());
        System.setProperty("weather.api.base", weather.baseUrl());
        setDefault("location.city", "北京市");
        setDefault("location.district", "海淀区");
        setDefault("wechat.openid", "start-user");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The next started activity is taken as the one WelcomeActivity hands over to; if it
        // started none, this is null and the following line fails.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("WelcomeActivity finished: " + welcome.isFinishing() + ", opened " + next.getComponent().getClassName());

        // The started intent is passed on so the screen gets the same extras; its class is loaded
        // from the name in the intent's component.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The loop always runs the full five seconds, idling the main looper every 20 ms so that
        // work posted to it is delivered; it does not stop early once the screen is filled.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView());
        calendar.stop();
        weather.stop();
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /**
     * Depth-first walk that drops a whole subtree as soon as a view is not VISIBLE, so text inside
     * GONE or INVISIBLE containers is never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
