/*
 * Checks the share sheet's four targets. With the system property that makes WeChat or QQ count as
 * installed, each tap sends a share whose message is logged under the tag WXAPI or Tencent and
 * closes the sheet; without them every tap only toasts a not-installed message and the sheet stays
 * open until cancel. tearDown clears both properties so one test's installed apps do not leak into
 * the next.
 */
package com.soldalix.wheatcalendar.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Substring every shared page's logged message is expected to carry.
     */
    private static final String TITLE = "title=小麦日历";

    @After
    public void tearDown() {
        System.clearProperty("wechat.openid");
        System.clearProperty("qq.installed");
    }

    /** Opens the sheet, taps a target, and returns the sheet. */
    private static ShareActivity tap(Function<ShareActivity, View> target) {
        // A fresh sheet is built per tap because a successful share finishes it.
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class).setup().get();
        target.apply(sheet).performClick();
        return sheet;
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns an empty string when nothing was logged under the tag, so startsWith fails as an
        // assertion instead of throwing on an empty list.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void weChatTargetsSendTheAppPageAndClose() {
        System.setProperty("wechat.openid", "wx-share");
        // With wechat.openid set, a tap on the WeChat friend target must finish the sheet.
        assertTrue(tap(s -> s.wechatBtnIV).isFinishing());
        String sent = lastLog("WXAPI"); // the stand-in logs only a valid page with title and thumbnail
        assertTrue(sent, sent.startsWith("shared to session") && sent.contains(TITLE));
        assertTrue(tap(s -> s.circleOfFriendBtnIV).isFinishing());
        assertTrue(lastLog("WXAPI").startsWith("shared to timeline"));
    }

    @Test
    public void qqTargetsShareAndClose() {
        // With qq.installed set to "true", both QQ targets share and finish the sheet.
        System.setProperty("qq.installed", "true");
        assertTrue(tap(s -> s.qqFriendBtnIV).isFinishing());
        assertTrue(lastLog("Tencent").startsWith("shared to QQ"));
        assertTrue(tap(s -> s.qqSpaceBtnIV).isFinishing());
        String sent = lastLog("Tencent");
        assertTrue(sent, sent.startsWith("shared to Qzone") && sent.contains(TITLE));
    }

    @Test
    public void missingAppsOnlyToastUntilCancel() {
        ShareActivity sheet = tap(s -> s.wechatBtnIV);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        sheet.circleOfFriendBtnIV.performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        sheet.qqFriendBtnIV.performClick();
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        sheet.qqSpaceBtnIV.performClick();
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());
        // No message under either tag proves none of the four taps sent anything.
        assertTrue(ShadowLog.getLogsForTag("WXAPI").isEmpty() && ShadowLog.getLogsForTag("Tencent").isEmpty());
        sheet.cancelBtnACTV.performClick();
        // In this state only the cancel button closes the sheet.
        assertTrue(sheet.isFinishing());
    }
}
