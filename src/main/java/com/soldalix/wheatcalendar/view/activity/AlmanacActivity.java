/*
 * Shows an almanac page for one date: the Gregorian date with weekday, the lunar date, the solar
 * term and the week of the year, plus fields filled later from a presenter response. init picks
 * the starting date, and initView wires the buttons and calls getCustomDate. getCustomDate sends
 * the almanac request and fills the locally computed views. The arrow buttons replace curDate and
 * rerun getCustomDate, and statusChange passes the presenter's data to updateViewData. curDate is
 * the state these handlers share.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bean.almanac.AlmanacCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WeatherPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.Lunar;
import com.soldalix.wheatcalendar.utils.SolarTermsUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;

import java.util.Calendar;
import java.util.Date;

public class AlmanacActivity extends BaseActivity<WeatherPresenterImpl> implements View.OnClickListener, IViewCallback {

    //<editor-fold desc="view">
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.tv_title_content)
    TextView titleTV;

    @BindView(R.id.iv_right_btn)
    ImageView shareBtnIV;

    @BindView(R.id.actv_almanac_date_content)
    AppCompatTextView yearMonthDayContentACTV;

    @BindView(R.id.iv_almanac_left_switch_btn)
    ImageView almanacPreDateBtnIV;

    @BindView(R.id.iv_almanac_right_switch_btn)
    ImageView almanacNextDateBtnIV;

    @BindView(R.id.actv_almanac_almanac_date_content)
    AppCompatTextView almanacYearMonthDayContentACTV;

    @BindView(R.id.actv_almanac_almanac_date_detail_content)
    AppCompatTextView almanacDetailContentACTV;

    @BindView(R.id.actv_almanac_week_detail)
    AppCompatTextView weekContentTV;

    @BindView(R.id.actv_almanac_month_week)
    AppCompatTextView weekNumberContentTV;

    @BindView(R.id.actv_almanac_almanac_month)
    AppCompatTextView almanacMonthContentACTV;

    @BindView(R.id.actv_almanac_almanac_day)
    AppCompatTextView almanacDayContentACTV;

    @BindView(R.id.tv_almanac_suitableContent)
    TextView suitableContentTV;

    @BindView(R.id.tv_almanac_avoidContent)
    TextView avoidContentTV;

    @BindView(R.id.tv_almanac_pz_content1)
    TextView almanacPZContent1TV;

    @BindView(R.id.tv_almanac_pz_content2)
    TextView almanacPZContent2TV;

    @BindView(R.id.tv_almanac_label_ts_content)
    TextView taiShenContentTV;

    @BindView(R.id.tv_almanac_label_xx_content)
    TextView xingXiuContentTV;

    @BindView(R.id.tv_almanac_label_wx_content)
    TextView wuXingContentTV;

    @BindView(R.id.tv_almanac_label_cs_content)
    TextView chongShaContentTV;
    //</editor-fold>

    private Date curDate;

    /**
     * Sets curDate, which initView and the click handlers read. A missing or empty extra, or a
     * string DateUtils.getDateByDateStr returns null for, falls back to the current time, so
     * curDate is not left null here.
     */
    @Override
    protected void init() {
        String curSelectDate = getIntent().getStringExtra("curSelectDate");
        if (curSelectDate != null && !curSelectDate.isEmpty()) {
            curDate = DateUtils.getDateByDateStr(curSelectDate);
            if (curDate == null) {
                curDate = new Date(System.currentTimeMillis());
            }
        } else {
            curDate = new Date(System.currentTimeMillis());
        }

    }

    /**
     * This activity listens for all four buttons, and onClick switches on their ids; the page is
     * then filled for the starting date.
     */
    @Override
    protected void initView() {
        titleTV.setText(UiUtils.getString(R.string.Main_Label_almanac));
        shareBtnIV.setImageResource(R.drawable.ic_share_white_btn);

        backBtnIV.setOnClickListener(this);
        shareBtnIV.setOnClickListener(this);
        almanacPreDateBtnIV.setOnClickListener(this);
        almanacNextDateBtnIV.setOnClickListener(this);

        initViewData();
    }

    /**
     * The presenter gets this activity as its IViewCallback, so its responses are handled in
     * statusChange and showNetworkError below.
     */
    @Override
    protected WeatherPresenterImpl setPresenter() {
        return new WeatherPresenterImpl(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_almanac;
    }

    private void initViewData() {
        //将当前日期内容赋值到界面
        getCustomDate(curDate);
    }

    /**
     * The almanac request is only sent here; its result is applied later in statusChange. The top
     * line joins the dateFormatyyyyMMdd_ch text, the weekday label resource and
     * DateUtils.getWeekDayNumber(date). The same label and number are also shown alone in
     * weekContentTV.
     */
    private void getCustomDate(Date date) {
        mPresenter.getAlmanac(DateUtils.getDateStrByDate(date));
        //日期及农历日期内容显示
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        String yearMonthDay = DateUtils.dateFormatyyyyMMdd_ch.format(date) + getResources().getString(R.string.AlmanacView_Label_Weak) + DateUtils.getWeekDayNumber(date);
        yearMonthDayContentACTV.setText(yearMonthDay);

        String lunarDate = Lunar.getCurLunarStrWithYear(date);
        almanacYearMonthDayContentACTV.setText(lunarDate);

        //节气内容的展示
        SolarTermsUtil solar = new SolarTermsUtil(cal);
        String sol = solar.getSolartermsName();
        almanacDetailContentACTV.setText(sol);

        String week = getResources().getString(R.string.AlmanacView_Label_Weak) + DateUtils.getWeekDayNumber(date);
        weekContentTV.setText(week);
        //获取正确的周次显示信息
        initCurWeek(date);
    }

    /**
     * Uses its own Calendar with Monday as the first day of the week, so WEEK_OF_YEAR counts
     * Monday-started weeks. The number, e.g. 12, is passed to DateUtils.toChinese as a string and
     * wrapped in 第…周. The default locale's minimal-days-in-first-week rule still applies, so a
     * late-December date can count as week 1.
     */
    private void initCurWeek(Date date) {
        Calendar localTime = Calendar.getInstance();
        localTime.setFirstDayOfWeek(Calendar.MONDAY);
        //设置当前时间
        localTime.setTime(date);
        //获取当前日期属于一年的第几周
        String weekNumber = DateUtils.toChinese(String.valueOf(localTime.get(Calendar.WEEK_OF_YEAR)));
        weekNumberContentTV.setText("第" + weekNumber + "周");
    }

    /**
     * The arrows step curDate through CommonUtils.getPreDate or getNextDate and redraw the whole
     * page, which also sends a new almanac request. Share opens ShareActivity without passing the
     * date.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_btn:
                finish();
                break;
            case R.id.iv_right_btn:
                openActivity(ShareActivity.class);
                break;
            case R.id.iv_almanac_left_switch_btn:
                curDate = CommonUtils.getPreDate(curDate);
                getCustomDate(curDate);
                break;
            case R.id.iv_almanac_right_switch_btn:
                curDate = CommonUtils.getNextDate(curDate);
                getCustomDate(curDate);
                break;
        }
    }

    @Override
    public void statusChange(int statusCode, String interfaceName, Object res) {
        // Only a response for "lhl/" with status 2000 is applied. The cast assumes res is then an
        // AlmanacCallbackData.
        if (CommonUtils.interfaceNameIsSame("lhl/", interfaceName)) {
            if (statusCode == 2000) {
                AlmanacCallbackData almanacCallbackData = (AlmanacCallbackData) res;
                updateViewData(almanacCallbackData.getData());
            }
        }
    }

    /**
     * Expects every string in data to be non-null. yi and ji are always shown. The other views are
     * set only when baiji, split on single spaces, has two first pieces each longer than four
     * characters. Otherwise those views keep their earlier text, which after a date switch may
     * belong to the previous date.
     */
    private void updateViewData(AlmanacCallbackData.DataBean data) {
        String yi = data.getYi();
        String ji = data.getJi();

        suitableContentTV.setText(yi);
        avoidContentTV.setText(ji);

        String baiji = data.getBaiji();
        String[] pengZu = baiji.split(" ");
        if (pengZu.length > 1) {
            if (pengZu[0].length() > 4 && pengZu[1].length() > 4) {
                almanacPZContent1TV.setText(pengZu[0]);
                almanacPZContent2TV.setText(pengZu[1]);

                String jishen = data.getJishen();
                taiShenContentTV.setText(jishen);

                String xiongshen = data.getXiongshen();
                xingXiuContentTV.setText(xiongshen);

                String wuxing = data.getWuxing();
                wuXingContentTV.setText(wuxing);

                String chongSha = data.getChongsha();
                chongShaContentTV.setText(chongSha);

                String yinli = data.getYinli();
                //删除括号
                yinli = yinli.replace("(", "");
                yinli = yinli.replace(")", "");

                // Once the brackets are removed, the text up to and including the first 年 goes to
                // the month view and the rest goes to the day view. For example, "甲辰年三月初一" gives
                // "甲辰年" and "三月初一". With no 年, indexOf returns -1 and the index becomes 0, so the
                // month view gets "" and the day view gets the whole text.
                int yearEndIndex = yinli.indexOf('年') + 1;
                String month = yinli.substring(0, yearEndIndex);
                String day = yinli.substring(yearEndIndex);
                almanacMonthContentACTV.setText(month);
                almanacDayContentACTV.setText(day);
            }
        }
    }

    /**
     * A failure only shows the message; the page keeps what it last displayed.
     */
    @Override
    public void showNetworkError(String msg) {
        showToast(msg);
    }

    /**
     * Returns false once the activity is finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
