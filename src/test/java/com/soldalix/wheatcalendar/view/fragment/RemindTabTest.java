/*
 * Tests the reminder tab of MainActivity against TestServers: reminders are created through the
 * API for a logged-in openid, then the tab's list, detail dialog, delete, add and search buttons
 * are checked. Without a login the tab opens WXLoginActivity, does not reopen it after a cancel,
 * and loads the list after RESULT_OK. openTab builds a fresh MainActivity, selects tab index 2 and
 * keeps the list for each check.
 */
package com.soldalix.wheatcalendar.view.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;
import com.soldalix.wheatcalendar.view.activity.MainActivity;
import com.soldalix.wheatcalendar.view.activity.RemindCreateActivity;
import com.soldalix.wheatcalendar.view.activity.RemindSearchActivity;
import com.soldalix.wheatcalendar.view.activity.WXLoginActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemindTabTest {
    /**
     * Start of tomorrow minus 60 seconds is 23:59 tonight in epoch seconds; adding 36000 (ten
     * hours) gives 09:59 tomorrow.
     */
    private static final long TONIGHT = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 60;
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServers.start();
    }

    @Test
    public void listsShowsAndDeletesReminders() {
        TestServers.login(RuntimeEnvironment.getApplication(), "remind-tab-list");
        // Type "1" is shown as 生日 in the detail dialog.
        add(TONIGHT, "1", "生日聚会", "家", "带蛋糕");
        add(TONIGHT + 36000, "3", "交房租", "银行", "月底前");
        openTab();
        TestServers.await("two rows", () -> list.getChildCount() == 2);
        // The empty-state view is hidden once rows exist.
        assertEquals(View.GONE, main.findViewById(R.id.include_remind_empty).getVisibility());
        View today = list.getChildAt(0);
        // Today's reminder must come first, with its time and date split into separate views.
        assertEquals("生日聚会 带蛋糕 23:59 " + LocalDate.now(), text(today, R.id.tv_item_remind_title) + " "
                + text(today, R.id.tv_item_remind_content) + " " + text(today, R.id.tv_item_remind_time) + " " + text(today, R.id.tv_item_remind_date));
        assertEquals("交房租 " + LocalDate.now().plusDays(1), text(list.getChildAt(1), R.id.tv_item_remind_title) + " " + text(list.getChildAt(1), R.id.tv_item_remind_date));

        today.performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping a row opens a detail dialog showing title, type, address, remark and time.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = dialog.getWindow().getDecorView();
        assertEquals("生日聚会 生日 家 带蛋糕", text(d, R.id.actv_remind_content_dialog_title) + " " + text(d, R.id.tv_remind_content_dialog_typeContent)
                + " " + text(d, R.id.tv_remind_content_dialog_addressContent) + " " + text(d, R.id.tv_remind_content_dialog_remarkContent));
        assertTrue(text(d, R.id.tv_remind_content_dialog_timeContent).startsWith(LocalDate.now().toString()));
        d.findViewById(R.id.actv_remind_content_dialog_deleteBtn).performClick();
        list.getChildAt(1).performClick(); // the other row opened before the reply: the deleted one still goes
        // Polls the adapter, not the views, because the row disappears only after the server's
        // delete reply.
        TestServers.await("row deleted", () -> list.getAdapter().getItemCount() == 1);
        // Idling lets the list lay out again so child 0 is the remaining row.
        shadowOf(getMainLooper()).idle();
        assertEquals("交房租", text(list.getChildAt(0), R.id.tv_item_remind_title));

        // Both add buttons open the new-reminder screen; its RESULT_OK reloads the list.
        main.findViewById(R.id.iv_remind_addBtn).performClick();
        assertEquals(RemindCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_right_btn).performClick();
        // This intent is kept so a result can be delivered for it below.
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(RemindCreateActivity.class.getName(), create.getComponent().getClassName());
        // Created directly on the server before the result, so the reload must find two items.
        add(TONIGHT, "2", "结婚纪念日", "", "");
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, null);
        TestServers.await("reloaded", () -> list.getAdapter().getItemCount() == 2);

        // The top bar's left button opens the search screen.
        main.findViewById(R.id.iv_back_btn).performClick();
        assertEquals(RemindSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginOpensLoginAndLoadsAfterIt() {
        openTab();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), login.getComponent().getClassName());
        // Backing out of it returns to the tab, which does not open it again.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A pause and resume must not start the login screen again.
        screen.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A freshly built MainActivity asks for login again.
        openTab();
        login = shadowOf(main).getNextStartedActivity();
        assertEquals(WXLoginActivity.class.getName(), login.getComponent().getClassName());
        // Login happens after the tab opened, so the list can only appear through the RESULT_OK
        // reload.
        TestServers.login(RuntimeEnvironment.getApplication(), "remind-tab-guest");
        add(TONIGHT, "3", "取快递", "驿站", "");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        TestServers.await("list after login", () -> list.getChildCount() == 1);
        assertEquals("取快递", text(list.getChildAt(0), R.id.tv_item_remind_title));
    }

    private void openTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        ((TabLayout) main.findViewById(R.id.tl_main_bottom_bar)).getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        list = main.findViewById(R.id.rv_remind_content);
    }

    /**
     * Creates a reminder for the logged-in user with send time in epoch seconds; blockingFirst
     * waits for the server's reply.
     */
    private static void add(long sendTime, String type, String content, String area, String note) {
        RetrofitClient.getInstance().getApiServer().createSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN,
                String.valueOf(CommonUtils.CUR_USERID), String.valueOf(sendTime), type, content, area, note).blockingFirst();
    }

    /**
     * Reads a TextView's text under any root, used for list rows and for the dialog's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
