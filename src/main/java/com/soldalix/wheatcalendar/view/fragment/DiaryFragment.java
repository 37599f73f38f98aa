/*
 * A fragment that inflates fragment_main_diary, creates a WheatCalendarPresenterImpl presenter and
 * shows network errors from it as toasts.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseFragment;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WheatCalendarPresenterImpl;

/**
 * @ClassName DiaryFragment
 */
public class DiaryFragment extends BaseFragment<WheatCalendarPresenterImpl> implements IViewCallback {
    public static DiaryFragment newInstance() {
        Bundle args = new Bundle();
        DiaryFragment fragment = new DiaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WheatCalendarPresenterImpl setPresenter() {
        return new WheatCalendarPresenterImpl(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_diary;
    }

    /**
     * initData runs on every resume, not only when the fragment is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        if (!isReading()) {
        }
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void statusChange(int status, String interfaceName, Object data) {

    }

    @Override
    public void showNetworkError(String message) {
        showToast(message);
    }



    /**
     * Reports the view as usable only while the fragment is attached and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }
}
