/*
 * Robolectric tests drive the weather tab of MainActivity against the servers started by
 * TestServers. Each test first sets the located city and area in CommonUtils, then selects the
 * second bottom tab. For a known city, the tests check the forecast text fields, the day or night
 * images, and the seven-row forecast list, and check that detaching and re-attaching the page
 * reloads it without adding rows. A missing or unknown city should only produce the expected
 * toast.
 */
package com.soldalix.wheatcalendar.view.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.mvp.model.WeatherInfo;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.view.activity.MainActivity;
import com.soldalix.wheatcalendar.view.adapter.WeatherDetailAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    /**
     * Set by openWeatherTab; every finder call in the tests reads views from this activity.
     */
    private MainActivity main;

    /** Opens the main screen with the user located in city (海淀区) and switches to the weather tab. */
    private void openWeatherTab(String city) {
        TestServers.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonUtils.cityName = city;
        CommonUtils.area = "海淀区";
        ((TabLayout) main.findViewById(R.id.tl_main_bottom_bar)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Assumes the view with this id is a TextView and returns its current text.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void locatedCityShowsTodayForecastAndAirQuality() {
        openWeatherTab("北京");
        // The other fields are read only after await has seen the air-quality text, so they come
        // from the same reply.
        TestServers.await("air quality", () -> text(R.id.tv_weather_airQualityContent).equals("空气良"));
        assertEquals("海淀区", text(R.id.tv_weather_areaContent));
        assertEquals("12", text(R.id.tv_weather_temperatureContent));
        assertEquals("4~15℃", text(R.id.tv_weather_temperatureRangeContent));
        assertEquals("晴", text(R.id.tv_weather_weatherContent));
        assertEquals("3级风", text(R.id.tv_weather_windPowerContent));
        assertEquals("湿度35%", text(R.id.tv_weather_humidityContent));
        assertEquals("较适宜出行", text(R.id.tv_weather_suitable_trip));
        assertEquals("适宜旅行", text(R.id.tv_weather_suitable_travel));
        assertEquals("建议着厚外套加毛衣等服装。", text(R.id.tv_weather_suitable_coat));
        assertEquals("紫外线适中", text(R.id.tv_weather_suitable_ultravioletRay));
        assertEquals("较适宜洗车", text(R.id.tv_weather_suitable_carWash));
        assertEquals("较适宜运动", text(R.id.tv_weather_suitable_exercise));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Night runs from 18:00 to 05:59: an hour of 18 counts as night and an hour of 6 counts as
        // day.
        boolean night = hour >= 18 || hour < 6;
        assertEquals(night ? R.drawable.bg_weather_night_view : R.drawable.bg_weather_daytime_view,
                shadowOf(main.findViewById(R.id.sv_weather_content).getBackground()).getCreatedFromResId());
        assertEquals(night ? R.drawable.ic_weather_right_night_logo : R.drawable.ic_weather_right_daytime_logo,
                shadowOf(((ImageView) main.findViewById(R.id.iv_weather_right_logo)).getDrawable()).getCreatedFromResId());

        // the stand-in's forecast for 北京, one row a day from today
        String[] weather = {"晴 4~15℃", "多云 5~16℃", "阴天 3~12℃", "小雨 2~10℃", "多云 1~11℃", "晴 3~14℃", "晴 5~17℃"};
        List<String> expected = new ArrayList<>();
        // Starts at today and moves forward one day per row, so labels after the third row follow
        // the real weekdays.
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            // DAY_OF_WEEK is 1 for Sunday, so the index points into the string that starts with 日.
            // For example, if row 3 falls on a Sunday, its label is 周日.
            String label = i < 3 ? new String[]{"今天", "明天", "后天"}[i] : "周" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1);
            expected.add(label + " " + weather[i]);
        }
        List<String> rows = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rv_weather_detail_content);
        // The adapter's data is read directly, so the check does not depend on which rows the
        // RecyclerView has laid out.
        for (WeatherInfo row : ((WeatherDetailAdapter) list.getAdapter()).getData()) {
            rows.add(row.getDay() + " " + row.getWeather() + " " + row.getTemp());
            icons.add(row.getWeatherIcon());
        }
        assertEquals(expected, rows);
        assertEquals(List.of(R.drawable.wticon_qing, R.drawable.wticon_duoyun, R.drawable.wticon_yintian, R.drawable.wticon_xiayu,
                R.drawable.wticon_duoyun, R.drawable.wticon_qing, R.drawable.wticon_qing), icons);

        // The page made again loads again; the new reply's rows replace the old ones.
        Fragment page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WeatherFragment).findFirst().get();
        // commitNow applies each transaction at once. Detaching and then attaching recreates the
        // page's view, which starts a second load.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // The new view is found through page.requireView(), because views from the first load have
        // been replaced.
        TestServers.await("the second reply", () -> "12".equals(((TextView) page.requireView().findViewById(R.id.tv_weather_temperatureContent)).getText().toString()));
        // A count of 7 rather than 14 shows the second reply's rows did not pile onto the first.
        assertEquals(7, ((WeatherDetailAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void noCitySendsNothingAndUnknownCityShowsParseError() throws InterruptedException {
        openWeatherTab(null);
        assertEquals("定位失败，无法获取天气数据!", ShadowToast.getTextOfLatestToast());
        // a request without a city would come back as state 0 and a second toast
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        // The sleep and idle give any late reply a chance to post a toast. The count stays at 1
        // only if no request was answered.
        assertEquals(1, ShadowToast.shownToastCount());

        // the raw weather reply {"state":0,"message":...} has no data to parse
        openWeatherTab("火星");
        TestServers.await("parse error", () -> "天气数据解析出错".equals(ShadowToast.getTextOfLatestToast()));
        // Empty fields show that nothing from the failed parse reached the views.
        assertEquals("", text(R.id.tv_weather_areaContent));
        assertEquals("", text(R.id.tv_weather_weatherContent));
    }
}
