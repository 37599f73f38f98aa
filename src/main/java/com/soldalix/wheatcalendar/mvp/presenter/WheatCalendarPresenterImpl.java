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
     * @param mobile 手机号
     * @param password 密码
     */
    @Override
    public void mobileLogin(String mobile, String password) {
        // Every request in this presenter subscribes the same observer. Results reach the view
        // told apart only by the interface name carried in each response.
        mModel.mobileLogin(mobile,password)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 获取日程类型接口
     *
     * @param userId 用户id
     * @param token token
     */
    @Override
    public void scheduleType(String userId,String token) {
        mModel.scheduleType(userId,token)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 创建日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param title 日程标题
     * @param content 日程内容
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @param remindTime 提醒时间
     * @param typeId 日程类型，从日程类型获得
     */
    @Override
    public void createSchedule(String userId, String token, String title, String content, String startTime, String endTime, String remindTime, String typeId) {
        mModel.createSchedule(userId,token,title,content,startTime,endTime,remindTime,typeId)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 日程接口列表
     *
     * @param userId 用户id
     * @param token token
     * @param page 页码
     * @param pageSize 每页条数
     * @param startDate 起始时间
     * @param endDate 结束时间
     */
    @Override
    public void scheduleList(String userId, String token, int page, int pageSize, String startDate, String endDate) {
        mModel.scheduleList(userId,token,page,pageSize,startDate,endDate)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 查看日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程id
     */
    @Override
    public void showSchedule(String userId, String token, int scheduleId) {
        mModel.showSchedule(userId,token,scheduleId)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 删除日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程Id
     */
    @Override
    public void delSchedule(String userId, String token, int scheduleId) {
        mModel.delSchedule(userId,token,scheduleId)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 修改日程接口
     *
     * @param userId 用户id
     * @param token token
     * @param scheduleId 日程id
     * @param title 日程标题
     * @param content 日程内容
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    @Override
    public void editSchedule(String userId, String token, int scheduleId, String title, String content, String startTime, String endTime) {
        mModel.editSchedule(userId,token,scheduleId,title,content,startTime,endTime)
                .doOnSubscribe(disposable -> {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallBackHandler);
    }

    /**
     * 日程接口搜索
     *
     * @param userId 用户id
     * @param token token
     * @param page 页码
     * @param pageSize 每页条数
     * @param keyword 搜索关键词
     * @param startDate 起始时间
     * @param endDate 结束时间
     */
    @Override
    public void searchSchedule(String userId, String token, int page, int pageSize, String keyword, String startDate, String endDate) {
        mModel.searchSchedule(userId,token,page,pageSize,keyword,startDate,endDate)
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
                BaseCallbackData emptyListDataCallbackData = gson.fromJson(errorContent, BaseCallbackData.class);
                // It is reported with code 2, the same code as a reply whose code is not 2000, so
                // the view handles both cases alike, and likewise only while the view is active.
                if (mView.isActive()) {
                    mView.statusChange(2, emptyListDataCallbackData.getInterfaceName(),emptyListDataCallbackData);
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
