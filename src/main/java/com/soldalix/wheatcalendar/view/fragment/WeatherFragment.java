/*
 * Shows today's weather, a multi-day forecast list and an air-quality line for
 * CommonUtils.cityName. Each resume asks the presenter for the weather. The reply fills the text
 * views and rebuilds the forecast rows, and it is always followed by the air-quality request,
 * whose reply sets one more line. Forecast rows come from the future entries sorted by numeric
 * date; each gets a day label, a temperature with one ℃ sign and an icon picked by the first
 * keyword found in its weather text. The adapter keeps weatherDetailData from initView, so rows
 * are replaced inside that list.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseFragment;
import com.soldalix.wheatcalendar.bean.weather.WeatherFutureResponse;
import com.soldalix.wheatcalendar.bean.weather.WeatherResponse;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.model.WeatherInfo;
import com.soldalix.wheatcalendar.mvp.presenter.WeatherPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.view.adapter.WeatherDetailAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherFragment extends BaseFragment<WeatherPresenterImpl> implements IViewCallback {
    @BindView(R.id.tv_weather_areaContent)
    TextView areaContentTV;
    @BindView(R.id.iv_weather_right_logo)
    ImageView rightLogoIV;
    @BindView(R.id.tv_weather_temperatureContent)
    TextView temperatureContentTV;
    @BindView(R.id.tv_weather_temperatureRangeContent)
    TextView temperatureRangeContentTV;
    @BindView(R.id.tv_weather_weatherContent)
    TextView weatherContentTV;
    @BindView(R.id.tv_weather_windPowerContent)
    TextView windPowerContentTV;
    @BindView(R.id.tv_weather_humidityContent)
    TextView humidityContentTV;
    @BindView(R.id.tv_weather_airQualityContent)
    TextView airQualityContentTV;
    @BindView(R.id.tv_weather_suitable_trip)
    TextView tripContentTV;
    @BindView(R.id.tv_weather_suitable_travel)
    TextView travelContentTV;
    @BindView(R.id.tv_weather_suitable_coat)
    TextView coatContentTV;
    @BindView(R.id.tv_weather_suitable_ultravioletRay)
    TextView ultravioletRayContentTV;
    @BindView(R.id.tv_weather_suitable_carWash)
    TextView carWashContentTV;
    @BindView(R.id.tv_weather_suitable_exercise)
    TextView exerciseContentTV;
    @BindView(R.id.rv_weather_detail_content)
    RecyclerView weatherDetailContentRV;
    @BindView(R.id.sv_weather_content)
    ScrollView weatherContentSV;

    /**
     * Created in initView only when a Context exists; getWeatherDetailData notifies it after each
     * refill.
     */
    private WeatherDetailAdapter mWeatherDetailAdapter;
    /**
     * Backing list given to the adapter; getWeatherDetailData clears and refills it instead of
     * assigning a new list.
     */
    private List<WeatherInfo> weatherDetailData = new ArrayList<>();

    /**
     * Pairs by index with weather_icon_keywords; both hold thirteen entries, and entry 0 is also
     * the icon used when no keyword matches.
     */
    private int[] weather_icon_res = {R.drawable.wticon_qing, R.drawable.wticon_leiyu, R.drawable.wticon_shachenbao, R.drawable.wticon_yejianduoyun, R.drawable.wticon_yejianguafeng, R.drawable.wticon_yejianxiaxue, R.drawable.wticon_yejianxiayu, R.drawable.wticon_duoyun, R.drawable.wticon_guafeng, R.drawable.wticon_leidian, R.drawable.wticon_xiaxue, R.drawable.wticon_xiayu, R.drawable.wticon_yintian};
    /**
     * Order matters because getWeatherIcon stops at the first keyword the text contains. Longer
     * keywords sit before the single characters inside them, so text containing 夜间下雨 takes index 6
     * rather than 雨 at index 11.
     */
    private String[] weather_icon_keywords = {"晴", "雷雨", "沙尘暴", "夜间多云", "夜间刮风", "夜间下雪", "夜间下雨", "多云", "风", "雷", "雪", "雨", "阴天"};
    private String[] weather_bg_keywords = {"多云", "雪", "霾", "晴", "黑夜", "雷雨", "雨", "沙尘暴"};

    /**
     * Empty arguments bundle, so getArguments() is non-null.
     */
    public static WeatherFragment newInstance() {
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle args = new Bundle();
        weatherFragment.setArguments(args);
        return weatherFragment;
    }

    @Override
    public WeatherPresenterImpl setPresenter() {
        return new WeatherPresenterImpl(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_weather;
    }

    /**
     * Day or night styling is chosen only here, from DateUtils.isHeiye on the current time, so a
     * screen left open across that change keeps its first look.
     */
    @Override
    public void initView(View root) {
        boolean isHeiye = DateUtils.isHeiye(new Date());
        if (isHeiye) {
            weatherContentSV.setBackgroundResource(R.drawable.bg_weather_night_view);
            rightLogoIV.setImageResource(R.drawable.ic_weather_right_night_logo);
        } else {
            weatherContentSV.setBackgroundResource(R.drawable.bg_weather_daytime_view);
            rightLogoIV.setImageResource(R.drawable.ic_weather_right_daytime_logo);
        }

        if (null != getContext()) {
            mWeatherDetailAdapter = new WeatherDetailAdapter(weatherDetailData);
            weatherDetailContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
            // The divider drawable is replaced with bg_white_parting_line.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_parting_line));
            weatherDetailContentRV.addItemDecoration(dividerItemDecoration);
            weatherDetailContentRV.setAdapter(mWeatherDetailAdapter);
        }
    }

    /**
     * Each resume sends a new weather request and, through statusChange, a new air-quality
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();

        initData();
    }

    private void initData() {
        if (!isReading()) {
            return;
        }

        sendGetWeatherCmd();
    }

    /**
     * Without a city name only a toast appears. No weather reply arrives, so statusChange never
     * sends the air-quality request either.
     */
    private void sendGetWeatherCmd() {
        LogUtil.i("sendGetWeatherCmd()");

        if (CommonUtils.cityName == null || CommonUtils.cityName.isEmpty()) {
            showToast("定位失败，无法获取天气数据!");
        } else {
            mPresenter.getWeather(CommonUtils.cityName, DateUtils.getCurDate());
        }
    }

    /**
     * Rebuilds the forecast rows first, then fills today's views. The area line shows
     * CommonUtils.area, not the city name used in the request.
     */
    private void setTodayWeatherDetailData(WeatherResponse weatherResponse) {
        LogUtil.i("setTodayWeatherDetailData() weatherResponse = " + weatherResponse);

        getWeatherDetailData(weatherResponse);

        areaContentTV.setText(CommonUtils.area);

        String windPowerText = weatherResponse.getSk().getWind_strength();
        windPowerText = windPowerText + "风";
        windPowerContentTV.setText(windPowerText);

        String humidityText = weatherResponse.getSk().getHumidity();
        humidityText = "湿度" + humidityText;
        humidityContentTV.setText(humidityText);

        weatherContentTV.setText(weatherResponse.getToday().getWeather());

        String temperatureRangeText = weatherResponse.getToday().getTemperature();
        // Any ℃ in the range is removed and the unit string is added once at the end, so a range
        // such as 15℃~25℃ becomes 15~25 followed by the unit.
        if (temperatureRangeText.contains("℃")) {
            temperatureRangeText = temperatureRangeText.replace("℃", "");
        }
        // Leaving here without an activity skips the range, the current temperature and all six
        // advice lines, which keep their previous text.
        if (getActivity() == null) {
            return;
        }
        temperatureRangeText += getActivity().getResources().getString(R.string.WeatherView_Label_WeatherUnit);
        temperatureRangeContentTV.setText(temperatureRangeText);

        String temperatureText = weatherResponse.getSk().getTemp();
        temperatureContentTV.setText(temperatureText);

        String trip_advice = weatherResponse.getToday().getComfort_index();
        trip_advice = trip_advice + "出行";
        tripContentTV.setText(trip_advice);

        String travel_advice = weatherResponse.getToday().getTravel_index();
        travel_advice = travel_advice + "旅行";
        travelContentTV.setText(travel_advice);

        String coat_advice = weatherResponse.getToday().getDressing_advice();
        coatContentTV.setText(coat_advice);

        // The checks run in this order, and the first character found picks the replacement; text
        // with none of them stays as received and only gets the prefix.
        String ultraviolet_advice = weatherResponse.getToday().getUv_index();
        if (ultraviolet_advice.contains("低")) {
            ultraviolet_advice = "较弱";
        } else if (ultraviolet_advice.contains("中")) {
            ultraviolet_advice = "适中";
        } else if (ultraviolet_advice.contains("高")) {
            ultraviolet_advice = "较高";
        }
        ultraviolet_advice = "紫外线" + ultraviolet_advice;
        ultravioletRayContentTV.setText(ultraviolet_advice);

        String car_wash_advice = weatherResponse.getToday().getWash_index();
        car_wash_advice = car_wash_advice + "洗车";
        carWashContentTV.setText(car_wash_advice);

        String sportContent = weatherResponse.getToday().getExercise_index();
        sportContent = sportContent + "运动";
        exerciseContentTV.setText(sportContent);
    }

    /**
     * Example: a future entry whose date equals the second element of getTomorrowAfter() is
     * labelled 明天. A date matching none of the three is parsed with dateFormatyyyyMMdd and
     * labelled by DateUtils.getWeekOfDate.
     */
    private void getWeatherDetailData(WeatherResponse weatherResponse) {
        String[] tomorrowAfter = DateUtils.getTomorrowAfter();

        List<WeatherInfo> tmpData = new ArrayList<>();
        List<WeatherFutureResponse> futureData = sortFutureData(weatherResponse.getFuture());
        for (WeatherFutureResponse data : futureData) {
            WeatherInfo weatherInfo = new WeatherInfo();
            // Stays empty if the date cannot be parsed, so that row shows no day label.
            String dayInWeek = "";
            if (data.getDate().equals(tomorrowAfter[0])) {
                dayInWeek = "今天";
            } else if (data.getDate().equals(tomorrowAfter[1])) {
                dayInWeek = "明天";
            } else if (data.getDate().equals(tomorrowAfter[2])) {
                dayInWeek = "后天";
            } else {
                try {
                    Date time = DateUtils.dateFormatyyyyMMdd.parse(data.getDate());
                    dayInWeek = DateUtils.getWeekOfDate(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            weatherInfo.setDay(dayInWeek);
            weatherInfo.setTemp(getTemp(data.getTemperature()));
            weatherInfo.setWeather(data.getWeather());
            weatherInfo.setWeatherIcon(getWeatherIcon(data.getWeather()));

            tmpData.add(weatherInfo);
        }
        // Replaces the rows of weatherDetailData, the list the adapter was built on in initView.
        weatherDetailData.clear();
        weatherDetailData.addAll(tmpData);
        mWeatherDetailAdapter.notifyDataSetChanged();
    }

    // bubble sort by date ascending
    private List<WeatherFutureResponse> sortFutureData(List<WeatherFutureResponse> source) {
        // Sorts source in place and returns the same list, so the future list inside
        // weatherResponse is reordered too. After each outer pass, the largest remaining date sits
        // at index i - 1. Dates must be all digits; otherwise Long.valueOf throws
        // NumberFormatException.
        for (int i = source.size(); i > 0; i--) {
            for (int j = 0; j + 1 < i; j++) {
                long curDate = Long.valueOf(source.get(j).getDate());
                long nextDate = Long.valueOf(source.get(j + 1).getDate());
                if (curDate > nextDate) {
                    WeatherFutureResponse temp = source.get(j);
                    source.set(j, source.get(j + 1));
                    source.set(j + 1, temp);
                }
            }
        }
        return source;
    }

    /**
     * Removes any ℃ and appends exactly one, so 18 and 18℃ both give 18℃.
     */
    private String getTemp(String inTemp) {
        String temp = inTemp;
        if (null != temp && temp.contains("℃")) {
            temp = temp.replace("℃", "");
        }
        temp = temp + "℃";
        return temp;
    }

    /**
     * Scans the keywords in array order and returns the icon paired with the first one contained
     * in weather, or weather_icon_res[0] when none is.
     */
    private int getWeatherIcon(String weather) {
        int weatherIcon = weather_icon_res[0];
        for (int i = 0; i < weather_icon_keywords.length; i++) {
            if (weather.contains(weather_icon_keywords[i])) {
                weatherIcon = weather_icon_res[i];
                break;
            }
        }
        return weatherIcon;
    }

    /**
     * The air-quality request follows every weather reply, successful or not; a kqzl/ reply other
     * than 2000 leaves the air line unchanged.
     */
    @Override
    public void statusChange(int statusCode, String interfaceName, Object data) {
        LogUtil.i("statusChange() type = " + statusCode + "; interfaceName = " + interfaceName);
        if (CommonUtils.interfaceNameIsSame("weather", interfaceName)) {
            if (statusCode == 2000) {
                mHasLoadedOnce = true;
                setTodayWeatherDetailData((WeatherResponse) data);
            }
            sendGetAirQualityCmd();
        } else if (CommonUtils.interfaceNameIsSame("kqzl/", interfaceName)) {
            if (statusCode == 2000) {
                // data is joined through its string form after the fixed prefix.
                String airQuality = "空气" + data;
                airQualityContentTV.setText(airQuality);
            }
        }
    }

    private void sendGetAirQualityCmd() {
        LogUtil.i("sendGetAirQualityCmd()");

        // Same check as sendGetWeatherCmd, with cityName read again when the weather reply
        // arrives.
        if (CommonUtils.cityName == null || CommonUtils.cityName.isEmpty()) {
            showToast("定位失败，无法获取天气数据!");
        } else {
            mPresenter.getAirQuality(CommonUtils.cityName);
        }
    }

    @Override
    public void showNetworkError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * True only while attached and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }
}
