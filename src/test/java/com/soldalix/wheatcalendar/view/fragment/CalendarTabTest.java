/*
 * Checks the calendar tab of MainActivity: for today and for a tapped day six months later, the
 * suit/avoid lines and the horoscope block must match what the weather API returns for that date
 * and its sign. awaitDay waits until the shown sign matches the one CommonUtils derives from the
 * date, then fetches the same data directly and compares; assertSign checks the lucky number,
 * colour, friend sign and five stars. The second test also checks the year picker, the login
 * opened by the add button, the almanac and horoscope screens, and the sign handed back from the
 * horoscope screen.
 */
package com.soldalix.wheatcalendar.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.retrofit.WeatherApiService;
import com.soldalix.wheatcalendar.utils.retrofit.WeatherRetrofitClient;
import com.soldalix.wheatcalendar.view.activity.AlmanacActivity;
import com.soldalix.wheatcalendar.view.activity.ConstellationActivity;
import com.soldalix.wheatcalendar.view.activity.MainActivity;
import com.soldalix.wheatcalendar.view.activity.WXLoginActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 10: the calendar tab's almanac and horoscope for a day, against the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestServers.start();
        // Cleared so no city from an earlier test is present when MainActivity starts.
        System.clearProperty("location.city");
        System.clearProperty("location.district");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsTodaysAlmanacAndSignThenATappedDays() {
        awaitDay(DateUtils.getCurDate());

        // Six months on lies under another sign; the stand-in delivers a tap through this listener.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 6);
        // The CalendarView sits as the first child of the month container.
        CalendarView month = (CalendarView) ((ViewGroup) main.findViewById(R.id.cv_calendar_month_content)).getChildAt(0);
        // Reads the listener through the private fields mDelegate and mOnDateChangeListener, so it
        // depends on the platform's internal field names.
        CalendarView.OnDateChangeListener tap = ReflectionHelpers.getField(
                ReflectionHelpers.getField(month, "mDelegate"), "mOnDateChangeListener");
        // m is one-based for display while the listener takes a zero-based month: Calendar.MONTH 6
        // gives m 7, a heading of y年7月, and a call with 6.
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        tap.onSelectedDayChange(month, y, m - 1, d);
        assertEquals(y + "年" + m + "月", text(R.id.tv_calendar_year_month_content));
        // The date string is not zero-padded, e.g. y-7-5, and must match the form the tab
        // requests.
        awaitDay(y + "-" + m + "-" + d);
    }

    @Test
    public void clicksOpenYearPickerLoginAlmanacAndHoroscope() {
        String today = DateUtils.getCurDate();
        String sign = awaitDay(today);

        main.findViewById(R.id.tv_calendar_year_month_content).performClick();
        // The year picker is the first child of the dialog's custom frame, starting at the current
        // year.
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        NumberPicker years = (NumberPicker) picker.getChildAt(0);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), years.getValue());

        main.findViewById(R.id.iv_calendar_add_btn).performClick();
        // With no login in this test, the add button opens the login screen.
        assertEquals(WXLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.cl_calender_almanac_info).performClick();
        Intent almanac = shadowOf(main).getNextStartedActivity();
        assertEquals(AlmanacActivity.class.getName(), almanac.getComponent().getClassName());
        // Today's date is handed to the almanac screen as curSelectDate.
        assertEquals(today, almanac.getStringExtra("curSelectDate"));

        // The sign handed back by the horoscope screen is requested and shown.
        main.findViewById(R.id.rl_horoscope_content).performClick();
        Intent horoscope = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConstellationActivity.class.getName(), horoscope.getComponent().getClassName());
        assertEquals(sign, horoscope.getStringExtra("curConstellation"));
        // Chosen so the returned sign always differs from the one already shown.
        String picked = sign.equals("金牛座") ? "天蝎座" : "金牛座";
        shadowOf(main).receiveResult(horoscope, Activity.RESULT_OK, new Intent().putExtra("curConstellation", picked));
        // The new sign's data arrives asynchronously after the result, so the test polls.
        TestServers.await(picked, () -> picked.equals(text(R.id.tv_calendar_constellation_content)));
        assertSign(picked);
    }

    /** Waits for the date's sign, then checks the date's suit/avoid and the sign's block. */
    private String awaitDay(String date) {
        // The expected sign is derived locally from the date.
        String sign = CommonUtils.getConstellationNameByDateStr(date);
        TestServers.await(sign, () -> sign.equals(text(R.id.tv_calendar_constellation_content)));
        SuitableAndAvoidCallbackData.DataBean.DayBean day = api().getSuitableAndAvoid(date).blockingFirst().getData().getData();
        // Items separated by '.' from the server are shown joined by two spaces, e.g. "a.b"
        // becomes "a  b".
        assertEquals(day.getSuit().replace(".", "  "), text(R.id.tv_calendar_suitable_content));
        assertEquals(day.getAvoid().replace(".", "  "), text(R.id.tv_calendar_avoid_content));
        assertSign(sign);
        return sign;
    }

    /** score / 20 stars are lit. */
    private void assertSign(String sign) {
        ConstellationCallbackData.DataBean data = api().getXzys(sign).blockingFirst().getData();
        assertEquals(String.valueOf(data.getNumber()), text(R.id.tv_calendar_luck_number_content));
        assertEquals(data.getColor(), text(R.id.tv_calendar_luck_color_content));
        assertEquals(data.getQFriend(), text(R.id.tv_calendar_speed_constellation_content));
        ViewGroup stars = main.findViewById(R.id.ll_calendar_constellation_fortune_content);
        // A score such as "80%" gives 80 / 20 = 4 lit stars and one frame; "19%" gives none and
        // "100%" all five.
        int lit = Integer.parseInt(data.getAll().replace("%", "")) / 20;
        assertEquals(5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i < lit ? R.drawable.ic_star_light : R.drawable.ic_star_frame,
                    shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    private static WeatherApiService api() {
        return WeatherRetrofitClient.getInstance().getApiServer();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
