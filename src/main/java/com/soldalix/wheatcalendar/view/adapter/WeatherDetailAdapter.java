/*
 * Shows one row per WeatherInfo in item_weather_detail: the day and the weather joined into one
 * text, an icon, and the temperature range. BaseQuickAdapter calls convert for each bound row.
 */
package com.soldalix.wheatcalendar.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.mvp.model.WeatherInfo;

import java.util.List;

public class WeatherDetailAdapter extends BaseQuickAdapter<WeatherInfo, BaseViewHolder> {

    public WeatherDetailAdapter(@Nullable List<WeatherInfo> data) {
        super(R.layout.item_weather_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherInfo item) {
        // Example: day "Mon" and weather "Sunny" give "Mon Sunny".
        String weatherContent = item.getDay() + " " + item.getWeather(); // 拼接字符串
        helper.setText(R.id.tv_item_weather_detail_weatherContent, weatherContent); // 天气
        // getWeatherIcon must return a drawable resource id, since it is passed to
        // setImageResource.
        helper.setImageResource(R.id.iv_item_weather_detail_weatherIconContent, item.getWeatherIcon()); // 天气图标
        helper.setText(R.id.tv_item_weather_detail_temperatureRanteContent, item.getTemp()); // 温度范围
    }

}
