/*
 * Seeds four heard exchanges for the robot on the backend, logs the owner in through the form, and
 * then walks the counselling screens in turn. The screens are the monthly report list, one
 * report's keyword tags with its records and tag filter, and the keyword screen. Each later screen
 * is started with the intent taken from the screen before it. Each check first waits, because the
 * rows only fill once the backend answers.
 */
package com.teldelio.user.education;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.ChatKeyWordActivity;
import com.teldelio.user.ui.PsychoanalyticDetailActivity;
import com.teldelio.user.ui.PsychoanalyticListActivity;
import com.teldelio.user.view.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.EducationCalls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The counselling reports: the list, a report with its keyword tags and records, a keyword's records. */
@RunWith(RobolectricTestRunner.class)
public class CounsellingTest extends EducationTestBase {

    @Test
    public void reportListDetailAndKeywordRecords() {
        EducationCalls calls = EducationCalls.of(server);
        // One October record and three November ones. The last argument is the keyword and the one
        // before it the type, so November holds 作业 twice and 同学 once.
        calls.heard(EGG, "2026-10-03 18:00:00", "我今天考试考得好", "真棒", "1", "考试");
        calls.heard(EGG, "2026-11-02 19:00:00", "我不想写作业", "先休息一下再写吧", "1", "作业");
        calls.heard(EGG, "2026-11-05 20:00:00", "作业太多了", "我们一起分成小块来做", "1", "作业");
        calls.heard(EGG, "2026-11-06 08:00:00", "我和同学吵架了", "说说发生了什么", "3", "同学");
        NRobotBean robot = logInAndPickRobot();

        // The caller (the more-functions entry) hands the robot on.
        PsychoanalyticListActivity list = start(PsychoanalyticListActivity.class,
                new android.content.Intent(context, PsychoanalyticListActivity.class).putExtra("robot_obj", robot));
        ListView reports = list.findViewById(R.id.lv_data);
        waitFor(() -> reports.getAdapter().getCount() == 2);
        // There is one report per month with records, newest first. The tv_no numbers count rows
        // from the top, not months.
        assertEquals(Arrays.asList("2026年11月心理分析报告", "2026年10月心理分析报告"), rows(reports, R.id.tv_name));
        assertEquals(Arrays.asList("01", "02"), rows(reports, R.id.tv_no));

        shadowOf(reports).performItemClick(0);
        PsychoanalyticDetailActivity detail = start(PsychoanalyticDetailActivity.class, opened(list, PsychoanalyticDetailActivity.class));
        // November gets two tags, each labelled with its record count. October's 考试 is absent, so
        // a report covers its own month only. Its date is the month's first day.
        waitFor(() -> ((FlowLayout) detail.findViewById(R.id.fl_comment)).getChildCount() == 2);
        assertEquals("报告日期：2026-11-01", text(detail, R.id.tv_date));
        FlowLayout tags = detail.findViewById(R.id.fl_comment);
        assertEquals("作业(2)", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("同学(1)", ((TextView) tags.getChildAt(1)).getText().toString());
        // The tag spinner starts at "全部": the month's records, all tags.
        Spinner types = detail.findViewById(R.id.sp_chat_type);
        waitFor(() -> types.getAdapter().getCount() == 4);
        ListView records = detail.findViewById(R.id.lv_data);
        waitFor(() -> records.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("我不想写作业", "作业太多了", "我和同学吵架了"), rows(records, R.id.tv_user));
        // Picking the tag 社交 shows its records only.
        types.setSelection(3, false);
        // Position 3 is expected to leave only the record seeded with type "3", the 同学 exchange,
        // which is checked by its robot reply.
        waitFor(() -> records.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("说说发生了什么"), rows(records, R.id.tv_robot));

        // Tapping the 作业 tag opens the keyword screen on that keyword. It shows its two records
        // and the same two tags to switch between.
        click(tags.getChildAt(0));
        ChatKeyWordActivity keyword = start(ChatKeyWordActivity.class, opened(detail, ChatKeyWordActivity.class));
        ListView voices = keyword.findViewById(R.id.lv_data);
        waitFor(() -> voices.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("我不想写作业", "作业太多了"), rows(voices, R.id.tv_user));
        FlowLayout words = keyword.findViewById(R.id.fl_comment);
        assertEquals(2, words.getChildCount());
        // Tapping the other tag shows that keyword's records.
        click(words.getChildAt(1));
        waitFor(() -> voices.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("我和同学吵架了"), rows(voices, R.id.tv_user));
    }
}
