/*
 * Runs the weather screen's requests and turns their replies into view updates. Each public method
 * logs its arguments, takes an Observable from the shared WeatherModelImpl, runs the request on
 * the IO scheduler and delivers callbacks on the Android main thread to an anonymous Observer.
 * Results reach the view through statusChange with code 2000 and a string tag per request.
 * Failures go through errorCallbackHandler to showNetworkError. The weather and air-quality
 * replies arrive as raw ResponseBody and are parsed here with org.json, while the others arrive
 * already typed. Every subscription is recorded in one CompositeDisposable, so unSubscribe can
 * cancel whatever is still running.
 */
package com.soldalix.wheatcalendar.mvp.presenter;

import android.text.TextUtils;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;
import com.soldalix.wheatcalendar.bean.weather.WeatherFutureResponse;
import com.soldalix.wheatcalendar.bean.weather.WeatherResponse;
import com.soldalix.wheatcalendar.bean.weather.WeatherSkResponse;
import com.soldalix.wheatcalendar.bean.weather.WeatherTodayResponse;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.WeatherContract;
import com.soldalix.wheatcalendar.mvp.model.WeatherModelImpl;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.retrofit.ErrorCallBackException;
import com.soldalix.wheatcalendar.utils.retrofit.WeatherErrorCallBackException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能描述: 天气模块
 */
public class WeatherPresenterImpl implements WeatherContract.Presenter {

    /**
     * Receives every result and error. The success paths and the server-message error path call it
     * without checking isActive; only showErrorMsg checks.
     */
    private IViewCallback mView;
    private WeatherContract.Model mModel;
    /**
     * Holds the disposable of every request this presenter starts, so unSubscribe can cancel them
     * together.
     */
    private CompositeDisposable mCompositeDisposable;

    public WeatherPresenterImpl(IViewCallback iViewCallback){
        this.mView = iViewCallback;
        // The model is the process-wide singleton, so all presenters share it. It keeps no
        // per-presenter state.
        mModel = WeatherModelImpl.getInstance();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 获取天气
     *
     * @param cityName 城市名称
     * @param curDate 日期
     */
    @Override
    public void getWeather(String cityName,String curDate) {
        LogUtil.i("getWeather() cityName = "+cityName +"; curDate = " + curDate);
        // doOnSubscribe does nothing. subscribeOn puts the request on the IO pool, and observeOn
        // moves every callback to the main thread, so body.string() and the JSON parsing in onNext
        // run there.
        mModel.getWeather(cityName,curDate)
            .doOnSubscribe(disposable -> {})
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Recorded so that unSubscribe can cancel this request.
                    addDisposable(disposable);
                }

                @Override
                public void onNext(ResponseBody body) {
                    String responseContentStr = null;
                    try {
                        // string() consumes the body, so it can be read only once.
                        responseContentStr = body.string();
                        LogUtil.i("onNext() responseContentStr = " + responseContentStr);
                        JSONObject jsonObject = new JSONObject(responseContentStr);
                        // Needs a top-level data object that holds future, today and sk. Any
                        // missing key throws JSONException, and the view gets the parse-error text
                        // instead of a partial result.
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        List<WeatherFutureResponse> weatherFutureResponseList = getWeatherFutureData(dataObj);
                        WeatherTodayResponse weatherTodayResponse = getWeatherTodayData(dataObj);
                        WeatherSkResponse weatherSkResponse = getWeatherSKData(dataObj);
                        WeatherResponse weatherResponse = new WeatherResponse();
                        weatherResponse.setSk(weatherSkResponse);
                        weatherResponse.setFuture(weatherFutureResponseList);
                        weatherResponse.setToday(weatherTodayResponse);

                        // The view tells this result apart from the others by the tag weather.
                        mView.statusChange(2000,"weather",weatherResponse);
                    } catch (JSONException e) {
                        mView.showNetworkError("天气数据解析出错");
                        LogUtil.e("onNext() 天气数据解析出错",e);
                    } catch (Exception e) {
                        mView.showNetworkError("天气数据解析出错");
                        LogUtil.e("onNext() 未知错误",e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport and HTTP failures arrive here instead of onNext.
                    errorCallbackHandler(e);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 未来天气数据
     */
    private List<WeatherFutureResponse> getWeatherFutureData(JSONObject dataObj) throws JSONException {
        // future is an object keyed by name, not an array, and each value becomes one list entry
        // in the order keys() returns. For example, two keys holding day objects give a
        // two-element list.
        JSONObject futureObj = dataObj.getJSONObject("future");
        List<WeatherFutureResponse> weatherFutureResponseList = new ArrayList<>();
        Iterator<String> iterator = futureObj.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            // Every day object must have all five keys. getString throws on a missing one, so one
            // incomplete day fails the whole weather result.
            JSONObject responseObj = futureObj.getJSONObject(key);
            WeatherFutureResponse response = new WeatherFutureResponse();
            response.setWind(responseObj.getString("wind"));
            response.setWeek(responseObj.getString("week"));
            response.setWeather(responseObj.getString("weather"));
            response.setDate(responseObj.getString("date"));
            response.setTemperature(responseObj.getString("temperature"));
            weatherFutureResponseList.add(response);
        }
        return weatherFutureResponseList;
    }

    /**
     * 今日天气数据
     */
    private WeatherTodayResponse getWeatherTodayData(JSONObject dataObj) throws JSONException {
        // Every field is required and is read with getString, so a single missing key throws
        // JSONException.
        JSONObject todayObj = dataObj.getJSONObject("today");
        WeatherTodayResponse response = new WeatherTodayResponse();
        response.setCity(todayObj.getString("city"));
        response.setComfort_index(todayObj.getString("comfort_index"));
        response.setDate_y(todayObj.getString("date_y"));
        response.setDressing_advice(todayObj.getString("dressing_advice"));
        response.setDressing_index(todayObj.getString("dressing_index"));
        response.setDrying_index(todayObj.getString("drying_index"));
        response.setExercise_index(todayObj.getString("exercise_index"));
        response.setTemperature(todayObj.getString("temperature"));
        response.setTravel_index(todayObj.getString("travel_index"));
        response.setUv_index(todayObj.getString("uv_index"));
        response.setWash_index(todayObj.getString("wash_index"));
        response.setWeather(todayObj.getString("weather"));
        response.setWeek(todayObj.getString("week"));
        response.setWind(todayObj.getString("wind"));
        return response;
    }

    /**
     * 实时天气数据
     */
    private WeatherSkResponse getWeatherSKData(JSONObject dataObj) throws JSONException {
        // Current conditions are copied as strings. getString turns a JSON number such as temp 21
        // into the text "21".
        JSONObject skObj = dataObj.getJSONObject("sk");
        WeatherSkResponse response = new WeatherSkResponse();
        response.setHumidity(skObj.getString("humidity"));
        response.setTemp(skObj.getString("temp"));
        response.setTime(skObj.getString("time"));
        response.setWind_direction(skObj.getString("wind_direction"));
        response.setWind_strength(skObj.getString("wind_strength"));
        return response;
    }


    /**
     * Does nothing; requests start only through the get methods.
     */
    @Override
    public void subscribe() {

    }

    /**
     * 获取星座运势
     *
     * @param curConstellation 当前星座
     */
    @Override
    public void getXzys(String curConstellation) {
        LogUtil.i("getXzys() curConstellation = "+curConstellation);
        mModel.getXzys(curConstellation)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConstellationCallbackData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ConstellationCallbackData data) {
                        // The typed result goes to the view unchanged under the tag xzys, with no
                        // check of its content here.
                        mView.statusChange(2000,"xzys",data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCallbackHandler(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     *  获取宜忌
     * @param date 日期
     */
    @Override
    public void getSuitableAndAvoid(String date) {
        LogUtil.i("getSuitableAndAvoid() date = "+date);
        mModel.getSuitableAndAvoid(date)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuitableAndAvoidCallbackData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(SuitableAndAvoidCallbackData data) {
                        // Passed through unchanged under the tag wnl/.
                        mView.statusChange(2000,"wnl/",data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCallbackHandler(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     *  获取老黄历
     * @param date 日期
     */
    @Override
    public void getAlmanac(String date) {
        LogUtil.i("getAlmanac() date = "+date);
        mModel.getAlmanac(date)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlmanacCallbackData>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(AlmanacCallbackData data) {
                        // Passed through unchanged under the tag lhl/.
                        mView.statusChange(2000,"lhl/",data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCallbackHandler(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取空气质量
     *
     * @param cityName 城市名称
     */
    @Override
    public void getAirQuality(String cityName) {
        LogUtil.i("getAirQuality() cityName = "+cityName);
        mModel.getAirQuality(cityName)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // quality starts empty, but the view is called only after parsing
                        // succeeds, so it never receives the empty value.
                        String quality = "";
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // Reads citynow from the first element of data, and an empty array
                            // throws here. For example, {"data":[{"citynow":{"quality":"good"}}]}
                            // sends good to the view.
                            JSONObject citynow = dataArray.getJSONObject(0).getJSONObject("citynow");
                            quality = citynow.getString("quality");
                            mView.statusChange(2000,"kqzl/",quality);
                        } catch (JSONException e) {
                            // Here a parse failure is only logged; the view gets no call, unlike
                            // the weather parse path.
                            LogUtil.e("onNext() Json解析出错",e);
                        } catch (Exception e) {
                          LogUtil.e("onNext() 未知错误",e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCallbackHandler(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求错误处理
     */
    private void errorCallbackHandler(Throwable throwable) {
        // Only an ErrorCallBackException whose message is RequestErrorCallback carries a server
        // body. Its JSON message field is shown as is. Every other throwable ends in the generic
        // network-error text, and so does a body that is not JSON or lacks message.
        if (throwable instanceof ErrorCallBackException) {
            if (TextUtils.equals(throwable.getMessage(), "RequestErrorCallback")) {
                String errorContent = ((WeatherErrorCallBackException) throwable).getJsonContent();
                try {
                    JSONObject jsonObject = new JSONObject(errorContent);
                    String message = jsonObject.getString("message");
                    // Shown without checking isActive, unlike the generic path.
                    mView.showNetworkError(message);
                } catch (JSONException e) {
                    showErrorMsg(e);
                }
            } else {
                networkErrorHandler(throwable);
            }
        } else {
            networkErrorHandler(throwable);
        }
    }

    /**
     * 网络错误处理
     */
    private void networkErrorHandler(Throwable e) {
       // Delegates unchanged, so network failures and unreadable error bodies show the same text.
       showErrorMsg(e);
    }

    /**
     * 显示错误原因
     */
    private void showErrorMsg(Throwable e){
        // When the view is inactive, nothing is shown and nothing is logged either.
        if (mView.isActive()) {
            String errorMsg = UiUtils.getString(R.string.Network_requestException);
            LogUtil.e(errorMsg,e);
            mView.showNetworkError(errorMsg);
        }
    }

    // 记录订阅，unSubscribe时一并取消
    @Override
    public void addDisposable(Disposable disposable) {
        // Public, so callers outside this class can also tie their own disposables to unSubscribe.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    @Override
    public void unSubscribe() {
        // clear disposes every recorded request but leaves the composite usable, so requests
        // started later still run and are tracked.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

}
