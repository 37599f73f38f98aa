/*
 * Covers app start-up: the welcome screen's permission request and hand-off to MainActivity, the
 * location lookup that fills CommonUtils.cityName and area, the three bottom tabs, the year/month
 * picker opened through the event bus, and the double-back exit. setUp starts the server and sets
 * location.city and location.district, which supply the located place; tearDown clears them and
 * destroys any MainActivity built, so registrations it made end with the test. Events records the
 * type of every EventMessage posted while it is registered on GlobalEventBus.
 */
package com.soldalix.wheatcalendar.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.application.MyApplication;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.utils.eventbus.GlobalEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * The five permissions the welcome screen must request; one test grants all of them, another
     * denies only the last.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private ActivityController<MainActivity> main;

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            types.add(message.getMsgType());
        }
    }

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
    public void welcomeOpensTheTabsAtTheLocatedCity() {
        // Granting everything before the welcome screen is built lets it move straight on to
        // MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Events events = new Events();
        GlobalEventBus.getBus().register(events);
        // Events is registered only while MainActivity is set up, so only posts made during
        // start-up are captured, and type 101 must be among them.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        GlobalEventBus.getBus().unregister(events);
        // The city property's trailing 市 is dropped when stored, while the district is kept whole.
        assertEquals("北京", CommonUtils.cityName);
        assertEquals("海淀区", CommonUtils.area);
        assertTrue(events.types.contains(101));

        TabLayout tabs = main.get().findViewById(R.id.tl_main_bottom_bar);
        String[] labels = {"日历", "天气", "提醒"};
        // pages[i] is a view found only on tab i, used to tell which tab is showing.
        int[] pages = {R.id.cv_calendar_month_content, R.id.tv_weather_areaContent, R.id.include_remind_topBar};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.tv_main_bottomBar_item_content)).getText().toString());
            assertNotNull(((ImageView) tab.findViewById(R.id.iv_main_bottomBar_item_icon)).getDrawable());
            tabs.getTabAt(i).view.performClick();
            // Idling lets the tab switch finish before visibility is checked.
            shadowOf(getMainLooper()).idle();
            for (int j = 0; j < 3; j++) {
                View page = main.get().findViewById(pages[j]);
                // Exactly the selected tab's page must be shown; a page view that does not exist
                // yet counts as not shown through the null check.
                assertEquals(i == j, page != null && page.isShown());
            }
        }
    }

    @Test
    public void deniedPermissionKeepsTheWelcomeScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);
        // Grant results use 0 for granted and -1 for denied; denying only the last permission is
        // enough to keep the welcome screen open with a toast.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0, 0, -1});
        assertEquals("权限请求失败请进入设置界面授权", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void failedFixRestartsTheLookupOnce() {
        // With no city set, the location fix fails.
        System.clearProperty("location.city");
        // One-element array so the anonymous listener can increment the count.
        int[] fixes = {0};
        ((MyApplication) RuntimeEnvironment.getApplication()).getLocationService().registerListener(
                new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        fixes[0]++;
                    }
                });
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // Two fixes means the failed first one plus a single restart; city name stays unset.
        assertEquals(2, fixes[0]);
        assertNull(CommonUtils.cityName);
    }

    @Test
    public void pickedDateGoesToTheCalendarTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Posting message type 103 must make MainActivity show the date picker dialog.
        GlobalEventBus.getBus().post(new EventMessage(103));
        shadowOf(getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View wheels = picker.findViewById(R.id.timepicker);
        ((NumberPicker) wheels.findViewWithTag("year")).setValue(2030);
        ((NumberPicker) wheels.findViewWithTag("month")).setValue(5);
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals("2030年5月", ((TextView) main.get().findViewById(R.id.tv_calendar_year_month_content)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        // Cleared so the next assertion can only pass on a toast raised by the next back press.
        ShadowToast.reset();
        // More than two seconds after the first press, this press is again treated as a first
        // press.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        // An immediate second press exits.
        back();
        assertTrue(main.get().isFinishing());
    }

    /**
     * Sends both the key-down and key-up events of one real back press.
     */
    private void back() {
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
