/*
 * Checks ConstellationActivity against the weather stub server. Opened with curConstellation, the
 * screen shows the sign and its date range, requests the sign's fortune, fills five pages (today,
 * tomorrow, week, month, year) and sets the sign as its result. assertShows fetches the same reply
 * through WeatherRetrofitClient and compares the screen with it field by field. The expected
 * values therefore come from the server's reply rather than being written into the test.
 */
package com.soldalix.wheatcalendar.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.TestServers;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationCallbackData;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.retrofit.WeatherRetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 13: the horoscope screen against the weather stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConstellationActivityTest {
    private ConstellationActivity screen;
    /**
     * The decor view, used to read fields anywhere in the window, including inside the pages.
     */
    private View root;

    @Before
    public void setUp() {
        TestServers.start();
        screen = Robolectric.buildActivity(ConstellationActivity.class,
                new Intent().putExtra("curConstellation", "天秤座")).setup().get();
        root = screen.getWindow().getDecorView();
        assertEquals("天秤座", text(root, R.id.tv_fortune_constellation_content));
        assertEquals("9.23-10.23", text(root, R.id.tv_fortune_constellation_time_content));
        // The result intent appearing is taken as the sign that the first reply was handled.
        TestServers.await("the reply", () -> shadowOf(screen).getResultIntent() != null);
    }

    @Test
    public void showsTheSignOnFivePagesAndHandsItBack() {
        // The indicator's children are the page titles, joined with a trailing space for a single
        // comparison.
        ViewGroup titles = screen.findViewById(R.id.vpi_fortune_content);
        String shown = "";
        for (int i = 0; i < titles.getChildCount(); i++) {
            shown += ((TextView) titles.getChildAt(i)).getText() + " ";
        }
        assertEquals("今天 明天 本周 本月 年度 ", shown);
        assertShows("天秤座", "9.23-10.23");
    }

    @Test
    public void switchingSignThroughTheDialogShowsAndHandsBackTheNewSign() {
        // A reply without a colour hides the colour block; the next reply with one shows it again.
        screen.statusChange(2000, "xzys", new Gson().fromJson(
                "{\"data\":{\"name\":\"天秤座\",\"all\":\"70%\",\"summary\":\"平稳\"}}", ConstellationCallbackData.class));
        assertEquals(View.GONE, screen.view_today.findViewById(R.id.cl_item_fortune_sub_content).getVisibility());

        screen.findViewById(R.id.tv_fortune_switch_constellation_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_Constellation_content);
        ListAdapter signs = grid.getAdapter();
        for (int i = 0; i < signs.getCount(); i++) {
            TextView name = signs.getView(i, null, grid).findViewById(R.id.tv_item_gv_constellationName);
            // The sign the screen was opened with, 天秤座, sits at index 6 and is drawn in white;
            // every other name is drawn in the gray line colour.
            assertEquals(UiUtils.getColor(i == 6 ? R.color.white : R.color.AlmanacView_gray_line), name.getCurrentTextColor());
        }

        // Clicking index 4 picks 狮子座. The dialog closes, and a new request brings that sign and
        // its range 7.23-8.22.
        grid.performItemClick(signs.getView(4, null, grid), 4, 4);
        assertFalse(dialog.isShowing());
        TestServers.await("狮子座", () -> "狮子座".equals(text(root, R.id.tv_fortune_constellation_content)));
        assertShows("狮子座", "7.23-8.22");
    }

    /** Range, stars (score / 20 of them lit), the pages' lists and colour/number/friend, the result. */
    private void assertShows(String sign, String range) {
        ConstellationCallbackData.DataBean data = WeatherRetrofitClient.getInstance().getApiServer()
                .getXzys(sign).blockingFirst().getData();
        assertEquals(range, text(root, R.id.tv_fortune_constellation_time_content));
        ViewGroup stars = screen.findViewById(R.id.ll_fortune_totalFortune_content);
        // A score such as "70%" loses its percent sign and is divided by 20 in integer division:
        // 70 / 20 = 3 lit stars, with the other two drawn as frames.
        int lit = Integer.parseInt(data.getAll().replace("%", "")) / 20;
        assertEquals(5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i < lit ? R.drawable.ic_star_light : R.drawable.ic_star_frame,
                    shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        String summary = "综合运势:" + data.getSummary() + "|";
        String four = "健康:" + data.getHealth() + "|恋情:" + data.getLove() + "|财运:" + data.getMoney() + "|工作:" + data.getWork() + "|";
        View[] pages = {screen.view_today, screen.view_tomorrow, screen.view_week, screen.view_month, screen.view_year};
        // Entries exist for the first four pages only. Today and tomorrow show just the summary
        // row, the week page shows health, love, money and work, and the month page shows all five
        // rows.
        String[] lists = {summary, summary, four, summary + four};
        for (int p = 0; p < 5; p++) {
            if (p < 4) { // the year page's empty list is left unchecked
                assertEquals(lists[p], rows(pages[p].findViewById(R.id.lv_fortune_list)));
            }
            // Every page, the year page included, shows the colour block again after the earlier
            // reply without a colour.
            assertEquals(View.VISIBLE, pages[p].findViewById(R.id.cl_item_fortune_sub_content).getVisibility());
            assertEquals(data.getColor(), text(pages[p], R.id.tv_item_fortune_sub_fortuneColor_Content));
            assertEquals(String.valueOf(data.getNumber()), text(pages[p], R.id.tv_item_fortune_sub_fortuneNumber_Content));
            assertEquals(data.getQFriend(), text(pages[p], R.id.tv_item_fortune_sub_speedConstellation_Content));
        }
        // RESULT_OK carries the sign now shown, so the caller receives the sign the user switched
        // to.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(sign, shadowOf(screen).getResultIntent().getStringExtra("curConstellation"));
    }

    /**
     * Builds each row through the adapter rather than reading laid-out children, so rows that are
     * off screen are included too. Each row is written as label:content|.
     */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.tv_item_fortune_label)).append(':').append(text(row, R.id.tv_item_fortune_content)).append('|');
        }
        return rows.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
