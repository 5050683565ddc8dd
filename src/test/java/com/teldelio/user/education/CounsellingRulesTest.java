/*
 * Checks two rules of the counselling screens: a robot with no reports gets a message and no retry
 * button, and record lists load in pages of 15. The paging test seeds seventeen records through
 * the test server and then drives the detail screen's pull-up and pull-down handlers directly. It
 * follows the report's keyword tag into the keyword screen and pages that list the same way. Each
 * step waits for the adapter count, because every page arrives in an asynchronous reply.
 */
package com.teldelio.user.education;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.ChatKeyWordActivity;
import com.teldelio.user.ui.PsychoanalyticDetailActivity;
import com.teldelio.user.ui.PsychoanalyticListActivity;
import com.teldelio.user.view.commonview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.EducationCalls;

import static org.junit.Assert.assertEquals;

/** The rules the counselling screens rest on: no reports yet, and records paged 15 at a time. */
@RunWith(RobolectricTestRunner.class)
public class CounsellingRulesTest extends EducationTestBase {

    @Test
    public void noReportsYetSaysSoAndHidesTheRetry() {
        NRobotBean robot = logInAndPickRobot();
        PsychoanalyticListActivity list = start(PsychoanalyticListActivity.class,
                new Intent(context, PsychoanalyticListActivity.class).putExtra("robot_obj", robot));
        // Waits for the empty-list toast, which only shows once the empty reply has arrived.
        waitFor(() -> "暂无音频资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无音频资源", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_data)).getAdapter().getCount());
        // With no reports, the retry button is hidden, not just disabled.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.btn_robots_network_refresh).getVisibility());
    }

    @Test
    public void recordsComeFifteenAPageAndThePullAppendsTheNext() {
        EducationCalls calls = EducationCalls.of(server);
        // Seventeen records, numbered 1 to 17 in the user text, so that one full page of 15 leaves
        // 2 for the second page.
        for (int i = 1; i <= 17; i++) {
            calls.heard(EGG, String.format("2026-11-%02d 18:00:00", i), "第" + i + "句", "好的", "2", "开心");
        }
        NRobotBean robot = logInAndPickRobot();
        PsychoanalyticDetailActivity detail = start(PsychoanalyticDetailActivity.class, new Intent(context, PsychoanalyticDetailActivity.class)
                .putExtra("robot_obj", robot).putExtra("reportId", EGG + "-2026-11").putExtra("title", "报告"));
        ListView records = detail.findViewById(R.id.lv_data);
        // The first page holds 15 of the 17 records.
        waitFor(() -> records.getAdapter().getCount() == 15);
        assertEquals(15, records.getAdapter().getCount());
        // Calls the pull-up handler directly; it appends the next page, so 15 plus 2 gives 17.
        detail.onFooterRefresh((PullToRefreshView) detail.findViewById(R.id.ptv_refresh_view));
        waitFor(() -> records.getAdapter().getCount() == 17);
        // The 17th record sits last, so the appended page follows the first in the same order.
        assertEquals("第17句", rows(records, R.id.tv_user).get(16));
        // A pull down starts again from the first page, in place of what was shown.
        detail.onHeaderRefresh((PullToRefreshView) detail.findViewById(R.id.ptv_refresh_view));
        // The pull-down reloads page one in place of the 17 rows, so the count falls back to 15.
        waitFor(() -> records.getAdapter().getCount() == 15);
        assertEquals("第1句", rows(records, R.id.tv_user).get(0));

        // The keyword screen: a page past the end says it is the last. Its tag comes with the report.
        android.view.ViewGroup tags = detail.findViewById(R.id.fl_comment);
        // The keyword tag is added from the report's reply, so the test waits for it before
        // clicking.
        waitFor(() -> tags.getChildCount() == 1);
        click(tags.getChildAt(0));
        // The keyword screen is started from the intent that the detail screen fired when the tag
        // was clicked.
        ChatKeyWordActivity keyword = start(ChatKeyWordActivity.class, opened(detail, ChatKeyWordActivity.class));
        ListView voices = keyword.findViewById(R.id.lv_data);
        waitFor(() -> voices.getAdapter().getCount() == 15);
        keyword.onFooterRefresh((PullToRefreshView) keyword.findViewById(R.id.ptv_refresh_view));
        waitFor(() -> voices.getAdapter().getCount() == 17);
        // A third pull asks for a page past the 17 records; the count must stay at 17 and the
        // last-page hint must show.
        keyword.onFooterRefresh((PullToRefreshView) keyword.findViewById(R.id.ptv_refresh_view));
        String last = keyword.getString(R.string.list_data_last_paging_hint);
        waitFor(() -> last.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(last, ShadowToast.getTextOfLatestToast());
        assertEquals(17, voices.getAdapter().getCount());
    }
}
