/*
 * Signs the user in through WeChat and keeps the resulting session. Tapping the login area sends
 * an authorization request through the WeChat SDK. The openid later arrives as an EventBus
 * message, which triggers mobileLogin with the openid and the device IMEI. A successful userLogin
 * reply in statusChange stores the token, auth id and user id in the static CommonUtils fields and
 * in SharedPreferences, then closes the page with RESULT_OK. mIWXAPI is created in init and used
 * by the button handler.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.mvp.IViewCallback;
import com.soldalix.wheatcalendar.mvp.presenter.WheatCalendarPresenterImpl;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.SharedPreferencesUtil;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：微信登录页面</p>
 * <p>
 */
public class WXLoginActivity extends BaseActivity<WheatCalendarPresenterImpl> implements IViewCallback {
    /**
     * view
     */
    @BindView(R.id.include_wx_login_topBar)
    ConstraintLayout topBarLayout;
    @BindView(R.id.tv_title_content)
    TextView titleTV;
    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;
    @BindView(R.id.cl_wx_login_loginBtn)
    ConstraintLayout wxLoginBtnLayout;
    @BindView(R.id.acb_wx_login_wx_loginBtn)
    TextView wxLoginBtnACB;
    /**
     * 变量
     */
    private IWXAPI mIWXAPI;
    private String wxOpenIdStr;

    @Override
    protected WheatCalendarPresenterImpl setPresenter() {
        return new WheatCalendarPresenterImpl(this);
    }

    @Override
    protected void init() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    }

    @Override
    protected void initView() {
        topBarLayout.setBackgroundColor(UiUtils.getColor(R.color.white));
        // INVISIBLE hides the title but keeps its space in the top bar.
        titleTV.setVisibility(View.INVISIBLE);
        backBtnIV.setImageResource(R.drawable.ic_back_gray_btn_bg);
        backBtnIV.setOnClickListener(view -> WXLoginActivity.this.finish());

        wxLoginBtnLayout.setOnClickListener(view -> {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for access to user info, and state is sent as
            // the fixed value "none".
            req.scope = "snsapi_userinfo";
            req.state = "none";
            mIWXAPI.sendReq(req);
        });
    }

    /**
     * ThreadMode.MAIN delivers these events on the UI thread, so the toast and the presenter call
     * here run there. Type 30 carries the openid, type 31 shows the failure toast, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerWXOpenId(EventMessage eventMessage) {
        if (eventMessage.getMsgType() == 30) {
            wxOpenIdStr = eventMessage.getMessage();
            LogUtil.i("handlerWXOpenId() openid received");
            String imeiStr = CommonUtils.getIMEI(this);
            LogUtil.i("handlerWXOpenId() imeiStr obtained");
            // The login request pairs the openid just received with the device IMEI.
            mPresenter.mobileLogin(wxOpenIdStr, imeiStr);
        } else if (eventMessage.getMsgType() == 31) {
            showToast("微信授权失败，请重试！");
        }
    }

    @Override
    public void statusChange(int statusCode, String interfaceName, Object bean) {
        if (CommonUtils.interfaceNameIsSame("userLogin", interfaceName)) {
            if (statusCode == 2000) {
                LoginCallbackData loginCallbackData = (LoginCallbackData) bean;
                // The other pages read these static fields when they call the presenter, so they
                // are set here before being written to preferences.
                CommonUtils.CUR_TOKEN = loginCallbackData.getData().getToken();
                CommonUtils.CUR_AUTH_ID = loginCallbackData.getData().getAuthid();
                CommonUtils.CUR_USERID = loginCallbackData.getData().getUserInfo().getUserId();
                // 将登录信息保存到本地
                SharedPreferencesUtil.putString(WXLoginActivity.this, "saveToken", CommonUtils.CUR_TOKEN);
                SharedPreferencesUtil.putString(WXLoginActivity.this, "saveAuthId", CommonUtils.CUR_AUTH_ID);
                SharedPreferencesUtil.putInt(WXLoginActivity.this, "saveUserId", CommonUtils.CUR_USERID);

                // RESULT_OK tells the launching page that login succeeded. A reply with a status
                // other than 2000 leaves this page open with no message.
                WXLoginActivity.this.setResult(Activity.RESULT_OK);
                WXLoginActivity.this.finish();
            }
        }
    }

    @Override
    public void showNetworkError(String msg) {
        showToast(msg);
    }

    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_login;
    }
}
