/*
 * Hosts three fragments (calendar, weather, remind) in a ViewPager2 with swiping turned off,
 * switched by a bottom TabLayout. init starts Baidu location. The first accepted fix stores the
 * city and district in static fields of CommonUtils, posts EventMessage 101 and stops the service.
 * A date picker built in initView opens on EventMessage 103 and posts type 104 with the chosen
 * Date. Back has to be pressed twice within two seconds to reach the default handling.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.application.MyApplication;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bdservice.LocationService;
import com.soldalix.wheatcalendar.mvp.BasePresenter;
import com.soldalix.wheatcalendar.utils.BaiduUtil;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.utils.eventbus.GlobalEventBus;
import com.soldalix.wheatcalendar.view.adapter.MyViewPagerOnTabSelectedListener;
import com.soldalix.wheatcalendar.view.fragment.CalendarFragment;
import com.soldalix.wheatcalendar.view.fragment.DiaryFragment;
import com.soldalix.wheatcalendar.view.fragment.RemindFragment;
import com.soldalix.wheatcalendar.view.fragment.WeatherFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp2_main_content)
    ViewPager2 containerVP2;
    @BindView(R.id.tl_main_bottom_bar)
    TabLayout bottomBarLayout;
    private TimePickerView pvCustomTime;

    private CalendarFragment mCalendarFragment;
    private WeatherFragment mWeatherFragment;
    private RemindFragment mRemindFragment;
    private DiaryFragment mDiaryFragment;

    private List<Fragment> mFragments;
    private FragmentStateAdapter mFragmentStateAdapter;
    private MyViewPagerOnTabSelectedListener mOnTabSelectedListener;

    private LocationService locService;
    /**
     * Allows exactly one restart of location after the first rejected fix. Later rejected fixes
     * are ignored.
     */
    private boolean isFirstLocation = true;

    /**
     * 百度地图
     */
    private BDAbstractLocationListener bdLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtil.i("onReceiveLocation()");
            // A null location is rejected. Only a fix whose type is network location, or the code
            // 66, is accepted.
            boolean isValidLocation = (location != null && (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == 66));
            LogUtil.i("onReceiveLocation() haveVocationData = " + isValidLocation);
            if (isValidLocation) {
                Bundle locationBundle = BaiduUtil.getLocationBundle(location);
                // A null bundle from BaiduUtil.getLocationBundle leaves the service running and the city
                // unchanged.
                if (locationBundle != null) {
                    // Adds the raw location to the bundle under the key "loc".
                    locationBundle.putParcelable("loc", location);
                    CommonUtils.cityName = location.getCity();
                    //去掉最后一位"市"
                    if (CommonUtils.cityName != null && CommonUtils.cityName.endsWith("市")) {
                        CommonUtils.cityName = CommonUtils.cityName.substring(0, CommonUtils.cityName.length() - 1);
                    }
                    CommonUtils.area = location.getDistrict();
                    LogUtil.i("onReceiveLocation() cityName = " + CommonUtils.cityName + "; area = " + CommonUtils.area);

                    // Type 101 tells subscribers that cityName and area have just been updated.
                    GlobalEventBus.getBus().post(new EventMessage(101));

                    //关闭定位监听
                    locService.stop();
                }
            } else {
                // Calls start() once more after the first rejected fix. Every later rejection
                // simply waits for further callbacks.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    locService.start();
                }
            }

        }
    };

    @Override
    protected void init() {
        locService = ((MyApplication) getApplication()).getLocationService();
        //设置参数初始化
        LocationClientOption option = locService.getDefaultLocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");

        locService.setLocationOption(option);
        //注册监听
        locService.registerListener(bdLocationListener);
        //开启定位
        locService.start();
    }

    @Override
    protected void initView() {
        // Must come before getTabs, which creates one tab for each entry in mFragments.
        mFragments = getFragments();
        getTabs();
        initCustomTimePicker();

        containerVP2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances built in getFragments rather than creating new ones, so
                // the fields mCalendarFragment and the others point at the fragments shown.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        };
        containerVP2.setAdapter(mFragmentStateAdapter);
        // With swiping off, pages change only through the tab listener below, which is given the
        // pager.
        containerVP2.setUserInputEnabled(false);

        //适配器监听事件
        mOnTabSelectedListener = new MyViewPagerOnTabSelectedListener(containerVP2);
        bottomBarLayout.addOnTabSelectedListener(mOnTabSelectedListener);
        // Highlights the tab for the pager's current item, which is 0 right after the adapter is
        // set.
        bottomBarLayout.setScrollPosition(containerVP2.getCurrentItem(), 0f, true);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        mCalendarFragment = CalendarFragment.newInstance();
        fragments.add(mCalendarFragment);
        mWeatherFragment = WeatherFragment.newInstance();
        fragments.add(mWeatherFragment);
        mRemindFragment = RemindFragment.newInstance();
        fragments.add(mRemindFragment);
        return fragments;
    }

    /**
     * Creates one custom tab per fragment. Only indexes 0 to 2 get an icon and a label, so a
     * fourth fragment would get a blank tab.
     */
    private void getTabs() {
        bottomBarLayout.removeAllTabs();
        for (int i = 0; i < mFragments.size(); i++) {
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.item_main_bottombar, null);
            ImageView label_img = itemLayout.findViewById(R.id.iv_main_bottomBar_item_icon);
            TextView label_text = itemLayout.findViewById(R.id.tv_main_bottomBar_item_content);

            TabLayout.Tab tab = bottomBarLayout.newTab();
            tab.setCustomView(itemLayout);
            switch (i) {
                case 0:
                    label_img.setImageResource(R.drawable.selector_main_label_calendar);
                    label_text.setText(UiUtils.getString(R.string.MainView_Label_Calendar));
                    break;
                case 1:
                    label_img.setImageResource(R.drawable.selector_main_label_weather);
                    label_text.setText(UiUtils.getString(R.string.MainView_Label_Weather));
                    break;
                case 2:
                    label_img.setImageResource(R.drawable.selector_main_label_remind);
                    label_text.setText(UiUtils.getString(R.string.MainView_Label_Remind));
                    break;
            }
            bottomBarLayout.addTab(tab);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter setPresenter() {
        // This activity uses no presenter.
        return null;
    }

    private void initCustomTimePicker() {
        // The picker opens on today's date. The range runs from 2014-02-23 to 2050-12-31, keeping
        // the current time of day because Calendar.set changes only the date fields.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, Calendar.FEBRUARY, 23);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, Calendar.DECEMBER, 31);

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 104 carries the picked Date as its content to every subscriber.
                EventMessage message = new EventMessage();
                message.setMsgType(104);
                message.setContent(date);
                GlobalEventBus.getBus().post(message);
            }
        })
                .setDividerColor(UiUtils.getColor(R.color.gray_c9c9c9))
                .setDate(selectedDate) // 如果不设置, 默认使用当前时间
                .setRangDate(startDate, endDate) // 如果不设置, 会采用类库提供的默认时间限制
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        // returnData triggers onTimeSelect above, which posts the 104 message. The
                        // picker is then dismissed.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(20)
                .setTextColorCenter(UiUtils.getColor(R.color.main_theme_color))
                .setType(new boolean[]{true, true, true, false, false, false}) // 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xff24ad9d) //设置分割线的颜色
                .build();

    }

    /**
     * Type 103 opens the picker. pvCustomTime is built in initView, so the message must arrive
     * after initView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHanlder(EventMessage eventMessage) {
        if (eventMessage.getMsgType() == 103) {
            pvCustomTime.show();
        }
    }

    /**
     * Starts at 0, so the first back press always shows the exit tip.
     */
    private long firstPressedTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with a first press at time t, a second press at t+1500 ms goes to the
            // default back handling. A press at t+2500 ms shows the tip again and restarts the
            // two-second window.
            if ((System.currentTimeMillis() - firstPressedTime) < 2000) {
                return super.onKeyDown(keyCode, event);
            } else {
                Toast.makeText(this, UiUtils.getString(R.string.ExitTip), Toast.LENGTH_SHORT).show();
                firstPressedTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locService is null if init never ran. The listener is removed so that the service stops
        // calling back into this finished activity.
        if (locService != null) {
            locService.unregisterListener(bdLocationListener);
        }
    }
}
