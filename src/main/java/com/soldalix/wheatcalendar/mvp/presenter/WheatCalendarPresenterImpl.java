package com.soldalix.wheatcalendar.mvp.presenter;

import android.text.TextUtils;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.data.BaseCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.WheatCalendarContract;
import com.soldalix.wheatcalendar.mvp.model.WheatCalendarModelImpl;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.retrofit.ErrorCallBackException;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 * 功能描述: 麦田日历
 */
public class WheatCalendarPresenterImpl implements WheatCalendarContract.Presenter {

    private IViewCallback mView;
    private WheatCalendarContract.Model mModel;
    private CompositeDisposable mCompositeDisposable;

    public WheatCalendarPresenterImpl(IViewCallback iViewCallback){
        this.mView = iViewCallback;
        // The model is the shared singleton from getInstance.
        mModel = WheatCalendarModelImpl.getInstance();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    /**
     * 注册登录
     *
     * @param openid 微信openid
     * @param imei 设备imei
     */
    @Override
    public void mobileLogin(String openid, String imei) {
        // Every request in this presenter subscribes the same observer. Results reach the view
        // told apart only by the interface name carried in each response.
        mModel.mobileLogin(openid,imei)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 获取日程类型接口
     *
     * @param authid 授权id
     * @param token token
     */
    @Override
    public void scheduleType(String authid,String token) {
        mModel.scheduleType(authid,token)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 创建日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param sendTime 提醒时间
     * @param type 日程类型，从日程类型获得
     * @param content 日程内容
     * @param area 地点
     * @param note 备注
     */
    @Override
    public void createSchedule(String authid, String token, String uid, String sendTime, String type, String content, String area, String note) {
        mModel.createSchedule(authid,token,uid,sendTime,type,content,area,note)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 日程接口列表
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param type 日程类型
     * @param page 页码
     * @param pageSize 每页条数
     */
    @Override
    public void scheduleList(String authid, String token, int uid, int type, String page, String pageSize) {
        mModel.scheduleList(authid,token,uid,type,page,pageSize)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 查看日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程id
     */
    @Override
    public void showSchedule(String authid, String token, int scheduleId) {
        mModel.showSchedule(authid,token,scheduleId)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 删除日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程Id
     */
    @Override
    public void delSchedule(String authid, String token, int scheduleId) {
        mModel.delSchedule(authid,token,scheduleId)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 修改日程接口
     *
     * @param authid 授权id
     * @param token token
     * @param scheduleId 日程id
     * @param sendTime 提醒时间
     * @param content 日程内容
     * @param area 地点
     * @param note 备注
     */
    @Override
    public void editSchedule(String authid, String token, int scheduleId, String sendTime, String content, String area, String note) {
        mModel.editSchedule(authid,token,scheduleId,sendTime,content,area,note)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 日程接口搜索
     *
     * @param authid 授权id
     * @param token token
     * @param uid 用户id
     * @param type 日程类型
     * @param keyWord 搜索关键词
     * @param page 页码
     * @param pageSize 每页条数
     */
    @Override
    public void searchSchedule(String authid, String token, int uid, int type, String keyWord, String page, String pageSize) {
        mModel.searchSchedule(authid,token,uid,type,keyWord,page,pageSize)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * The raw Observer type lets this single handler subscribe to observables of any
     * BaseCallbackData subtype. As a field initializer, it exists before the constructor body runs
     * and so before any request is made.
     */
    private Observer requestCallBackHandler = new Observer<BaseCallbackData>() {
        @Override
        public void onSubscribe(Disposable disposable) {
            addDisposable(disposable);
        }

        @Override
        public void onNext(BaseCallbackData data) {
            commonDataCallbackHandler(data);
        }

        @Override
        public void onError(Throwable e) {
            errorCallbackHandler(e);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * 请求错误统一处理
     */
    private void errorCallbackHandler(Throwable throwable) {
        if (throwable instanceof ErrorCallBackException) {
            if (TextUtils.equals(throwable.getMessage(), "RequestErrorCallback")) {
                // The server's error body is parsed as BaseCallbackData, and its interface name
                // routes it to the right handler in the view.
                String errorContent = ((ErrorCallBackException) throwable).getJsonContent();
                Gson gson = new Gson();
                BaseCallbackData errorCallbackData = gson.fromJson(errorContent, BaseCallbackData.class);
                // It is reported with code 2, the same code as a reply whose code is not 2000, so
                // the view handles both cases alike, and likewise only while the view is active.
                if (mView.isActive()) {
                    mView.statusChange(2, errorCallbackData.getInterfaceName(),errorCallbackData);
                }
            } else {
                networkErrorHandler(throwable);
            }
        } else {
            networkErrorHandler(throwable);
        }
    }

    /**
     * 普通数据返回格式统一处理
     */
    private void commonDataCallbackHandler(BaseCallbackData data){
        // Replies that arrive after the view has become inactive are dropped.
        if (!mView.isActive()) {
            return;
        }
        // Only 2000 is passed through as it is. Any other code, for example 500, reaches the view
        // as 2.
        if (data.getCode() == 2000) {
            mView.statusChange(data.getCode(), data.getInterfaceName(),data);
        } else {
            mView.statusChange(2, data.getInterfaceName(),data);
        }
    }

    /**
     * 网络错误处理
     */
    private void networkErrorHandler(Throwable e) {
        // Network errors for an inactive view are neither logged nor shown.
        if (mView.isActive()) {
            String errorMsg = UiUtils.getString(R.string.Network_requestException);
            LogUtil.e(errorMsg, e);
            mView.showNetworkError(errorMsg);
        }
    }

    // 记录订阅，unSubscribe时一并取消
    @Override
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // Clearing keeps the container reusable for later requests from this presenter.
            mCompositeDisposable.clear();
        }
    }

}
