/*
 * Shows the fortune reading for one zodiac sign, whose name arrives in the launching intent as
 * "curConstellation". initView sets up the top bar and a ViewPager of five inflated pages with a
 * titled indicator, shows the sign's date range, and asks the presenter for data through getXzys.
 * The reply comes back through statusChange and fills the star row, every page and the labels, and
 * stores the shown sign as the activity result. The switch button opens a ConstellationDialog at
 * the current index. A pick from it arrives as EventMessage type 102 and triggers a new request.
 * The field position is shared by these paths.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.bean.constellation.FortuneBean;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WeatherPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.MyConstants;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.view.adapter.ConstellationAdapter;
import com.soldalix.wheatcalendar.view.adapter.ConstellationFortuneAdapter;
import com.soldalix.wheatcalendar.view.customView.ConstellationDialog;
import com.soldalix.wheatcalendar.view.customView.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConstellationActivity extends BaseActivity<WeatherPresenterImpl> implements IViewCallback {
    @BindView(R.id.tv_title_content)
    TextView titleTV;
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.iv_right_btn)
    ImageView shareBtnIV;
    @BindView(R.id.ll_fortune_totalFortune_content)
    LinearLayout totalFortuneLayout;
    @BindView(R.id.tv_fortune_constellation_content)
    TextView constellationTV;
    @BindView(R.id.tv_fortune_constellation_time_content)
    TextView constellationTimeTV;
    @BindView(R.id.tv_fortune_switch_constellation_btn)
    TextView switchConstellationBtnTV;
    @BindView(R.id.vp_fortune_content)
    ViewPager viewPager;
    @BindView(R.id.vpi_fortune_content)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.include_fortune_top_bar)
    ConstraintLayout topBarLayout;

    /**
     * A new dialog is built on every tap of the switch button, so this holds only the most recent
     * one.
     */
    private ConstellationDialog mConstellationDialog;
    private ConstellationFortuneAdapter fortuneAdapter;

    /**
     * These five pages are the same objects placed in views and handed to the adapter, so
     * setViewData writes straight into the pages the pager shows.
     */
    View view_today;
    View view_tomorrow;
    View view_week;
    View view_month;
    View view_year;

    /**
     * Set only from the launching intent. Later switches change position and the labels, but not
     * this field.
     */
    private String curConstellationName;
    //记录当前位置
    private int position = 0;
    /**
     * The order (today, tomorrow, week, month, year) must match titleArray and the type codes 111
     * to 115 used in initViewContent.
     */
    private List<View> views = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_constellation;
    }

    @Override
    protected WeatherPresenterImpl setPresenter() {
        return new WeatherPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // The intent must carry this extra. A missing extra gives null, and the equals call in the
        // lookup loops below would throw.
        curConstellationName = getIntent().getStringExtra("curConstellation");
        String displayConstellationTime = "";

        topBarLayout.setBackgroundColor(UiUtils.getColor(R.color.white));
        titleTV.setTextColor(UiUtils.getColor(R.color.common_black_text));
        titleTV.setText(UiUtils.getString(R.string.CalendarView_Label_XZYS));
        backBtnIV.setImageResource(R.drawable.ic_back_gray_btn_bg);
        shareBtnIV.setImageResource(R.drawable.ic_share_gray_btn);

        // Must run before the adapter is created, because the adapter is built from the views list
        // that this call fills.
        getShowViews();
        //创建adapter
        fortuneAdapter = new ConstellationFortuneAdapter(views);
        viewPager.setAdapter(fortuneAdapter);
        //添加indicator
        viewPagerIndicator.setTextSize(16);
        // The tab titles line up one to one with the page order in views.
        String[] titleArray = {"今天", "明天", "本周", "本月", "年度"};
        viewPagerIndicator.setParams(
                5,
                5,
                titleArray,
                viewPager,
                true);

        // If the name matches no entry in CONSTELLATION_DATA, the date range stays empty.
        for (int i = 0; i < MyConstants.CONSTELLATION_DATA.length; i++) {
            if (curConstellationName.equals(MyConstants.CONSTELLATION_DATA[i])) {
                displayConstellationTime = MyConstants.CONSTELLATION_TIME_DATA[i];
                break;
            }
        }
        constellationTV.setText(curConstellationName);
        constellationTimeTV.setText(displayConstellationTime);
        // Finds the same index as the loop above. If nothing matches, position keeps its default
        // of 0.
        for (int i = 0; i < MyConstants.CONSTELLATION_DATA.length; i++) {
            if (curConstellationName.equals(MyConstants.CONSTELLATION_DATA[i])) {
                position = i;
                break;
            }
        }

        initListener();

        // The answer arrives asynchronously in statusChange under the interface name "xzys".
        mPresenter.getXzys(curConstellationName);
    }

    /**
     * Inflates the same layout five times with no parent, so each page is a separate view tree.
     * Each call appends five more entries to views.
     */
    private void getShowViews() {
        view_today = this.getLayoutInflater().inflate(R.layout.item_fortune_subview, null);
        view_tomorrow = this.getLayoutInflater().inflate(R.layout.item_fortune_subview, null);
        view_week = this.getLayoutInflater().inflate(R.layout.item_fortune_subview, null);
        view_month = this.getLayoutInflater().inflate(R.layout.item_fortune_subview, null);
        view_year = this.getLayoutInflater().inflate(R.layout.item_fortune_subview, null);
        views.add(view_today);
        views.add(view_tomorrow);
        views.add(view_week);
        views.add(view_month);
        views.add(view_year);
    }


    /**
     * The switch dialog receives the current index. The chosen sign comes back through the event
     * bus rather than through the dialog object.
     */
    private void initListener() {
        backBtnIV.setOnClickListener(v -> {
            finish();
        });
        switchConstellationBtnTV.setOnClickListener(v -> {
            mConstellationDialog = new ConstellationDialog(this, position);
            mConstellationDialog.show();
        });
    }

    //弹出的星座列表选中的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void constellationsItemClickHandler(EventMessage eventMessage) {
        // Type 102 carries the chosen sign's name as a String in its content. Every other type is
        // ignored here.
        if (eventMessage.getMsgType() == 102) {
            setSelectConstellationData((String) eventMessage.getContent());
        }
    }

    /**
     * A name with no match leaves position at its previous value. The labels are not changed here;
     * they update only when the reply reaches setConstellationData.
     */
    private void setSelectConstellationData(String constellationName) {
        for (int i = 0; i < MyConstants.CONSTELLATION_DATA.length; i++) {
            if (constellationName.equals(MyConstants.CONSTELLATION_DATA[i])) {
                position = i;
                break;
            }
        }
        mPresenter.getXzys(constellationName);
    }

    private void setConstellationData(ConstellationCallbackData.DataBean data) {
        initViewContent(data);
        String allValue = data.getAll();
        // Drops the last character and parses the rest as an integer, then divides by 20 with
        // integer division. For example, "60%" becomes 60, then 3. An empty string or a
        // non-numeric prefix throws.
        int fortuneValue = Integer.parseInt(allValue.substring(0, allValue.length() - 1));
        fortuneValue /= 20;
        // Clears the previous stars so that a repeated reply replaces the row instead of adding
        // five more.
        totalFortuneLayout.removeAllViews();
        //添加新的图标
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // fortuneValue stars light up: a value of 3 gives three lit stars, a score of 0 to 19
            // lights none, and 100 lights all five.
            if (i < fortuneValue) {
                imageView.setImageResource(R.drawable.ic_star_light);
            } else {
                imageView.setImageResource(R.drawable.ic_star_frame);
            }
            // Adds 5 pixels of left padding between stars, with none before the first.
            if (i != 0) {
                imageView.setPadding(5, 0, 0, 0);
            }
            totalFortuneLayout.addView(imageView);
        }

        // The labels come from the reply's name, not from position, so they match the data
        // actually shown.
        constellationTV.setText(data.getName());
        String displayConstellationTime = "";
        for (int i = 0; i < MyConstants.CONSTELLATION_DATA.length; i++) {
            if (MyConstants.CONSTELLATION_DATA[i].equals(data.getName())) {
                displayConstellationTime = MyConstants.CONSTELLATION_TIME_DATA[i];
                break;
            }
        }
        constellationTimeTV.setText(displayConstellationTime);

        // Replaced on every reply, so the caller receives the last sign shown when this activity
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("curConstellation", data.getName());
        setResult(RESULT_OK, intent);
    }

    /**
     * Every page receives the same reply. Only the type code decides which entries each page
     * lists.
     */
    private void initViewContent(ConstellationCallbackData.DataBean data) {
        setViewData(data, view_today, 111);
        setViewData(data, view_tomorrow, 112);
        setViewData(data, view_week, 113);
        setViewData(data, view_month, 114);
        setViewData(data, view_year, 115);
    }

    /**
     * Builds the entry list from the type code. 111 and 112 list only the summary, 113 lists
     * health, love, money and work, and 114 lists the summary plus those four. 115 matches no
     * case, so the year page gets an empty list and shows only the color block.
     */
    private void setViewData(ConstellationCallbackData.DataBean data, View view, int type) {
        TextView fortuneColorTV = view.findViewById(R.id.tv_item_fortune_sub_fortuneColor_Content);
        TextView fortuneNumberTV = view.findViewById(R.id.tv_item_fortune_sub_fortuneNumber_Content);
        TextView speedConstellationTV = view.findViewById(R.id.tv_item_fortune_sub_speedConstellation_Content);

        List<FortuneBean> fortuneBeanList = new ArrayList<>();
        String fortuneStr = getResources().getString(R.string.CalendarView_Label_ZHYS);
        String loveStr = "恋情";
        String moneyStr = "财运";
        String workStr = "工作";
        String healthStr = "健康";
        switch (type) {
            case 111:
            case 112:
                //添加总运势一项数据
                FortuneBean temp_day_Fortune = new FortuneBean();
                temp_day_Fortune.setTitle(fortuneStr);
                temp_day_Fortune.setContent(data.getSummary());
                fortuneBeanList.add(temp_day_Fortune);
                break;
            case 113:
                FortuneBean temp_week_Health = new FortuneBean();
                temp_week_Health.setTitle(healthStr);
                temp_week_Health.setContent(data.getHealth());
                fortuneBeanList.add(temp_week_Health);
                FortuneBean temp_week_Love = new FortuneBean();
                temp_week_Love.setTitle(loveStr);
                temp_week_Love.setContent(data.getLove());
                fortuneBeanList.add(temp_week_Love);
                FortuneBean temp_week_Money = new FortuneBean();
                temp_week_Money.setTitle(moneyStr);
                temp_week_Money.setContent(data.getMoney());
                fortuneBeanList.add(temp_week_Money);
                FortuneBean temp_week_Work = new FortuneBean();
                temp_week_Work.setTitle(workStr);
                temp_week_Work.setContent(data.getWork());
                fortuneBeanList.add(temp_week_Work);
                break;
            case 114:
                FortuneBean temp_month_Fortune = new FortuneBean();
                temp_month_Fortune.setTitle(fortuneStr);
                temp_month_Fortune.setContent(data.getSummary());
                fortuneBeanList.add(temp_month_Fortune);
                FortuneBean temp_month_Health = new FortuneBean();
                temp_month_Health.setTitle(healthStr);
                temp_month_Health.setContent(data.getHealth());
                fortuneBeanList.add(temp_month_Health);
                FortuneBean temp_month_Love = new FortuneBean();
                temp_month_Love.setTitle(loveStr);
                temp_month_Love.setContent(data.getLove());
                fortuneBeanList.add(temp_month_Love);
                FortuneBean temp_month_Money = new FortuneBean();
                temp_month_Money.setTitle(moneyStr);
                temp_month_Money.setContent(data.getMoney());
                fortuneBeanList.add(temp_month_Money);
                FortuneBean temp_month_Work = new FortuneBean();
                temp_month_Work.setTitle(workStr);
                temp_month_Work.setContent(data.getWork());
                fortuneBeanList.add(temp_month_Work);
                break;
        }

        ConstraintLayout constraintLayout = view.findViewById(R.id.cl_item_fortune_sub_content);
        // Without a color, the whole color, number and friend block is hidden on this page until a
        // later reply brings one.
        if (data.getColor() != null && !"".equals(data.getColor())) {
            constraintLayout.setVisibility(View.VISIBLE);
            fortuneColorTV.setText(data.getColor());
            fortuneNumberTV.setText(String.valueOf(data.getNumber()));
            speedConstellationTV.setText(data.getQFriend());
        } else {
            constraintLayout.setVisibility(View.GONE);
        }

        // A new adapter is set on every call, which replaces the page's previous list.
        ListView listView = view.findViewById(R.id.lv_fortune_list);
        ConstellationAdapter constellationAdapter = new ConstellationAdapter(this, fortuneBeanList);
        listView.setAdapter(constellationAdapter);
    }

    /**
     * Only a result for "xzys" with status 2000 is handled. The result is then cast to
     * ConstellationCallbackData. Other codes and interfaces are ignored.
     */
    @Override
    public void statusChange(int statusCode, String interfaceName, Object result) {
        if (CommonUtils.interfaceNameIsSame("xzys", interfaceName)) {
            if (statusCode == 2000) {
                setConstellationData(((ConstellationCallbackData) result).getData());
            }
        }
    }

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    /**
     * Reports false once finish() has been called on this activity.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }
}
