/*
 * Tests the reminder search screen against the TestServers backend: reminders are created straight
 * through the API for a logged-in openid, then the screen is searched by keyword and by type. DAY,
 * one day ahead, is both the send date given to the server and the date expected in every result
 * row. row joins one result's title and content text so a whole row can be compared as one string.
 */
package com.soldalix.wheatcalendar.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.retrofit.RetrofitClient;
import com.soldalix.wheatcalendar.view.adapter.RemindTypeAdapter;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemindSearchActivityTest {
    /**
     * Computed once when the class loads, so add and the assertions use the same date.
     */
    private static final LocalDate DAY = LocalDate.now().plusDays(1);
    private RemindSearchActivity screen;

    @Test
    public void findsByKeywordAndByType() {
        open("remind-search-find");
        add("1", "妈妈生日");
        add("3", "交房租");
        add("1", "爸爸生日");
        RecyclerView types = screen.findViewById(R.id.rv_remind_search_indicator_content);
        // The type indicator list fills its adapter with three entries even though the list itself
        // stays GONE.
        TestServers.await("types", () -> types.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, types.getVisibility());

        RecyclerView results = screen.findViewById(R.id.rv_remind_search_detailContent);
        ((EditText) screen.findViewById(R.id.et_remind_search_input_searchContent)).setText("生日");
        screen.findViewById(R.id.actv_remind_search_searchBtn).performClick();
        // The keyword matches two of the three reminders; they are expected in the order they were
        // created.
        TestServers.await("keyword results", () -> results.getChildCount() == 2);
        assertEquals("妈妈生日 " + DAY + ", 爸爸生日 " + DAY, row(results, 0) + ", " + row(results, 1));

        // The type row is hidden, so no user can tap it: its click listener is called as a tap would.
        RemindTypeAdapter adapter = (RemindTypeAdapter) types.getAdapter();
        // Position 2 in the type adapter must yield only the reminder created with type "3".
        adapter.getOnItemClickListener().onItemClick(adapter, types, 2);
        TestServers.await("type results", () -> results.getChildCount() == 1);
        assertEquals("交房租 " + DAY, row(results, 0));
    }

    @Test
    public void emptyKeywordAsksForInput() {
        open("remind-search-empty");
        screen.findViewById(R.id.actv_remind_search_searchBtn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each test logs in with its own openid so reminders from the other test do not appear in its
     * results.
     */
    private void open(String openid) {
        TestServers.start();
        TestServers.login(RuntimeEnvironment.getApplication(), openid);
        screen = Robolectric.buildActivity(RemindSearchActivity.class).setup().get();
    }

    private static void add(String type, String content) {
        // Send time is 09:00 local on DAY in epoch seconds, passed to the server as a string.
        long sendTime = DAY.atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        // blockingFirst makes each creation finish before the next call and before the screen is
        // searched.
        RetrofitClient.getInstance().getApiServer().createSchedule(CommonUtils.CUR_AUTH_ID, CommonUtils.CUR_TOKEN,
                String.valueOf(CommonUtils.CUR_USERID), String.valueOf(sendTime), type, content, "家", "").blockingFirst();
    }

    /**
     * i is a child-view index, so only rows already laid out can be read.
     */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tv_item_remind_search_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_item_remind_search_content)).getText();
    }
}
