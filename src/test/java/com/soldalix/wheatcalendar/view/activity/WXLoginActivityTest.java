/*
 * Tests WeChat sign-in. tapLogin sets the openid the WeChat layer will answer with, taps the login
 * button, and runs the WXEntryActivity intent that was started, as the system would. Success must
 * close the login screen with RESULT_OK and leave the server's token, auth id and user id in
 * CommonUtils, from which isHaveLogin can restore them; a refusal set through wechat.errcode must
 * toast and keep the screen open. setUp clears the CommonUtils credentials so an earlier login
 * cannot satisfy the checks.
 */
package com.soldalix.wheatcalendar.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.bean.remind.LoginCallbackData;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;
import com.soldalix.wheatcalendar.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXLoginActivityTest {
    private ActivityController<WXLoginActivity> screen;

    @Before
    public void setUp() {
        TestServers.start();
        CommonUtils.CUR_TOKEN = null;
        CommonUtils.CUR_AUTH_ID = null;
        CommonUtils.CUR_USERID = 0;
    }

    @After
    public void tearDown() {
        // screen is set by tapLogin, which every test calls, so it is not null here.
        screen.destroy(); // leaves the bus
        System.clearProperty("wechat.openid");
        System.clearProperty("wechat.errcode");
    }

    /** Taps the login button and starts WeChat's answer as the system would. */
    private WXLoginActivity tapLogin(String openid) {
        System.setProperty("wechat.openid", openid);
        screen = Robolectric.buildActivity(WXLoginActivity.class).setup();
        screen.get().wxLoginBtnLayout.performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login tap must have started WXEntryActivity carrying WeChat's answer.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity finishes right after passing the answer on.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        return screen.get();
    }

    @Test
    public void signInSavesTheServersCredentialsAndReturnsOk() {
        WXLoginActivity login = tapLogin("wx-login-ok");
        TestServers.await("login screen to close", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Logging in again with the same openid fetches the server's user to compare with what the
        // screen stored.
        LoginCallbackData.DataBean user = RetrofitClient.getInstance().getApiServer()
                .mobileLogin("wx-login-ok", null).blockingFirst().getData();
        assertEquals(user.getToken(), CommonUtils.CUR_TOKEN);
        // Clearing the in-memory credentials shows that isHaveLogin refills all three from saved
        // state rather than reading the fields alone.
        CommonUtils.CUR_TOKEN = null;
        CommonUtils.CUR_AUTH_ID = null;
        CommonUtils.CUR_USERID = 0;
        assertTrue(CommonUtils.isHaveLogin(login));
        assertEquals(user.getToken(), CommonUtils.CUR_TOKEN);
        assertEquals(user.getAuthid(), CommonUtils.CUR_AUTH_ID);
        assertEquals(user.getUserInfo().getUserId(), CommonUtils.CUR_USERID);
    }

    @Test
    public void refusedSignInShowsToastAndStays() {
        // This error code makes WeChat's answer a failure.
        System.setProperty("wechat.errcode", "-4");
        WXLoginActivity login = tapLogin("wx-login-refused");
        TestServers.await("refusal toast", () -> "微信授权失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused sign-in saves no credentials.
        assertFalse(CommonUtils.isHaveLogin(login));
    }
}
