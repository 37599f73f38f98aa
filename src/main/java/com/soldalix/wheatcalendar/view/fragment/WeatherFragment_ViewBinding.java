/*
 * Wires WeatherFragment's view fields to views found under a root view, and clears them again. The
 * constructor fills sixteen fields of the target from the given source view. unbind, called once
 * when the fragment's views go away, sets the same fields back to null so the fragment keeps no
 * views. A second unbind throws.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalix.wheatcalendar.R;

/**
 * Binds WeatherFragment's views by id. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to tell that it has already run.
   */
  private WeatherFragment target;

  /**
   * Must be created on the UI thread, after the layout holding all sixteen ids has been inflated
   * into source.
   */
  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails.
    target.areaContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_areaContent, "field 'areaContentTV'", TextView.class);
    target.rightLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_weather_right_logo, "field 'rightLogoIV'", ImageView.class);
    target.temperatureContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_temperatureContent, "field 'temperatureContentTV'", TextView.class);
    target.temperatureRangeContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_temperatureRangeContent, "field 'temperatureRangeContentTV'", TextView.class);
    target.weatherContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_weatherContent, "field 'weatherContentTV'", TextView.class);
    target.windPowerContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_windPowerContent, "field 'windPowerContentTV'", TextView.class);
    target.humidityContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_humidityContent, "field 'humidityContentTV'", TextView.class);
    target.airQualityContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_airQualityContent, "field 'airQualityContentTV'", TextView.class);
    target.tripContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_trip, "field 'tripContentTV'", TextView.class);
    target.travelContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_travel, "field 'travelContentTV'", TextView.class);
    target.coatContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_coat, "field 'coatContentTV'", TextView.class);
    target.ultravioletRayContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_ultravioletRay, "field 'ultravioletRayContentTV'", TextView.class);
    target.carWashContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_carWash, "field 'carWashContentTV'", TextView.class);
    target.exerciseContentTV = Utils.findRequiredViewAsType(source, R.id.tv_weather_suitable_exercise, "field 'exerciseContentTV'", TextView.class);
    target.weatherDetailContentRV = Utils.findRequiredViewAsType(source, R.id.rv_weather_detail_content, "field 'weatherDetailContentRV'", RecyclerView.class);
    target.weatherContentSV = Utils.findRequiredViewAsType(source, R.id.sv_weather_content, "field 'weatherContentSV'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call reaches the
    // throw above.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be cleared
    // here, or the fragment keeps that view after unbinding.
    target.areaContentTV = null;
    target.rightLogoIV = null;
    target.temperatureContentTV = null;
    target.temperatureRangeContentTV = null;
    target.weatherContentTV = null;
    target.windPowerContentTV = null;
    target.humidityContentTV = null;
    target.airQualityContentTV = null;
    target.tripContentTV = null;
    target.travelContentTV = null;
    target.coatContentTV = null;
    target.ultravioletRayContentTV = null;
    target.carWashContentTV = null;
    target.exerciseContentTV = null;
    target.weatherDetailContentRV = null;
    target.weatherContentSV = null;
  }
}
