/*
 * Presenter lifecycle; BaseActivity and BaseFragment call unSubscribe when their views are
 * destroyed.
 */
package com.soldalix.wheatcalendar.mvp;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {
    void subscribe();

    void unSubscribe();

    void addDisposable(Disposable subscription);//管理网络请求 方便解绑

}
