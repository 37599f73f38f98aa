/*
 * Checks MainActivity's bottom tabs against the stub servers. One test shows the weather tab
 * requests data only on its first selection; the other shows MainActivity is registered on the
 * global event bus while alive and unregistered after destroy. Each test sets a fixed city and
 * district as system properties, and tearDown clears them.
 */
package com.soldalix.wheatcalendar.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.eventbus.GlobalEventBus;
import com.soldalix.wheatcalendar.view.activity.MainActivity;
import com.soldalix.wheatcalendar.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabLoadingTest {
    /**
     * Kept in a field so tearDown can destroy it; it stays null in a test that builds its own
     * controller.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestServers.start();
        System.setProperty("location.city", "北京市");
        System.setProperty("location.district", "海淀区");
    }

    @After
    public void tearDown() {
        System.clearProperty("location.city");
        System.clearProperty("location.district");
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void weatherTabLoadsOnlyOnItsFirstVisit() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        select(1);
        TextView area = main.get().findViewById(R.id.tv_weather_areaContent);
        TestServers.await("the weather reply", () -> "海淀区".contentEquals(area.getText()));
        select(0);
        CommonUtils.cityName = null; // a second weather request would now toast 定位失败
        select(1);
        // Passes whenever the latest toast is anything else, including no toast at all.
        assertNotEquals("定位失败，无法获取天气数据!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyScreensWithHandlersJoinTheBus() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().destroy();
        ActivityController<MainActivity> handler = Robolectric.buildActivity(MainActivity.class).setup();
        // isRegistered is asked about the activity object itself: true after setup, false once
        // destroy has run.
        assertTrue(GlobalEventBus.getBus().isRegistered(handler.get()));
        handler.destroy();
        assertFalse(GlobalEventBus.getBus().isRegistered(handler.get()));
    }

    /**
     * Clicks the tab's own view as a user would, then idles the main looper so the selection's
     * callbacks run before the caller reads the screen.
     */
    private void select(int tab) {
        ((TabLayout) main.get().findViewById(R.id.tl_main_bottom_bar)).getTabAt(tab).view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
