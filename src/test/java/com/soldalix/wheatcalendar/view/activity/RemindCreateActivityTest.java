/*
 * Drives the new-reminder screen under Robolectric against the TestServers backend, logging in
 * with a per-test openid before the activity is built. One test keeps the default type-and-time
 * flow: it picks type row 2 and a 23:59 time through the dialogs, fills the text fields, taps
 * finish, and reads the schedule list back from the server to confirm exactly one stored reminder.
 * The other test walks the screen's required-field toasts in order and then submits blank content
 * that the server refuses. The second test installs an RxJava error handler, so tearDown resets
 * RxJavaPlugins after every test.
 */
package com.soldalix.wheatcalendar.view.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.bean.remind.RemindCallbackData.DataBean.TodayBean;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.DateUtils;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemindCreateActivityTest {
    private RemindCreateActivity screen;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void createsReminderOnServer() {
        // The expected default time is the start of the next local hour, e.g. opened at 14:37 it
        // is 15:00, compared in epoch millis with the shown text parsed back by DateUtils.
        long nextHour = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1).toInstant().toEpochMilli();
        open("remind-create-ok");
        assertEquals("取消 完成", text(R.id.actv_remind_create_cancelBtn) + " " + text(R.id.actv_remind_create_finishBtn));
        Date shown = DateUtils.getDateByDateStr(text(R.id.actv_remind_create_remindTime));
        assertEquals(nextHour, shown.getTime());

        // Row indexes are zero-based while the stored type is not: row 2 shows as 待办 here and
        // comes back from the server as type 3 below.
        pickType(2);
        assertEquals("待办", text(R.id.actv_remind_create_remindType));
        screen.findViewById(R.id.actv_remind_create_remindTime).performClick();
        // The time picker is the newest dialog; its wheels are found by the tags "hour" and
        // "minute" on the dialog's decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("hour")).setValue(23);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("minute")).setValue(59);
        picker.findViewById(R.id.iv_remind_time_conform).performClick();
        // Only the suffix is checked because the date part is left at the default day.
        assertTrue(text(R.id.actv_remind_create_remindTime).endsWith("日 23:59"));

        fill(R.id.et_remind_create_remindContent, "买蛋糕");
        fill(R.id.et_remind_create_remindAddress, "面包店");
        fill(R.id.et_remind_create_remindRemark, "巧克力味");
        screen.findViewById(R.id.actv_remind_create_finishBtn).performClick();
        // The screen finishes only after the server's asynchronous reply, so the test polls rather
        // than asserting at once.
        TestServers.await("created", () -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Reads back with the same credentials the login stored in CommonUtils; today's bucket
        // must hold only the reminder just created, which holds because each test logs in with its
        // own openid.
        List<TodayBean> today = RetrofitClient.getInstance().getApiServer().scheduleList(CommonUtils.CUR_AUTH_ID,
                CommonUtils.CUR_TOKEN, CommonUtils.CUR_USERID, 0, "1", "100").blockingFirst().getData().getToday();
        assertEquals(1, today.size());
        TodayBean r = today.get(0);
        // sendTime must equal today's date and contentTime 23:59, so the picked hour and minute
        // land on the default day.
        assertEquals("买蛋糕 3 面包店 巧克力味 " + LocalDate.now() + " 23:59", r.getContent() + " " + r.getType() + " "
                + r.getArea() + " " + r.getNote() + " " + r.getSendTime() + " " + r.getContentTime());
    }

    @Test
    public void emptyFieldsAndRejectedReplyKeepScreenOpen() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that would otherwise be rethrown are collected instead, and the list must
        // still be empty at the end.
        RxJavaPlugins.setErrorHandler(crashes::add);
        open("remind-create-empty");
        // Each finish tap with a missing field raises one toast; the expected order is content,
        // then type, then address.
        finishExpecting("请输入提醒内容！");
        fill(R.id.et_remind_create_remindContent, "买菜");
        finishExpecting("请选择提醒类型！");
        pickType(0);
        finishExpecting("请输入提醒地址！");

        // Blank content passes the screen's check; the server rejects it and the screen stays.
        fill(R.id.et_remind_create_remindContent, "  ");
        fill(R.id.et_remind_create_remindAddress, "菜场");
        screen.findViewById(R.id.actv_remind_create_finishBtn).performClick();
        // After the rejected reply the type dialog must still open and accept a row, the activity
        // must not be finishing, and no RxJava error may have reached the handler.
        pickType(1);
        assertFalse(screen.isFinishing());
        assertEquals(List.of(), crashes);
    }

    /**
     * Starts the server, logs in so CommonUtils holds credentials for this openid, then builds the
     * activity through setup (create, start, resume).
     */
    private void open(String openid) {
        TestServers.start();
        TestServers.login(RuntimeEnvironment.getApplication(), openid);
        screen = Robolectric.buildActivity(RemindCreateActivity.class).setup().get();
    }

    private void pickType(int row) {
        // Remembered so the wait below can tell a newly shown dialog from one left over by an
        // earlier step; it may be null on the first call.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.actv_remind_create_remindType).performClick();
        TestServers.await("type dialog", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the RecyclerView lay out its rows; before that
        // getChildAt(row) can return null.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) dialog.findViewById(R.id.rv_dialog_remind_type_content)).getChildAt(row).performClick();
        // The chosen row is committed only by the dialog's confirm button.
        dialog.findViewById(R.id.actv_remind_type_dialog_conformBtn).performClick();
    }

    private void finishExpecting(String toast) {
        screen.findViewById(R.id.actv_remind_create_finishBtn).performClick();
        // Compares with the latest toast only, which works because each expected text differs from
        // the one before it.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void fill(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Returns the current text of any TextView or subclass by id, including the buttons checked in
     * the first test.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
