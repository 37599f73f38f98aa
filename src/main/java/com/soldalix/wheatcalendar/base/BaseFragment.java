/*
 * Base for the app's fragments. It sets up the presenter, EventBus and ButterKnife in onCreateView
 * and tears them down in onDestroyView, so each lives exactly as long as the fragment's view.
 * Three flags record whether the host activity is created, whether the fragment is visible, and
 * whether data has loaded. isReading combines them so a subclass can load data once per view, when
 * the view first becomes visible. The helpers open activities or show toasts through the host and
 * do nothing while detached.
 */
package com.soldalix.wheatcalendar.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.wheatcalendar.mvp.BasePresenter;
import com.soldalix.wheatcalendar.utils.eventbus.EventBusHelper;
import com.soldalix.wheatcalendar.view.activity.MainActivity;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected boolean isPrepared; // true 表示 onActivityCreated 已经被调用

    /**
     * Written by setUserVisibleHint, onHiddenChanged, onResume and onPause, and the call that ran
     * last decides the value.
     */
    protected boolean isVisibleToUser; // true 表示 fragment 可见 (ViewPager2 只 resume 当前页)
    /**
     * Nothing in this class sets this to true; only onDestroyView resets it. A subclass must set
     * it after its first load, or isReading keeps returning true.
     */
    protected boolean mHasLoadedOnce;// 一次标志 表示 第一次 加载数据后 为 true

    protected T mPresenter;

    private Unbinder mUnbinder;

    public abstract int setLayoutId();

    public abstract T setPresenter();

    public abstract void initView(View view);

    public void init(){};

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser; // 判断当前 是否是 可见的

    }

    /**
     * @param hidden true 表示 fragment 在 activity 中 是被隐藏的
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // fragment 隐藏 时 不可见， 所以 isVisibleToUser = !hidden
        isVisibleToUser = !hidden;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取当前界面的Presenter对象
        mPresenter = setPresenter();
        //我们可以自己添加一些需要提前加载的方法哟（？）
        init();
        //注册EventBus
        EventBusHelper.register(this);
        //加载界面布局文件
        View view = inflater.inflate(setLayoutId(), container, false);
        /**
         * 使用ButterKnife之后不用findViewById了
         * 使用了@BindView和@onClick这样的注解，完成了对控件的绑定和点击事件的绑定。
         */
        mUnbinder = ButterKnife.bind(this, view);
        //加上监听
        initView(view);
        return view;
    }

    /**
     * 设置 isPraper 为 true 了， fragment 可见时即可 进行 请求网络 数据
     *
     * @param savedInstanceState the data most recently supplied in {@link #onSaveInstanceState}.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    /**
     * 返回 是否应该 进行 读取数据操作
     */
    protected boolean isReading() {
        // Example: after onActivityCreated and onResume with no load yet, this returns true. After
        // onPause, or once mHasLoadedOnce is true, it returns false.
        return isPrepared && isVisibleToUser && !mHasLoadedOnce;
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            // The host must be a MainActivity, because the cast fails for any other activity.
            MainActivity activity = (MainActivity) getActivity();
            activity.showToast(message);
        }
    }

    public void openActivity(Class cls) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }
    }

    public void openActivityForResult(Class cls, int requestCode) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivityForResult(intent, requestCode);
        }
    }

    public void openActivityForResult(Class cls, Bundle bundle, int requestCode) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), cls);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //结束绑定
        mUnbinder.unbind();
        //取消EventBus的注册观察
        EventBusHelper.unregister(this);
        //Presenter清除
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        //页面的一些状态设置重置
        isPrepared = false;
        isVisibleToUser = false;
        mHasLoadedOnce = false;
    }

}
