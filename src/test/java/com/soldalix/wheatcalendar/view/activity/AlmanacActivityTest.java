/*
 * Drives AlmanacActivity against the stub servers. It opens on the date given in the curSelectDate
 * extra and fills the date, lunar, solar-term, week and almanac fields from the lhl/ reply. The
 * arrow buttons change the day and send a new request. The first Pengzu phrase differs for each
 * day used here, so it serves as the sign that a given day's reply has landed.
 */
package com.soldalix.wheatcalendar.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlmanacActivityTest {
    /**
     * Kept so that a test can walk the activity through pause, stop and destroy.
     */
    private ActivityController<AlmanacActivity> screen;
    private AlmanacActivity almanac;

    private void open(String curSelectDate) {
        TestServers.start();
        screen = Robolectric.buildActivity(AlmanacActivity.class, new Intent().putExtra("curSelectDate", curSelectDate)).setup();
        almanac = screen.get();
    }

    private String text(int id) {
        return ((TextView) almanac.findViewById(id)).getText().toString();
    }

    /** Waits for the lhl/ reply whose first Pengzu phrase (the day's stem) is pengZu. */
    private void awaitReply(String pengZu) {
        TestServers.await("lhl/ reply", () -> text(R.id.tv_almanac_pz_content1).equals(pengZu));
    }

    @Test
    public void showsTheDayAndItsAlmanac() {
        open("2026-12-17");
        awaitReply("乙不栽植千株不长");
        assertEquals("2026年12月17日星期四", text(R.id.actv_almanac_date_content));
        assertEquals("大雪", text(R.id.actv_almanac_almanac_date_detail_content));
        assertEquals("星期四", text(R.id.actv_almanac_week_detail));
        // The week number is spelled out in Chinese numerals, so week 51 shows as 第五十一周.
        assertEquals("第五十一周", text(R.id.actv_almanac_month_week));
        assertEquals("扫舍 沐浴 理发 修饰垣墙", text(R.id.tv_almanac_suitableContent));
        assertEquals("嫁娶 开市 诸事不宜", text(R.id.tv_almanac_avoidContent));
        assertEquals("丑不冠带主不还乡", text(R.id.tv_almanac_pz_content2));
        assertEquals("官日 六仪 益后 除神 鸣犬", text(R.id.tv_almanac_label_ts_content));
        assertEquals("月建 小时 土府 五离", text(R.id.tv_almanac_label_xx_content));
        assertEquals("海中金", text(R.id.tv_almanac_label_wx_content));
        assertEquals("冲羊(己未)煞东", text(R.id.tv_almanac_label_cs_content));
        assertEquals("丙午马年", text(R.id.actv_almanac_almanac_month));
        assertEquals("冬月初九", text(R.id.actv_almanac_almanac_day));
    }

    @Test
    public void nextAndPreviousDayAskAgain() {
        open("2026-12-17");
        awaitReply("乙不栽植千株不长");
        // Each arrow click moves one day and sends a new request. Waiting for that day's phrase
        // before asserting keeps the checks from reading the previous day's fields.
        almanac.findViewById(R.id.iv_almanac_right_switch_btn).performClick();
        awaitReply("丙不修灶必见灾殃");
        assertEquals("2026年12月18日星期五", text(R.id.actv_almanac_date_content));
        assertEquals("冬月初十", text(R.id.actv_almanac_almanac_day));
        // This field shows the lunar year and day together, while actv_almanac_almanac_day holds
        // only the day.
        assertEquals("丙午马年 冬月初十", text(R.id.actv_almanac_almanac_date_content));
        almanac.findViewById(R.id.iv_almanac_left_switch_btn).performClick();
        awaitReply("乙不栽植千株不长");
        almanac.findViewById(R.id.iv_almanac_left_switch_btn).performClick();
        awaitReply("甲不开仓财物耗散");
        assertEquals("2026年12月16日星期三", text(R.id.actv_almanac_date_content));
        assertEquals("冬月初八", text(R.id.actv_almanac_almanac_day));
        assertEquals("丙午马年 冬月初八", text(R.id.actv_almanac_almanac_date_content));
    }

    @Test
    public void closingDropsTheReplyInFlight() throws InterruptedException {
        open("2026-12-17");
        awaitReply("乙不栽植千株不长");
        // The click starts a request for 12-16, and the screen is destroyed right after it.
        almanac.findViewById(R.id.iv_almanac_left_switch_btn).performClick();
        screen.pause().stop().destroy();
        // The sleep gives the server time to answer, and idle runs any delivery still queued. The
        // phrase staying at 12-17's shows the late reply was not applied.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals("乙不栽植千株不长", text(R.id.tv_almanac_pz_content1));
    }

    @Test
    public void unreadableDateOpensOnToday() {
        open("abc");
        // A date that cannot be parsed falls back to today. It is written with a zero-padded month
        // and day and then the weekday, hence startsWith.
        assertTrue(text(R.id.actv_almanac_date_content).startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
    }

    @Test
    public void shareOpensShareScreenAndBackCloses() {
        open("2026-12-17");
        almanac.findViewById(R.id.iv_right_btn).performClick();
        // The share button starts ShareActivity, and the back button finishes this screen.
        assertEquals(ShareActivity.class.getName(), shadowOf(almanac).getNextStartedActivity().getComponent().getClassName());
        almanac.findViewById(R.id.iv_back_btn).performClick();
        assertTrue(almanac.isFinishing());
    }
}
