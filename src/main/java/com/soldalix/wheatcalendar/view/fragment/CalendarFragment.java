/*
 * Shows a month calendar with the chosen day's suitable and avoid lists, its lunar date and a
 * constellation fortune, and opens the almanac, horoscope, reminder or login screens from taps.
 * Every date change (initView, a calendar selection or a 104 event) stores a dash-separated date
 * in curRequestDate and asks the presenter for the suitable-and-avoid data. Replies come back
 * through statusChange. The "wnl/" reply fills the almanac views and then asks for the fortune of
 * the constellation derived from curRequestDate, and the "xzys" reply draws the stars and luck
 * fields. Because curRequestDate is read when the reply arrives, the fortune follows the most
 * recent date requested.
 */
package com.soldalix.wheatcalendar.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseFragment;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.SuitableAndAvoidCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WeatherPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.Lunar;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.view.activity.AlmanacActivity;
import com.soldalix.wheatcalendar.view.activity.ConstellationActivity;
import com.soldalix.wheatcalendar.view.activity.RemindCreateActivity;
import com.soldalix.wheatcalendar.view.activity.WXLoginActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends BaseFragment<WeatherPresenterImpl> implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        View.OnClickListener,
        IViewCallback {
    @BindView(R.id.tv_calendar_year_month_content)
    TextView yearMonthContentTV;
    @BindView(R.id.iv_calendar_add_btn)
    ImageView calendarAddBtn;
    @BindView(R.id.cl_calendar_detail)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.cv_calendar_month_content)
    CalendarView mCalendarView;
    @BindView(R.id.ll_calendar_constellation_fortune_content)
    LinearLayout fortuneContentLayout;
    @BindView(R.id.tv_calendar_luck_number_content)
    TextView luckNumberContentTV;
    @BindView(R.id.tv_calendar_luck_color_content)
    TextView luckColorContentTV;
    @BindView(R.id.tv_calendar_speed_constellation_content)
    TextView speedConstellationTV;
    @BindView(R.id.tv_calendar_suitable_content)
    TextView suitableTV;
    @BindView(R.id.tv_calendar_avoid_content)
    TextView avoidTV;
    @BindView(R.id.tv_calendar_almanac_month_content)
    TextView almanacMonthContentTV;
    @BindView(R.id.cl_calender_almanac_info)
    ConstraintLayout almanacContentLayout;
    @BindView(R.id.rl_horoscope_content)
    ConstraintLayout horoscopeContentLayout;
    @BindView(R.id.tv_calendar_constellation_content)
    TextView constellationNameTV;
    /**
     * Year shown in the header, set in initView, changeCalendarView and the 104 event handler;
     * onClick passes it to the year selector.
     */
    private int mYear;
    /**
     * Constellation whose fortune is requested and which is passed to ConstellationActivity; it is
     * derived from curRequestDate or replaced by the name that activity returns.
     */
    private String curConstellationName;
    /**
     * Date sent with each suitable-and-avoid request, in year-month-day form with dashes; initData
     * takes it from DateUtils.getCurDate, while the other paths build it without zero padding, so
     * month 3 day 5 ends in "-3-5".
     */
    private String curRequestDate;

    /**
     * An empty Bundle is attached, so getArguments returns a Bundle with no keys rather than null.
     */
    public static CalendarFragment newInstance() {
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WeatherPresenterImpl setPresenter() {
        return new WeatherPresenterImpl(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_main_calendar;
    }

    @Override
    public void initView(View rootView) {
        yearMonthContentTV.setOnClickListener(this);
        calendarAddBtn.setOnClickListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        almanacContentLayout.setOnClickListener(this);
        horoscopeContentLayout.setOnClickListener(this);
        almanacMonthContentTV.setText(Lunar.getCurLunarStr(new Date()));

        mYear = mCalendarView.getCurYear();

        String yearMonthStr = mYear + "年" + mCalendarView.getCurMonth() + "月";
        yearMonthContentTV.setText(yearMonthStr);
        // initData starts the chain that later fills the almanac and fortune views through
        // statusChange.
        initData();
        initCalendarData();
    }

    private void initData() {
        LogUtil.i("initData()");
        curRequestDate = DateUtils.getCurDate();
        LogUtil.i("initData() curRequestDate = " + curRequestDate);
        mPresenter.getSuitableAndAvoid(curRequestDate);
    }

    protected void initCalendarData() {
        LogUtil.i("initCalendarData()");
        mCalendarView.getCurYear();
        mCalendarView.getCurMonth();
        HashMap<String, Calendar> map = new HashMap<>();
        // An empty map marks no day with a scheme.
        mCalendarView.setSchemeDate(map);
    }

    private void setConstellationData(ConstellationCallbackData constellationCallbackData) {
        ConstellationCallbackData.DataBean dataBean = constellationCallbackData.getData();
        String allStarStr = dataBean.getAll();
        // Drops the trailing "%" before parsing. An empty string or a non-numeric rest throws here,
        // and nothing in this method catches it.
        allStarStr = allStarStr.substring(0, allStarStr.length() - 1);
        // A value of "80%" becomes 80 and then 4, lighting four of five stars; 100 gives 5, and
        // integer division drops the remainder, so 99 gives 4 and anything under 20 gives 0.
        int allStarNumber = Integer.parseInt(allStarStr);
        allStarNumber =allStarNumber / 20;
        // Old stars are removed first so that repeated replies never leave more than five.
        fortuneContentLayout.removeAllViews();
        // As many stars as the quotient are lit. A quotient of 3 lights stars 0 to 2 and leaves
        // stars 3 and 4 as frames.
        for (int i = 0; i < 5; i++) {
            // Stops drawing once the fragment has no Context, because the star views need one;
            // stars already added stay and the text fields below are not updated.
            if (getContext() == null) {
                return;
            }
            ImageView starImageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dip2px(getContext(), 15),
                    CommonUtils.dip2px(getContext(), 15));
            starImageView.setLayoutParams(layoutParams);
            if (i < allStarNumber) {
                starImageView.setImageResource(R.drawable.ic_star_light);
            } else {
                starImageView.setImageResource(R.drawable.ic_star_frame);
            }
            // Only stars after the first get a 5 px left padding, which spaces them apart.
            if (i != 0) {
                starImageView.setPadding(5, 0, 0, 0);
            }
            fortuneContentLayout.addView(starImageView);
        }
        luckNumberContentTV.setText(String.valueOf(dataBean.getNumber()));
        luckColorContentTV.setText(dataBean.getColor());
        speedConstellationTV.setText(dataBean.getQFriend());
        constellationNameTV.setText(dataBean.getName());
    }

    private void setCalendarData(SuitableAndAvoidCallbackData msg) {
        try {
            // Any null in the data chain or a date that fails to parse lands in the catch; the
            // suitable and avoid texts are set before the parse, so a bad date leaves them updated
            // but keeps the previous lunar text.
            String avoidStr = msg.getData().getData().getAvoid();
            String suitableStr = msg.getData().getData().getSuit();
            // The periods between entries become two spaces.
            avoidStr = avoidStr.replace(".", "  ");
            suitableStr = suitableStr.replace(".", "  ");
            suitableTV.setText(suitableStr);
            avoidTV.setText(avoidStr);

            Date date = DateUtils.dateFormatyyyy_MM_dd.parse(msg.getData().getData().getDate());
            almanacMonthContentTV.setText(Lunar.getCurLunarStr(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        changeCalendarView(calendar);
    }

    private void changeCalendarView(Calendar calendar) {

        String yearMonthStr = calendar.getYear() + "年" + calendar.getMonth() + "月";
        yearMonthContentTV.setText(yearMonthStr);
        mYear = calendar.getYear();
        curRequestDate = new StringBuffer().append(mYear).append("-").append(calendar.getMonth())
                .append("-").append(calendar.getDay()).toString();
        mPresenter.getSuitableAndAvoid(curRequestDate);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        // Replaces the year-and-month header with the bare year number.
        yearMonthContentTV.setText(String.valueOf(year));
    }

    @Override
    public void statusChange(int status, String interfaceName, Object data) {
        LogUtil.i("statusChange() type = " + status + "; interfaceName = " + interfaceName);
        // Only a status of 2000 updates the almanac views, but the constellation request is sent
        // for any status, so a failed almanac reply still refreshes the fortune.
        if (CommonUtils.interfaceNameIsSame("wnl/", interfaceName)) {
            if (status == 2000) {
                setCalendarData((SuitableAndAvoidCallbackData) data);
            }
            sendGetConstellationCmd(curRequestDate);
        } else if(CommonUtils.interfaceNameIsSame("xzys", interfaceName)) {
            if (status == 2000) {
                // mHasLoadedOnce is set only after a fortune reply with status 2000.
                mHasLoadedOnce = true;
                setConstellationData((ConstellationCallbackData) data);
            }
        }
    }

    private void sendGetConstellationCmd(String curRequestDate) {
        LogUtil.i("sendGetConstellationCmd()");
        // The name is kept in the field so the horoscope click and onActivityResult use the
        // constellation of the last requested date.
        curConstellationName = CommonUtils.getConstellationNameByDateStr(curRequestDate);
        LogUtil.i("sendGetConstellationCmd() curConstellationName = " + curConstellationName);
        mPresenter.getXzys(curConstellationName);
    }

    @Override
    public void showNetworkError(String message) {
        LogUtil.i("showNetworkError() msg = " + message);
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHanlder(EventMessage msg) {
        // 104: the current date was updated
        if (msg.getMsgType() == 104) {
            // The content must be a Date; any other type throws ClassCastException here.
            Date date = (Date) msg.getContent();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            int curYearNumber = calendar.get(java.util.Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 before building the header and the date
            // string.
            int curMonthNumber = calendar.get(java.util.Calendar.MONTH) + 1;
            int curDayNumber = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            String yearMonthStr = curYearNumber + "年" + curMonthNumber + "月";
            yearMonthContentTV.setText(yearMonthStr);
            mYear = curYearNumber;
            curRequestDate = new StringBuffer().append(curYearNumber).append("-").append(curMonthNumber)
                    .append("-").append(curDayNumber).toString();
            mPresenter.getSuitableAndAvoid(curRequestDate);
        }

    }

    @Override
    public boolean isActive() {
        // Reports the view as usable only while the fragment is attached and resumed.
        return isAdded() && isResumed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_calendar_year_month_content:
                // Both branches open the year selector; the header switches to the bare year only
                // when the calendar layout is expanded.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);

                yearMonthContentTV.setText(String.valueOf(mYear));
                break;
            case R.id.iv_calendar_add_btn:
                // Creating a reminder needs a login; without one the login screen opens instead.
                if (CommonUtils.isHaveLogin(getContext())) {
                    LogUtil.i("haveLoginData authId = " + CommonUtils.CUR_AUTH_ID);
                    openActivity(RemindCreateActivity.class);
                } else {
                    LogUtil.i("initView() noHaveLoginData");
                    openActivity(WXLoginActivity.class);
                }
                break;
            case R.id.cl_calender_almanac_info:
                if (getActivity() == null) {
                    return;
                }
                intent = new Intent();
                // The almanac screen receives the same date string used for the last request.
                intent.putExtra("curSelectDate", curRequestDate);
                intent.setClass(getActivity(), AlmanacActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_horoscope_content:
                if (getActivity() == null) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("curConstellation", curConstellationName);
                intent.setClass(getActivity(), ConstellationActivity.class);
                // The request code 0x00C9 ties this launch to the check in onActivityResult.
                startActivityForResult(intent, 0x00C9);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data replaces the constellation and fetches its fortune
        // again; curRequestDate and the almanac views stay as they are.
        if (requestCode == 0x00C9 && resultCode == Activity.RESULT_OK && data != null) {
            curConstellationName = data.getStringExtra("curConstellation");
            mPresenter.getXzys(curConstellationName);
        }
    }
}
