/*
 * Exercises the teacher's homework screens against the test server. Homework is posted straight to
 * the backend. The message list, the inspection records, a student's result and the weekly
 * statistics are then opened by clicks and checked. Two tests reach the homework screen through
 * the class web page's bridge. The statistics test instead logs in, writes teacher info to the
 * preferences and starts the screen directly.
 */
package com.teldelio.user.homework;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.StudentHWResultActivity;
import com.teldelio.user.ui.THomeworkMsgActivity;
import com.teldelio.user.ui.TInspectRecordActivity;
import com.teldelio.user.ui.TInspectRecordDetailActivity;
import com.teldelio.user.ui.TStudentInspectRecordDetailActivity;
import com.teldelio.user.ui.THomeworkStatisticsActivity;
import com.teldelio.user.ui.TInspectHomeworkActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * Job 2, the teacher's side: the class chosen as the class screen keeps it in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeworkTest extends HomeworkTestBase {

    /** The teacher's homework page as the class's web page opens it. */
    TInspectHomeworkActivity teacherHomework() {
        // The bridge method is called directly, and next returns the homework screen it opened.
        EggWebviewActivity web = classPage();
        page(web).jumpToNativeTeacherHomeworkPage();
        return next(web, TInspectHomeworkActivity.class);
    }

    /** Today's homework of the class for 小红 alone, one item (1-1). */
    void setHomework() throws Exception {
        // Posts to class 1 by teacher 1, arranged today, for student 32 only, with wholeclass 0.
        // homeworkList is JSON inside a JSON string, hence the double escaping. The date is
        // formatted as yyyy-MM-dd in the default time zone.
        post("userctrlegg", "teacherSubmitHomework", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey() + "\",\"classid\":\"1\",\"teacherid\":\"1\",\"course\":\"语文\",\"arrangetime\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "\",\"studentids\":\"32\",\"wholeclass\":\"0\",\"homeworkList\":\"[{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"读课文\\\"}]\"}");
    }

    /**
     * Reads the name at a position of the detail's student grid, building the row with a null
     * convertView so no layout pass is needed.
     */
    static String student(TInspectRecordDetailActivity detail, int position) {
        GridView names = detail.findViewById(R.id.gv_name);
        return ((TextView) names.getAdapter().getView(position, null, names).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void aMessageOpensItsHomework() throws Exception {
        TInspectHomeworkActivity home = teacherHomework();
        // The homework is posted after the homework screen is open; the message list opened below
        // loads it.
        setHomework();
        click(home.findViewById(R.id.tv_message));
        THomeworkMsgActivity messages = next(home, THomeworkMsgActivity.class);
        ListView list = messages.findViewById(R.id.lv_datas);
        // The list fills asynchronously, so the wait needs both an adapter and at least one row
        // before row 0 is clicked.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        click(row(list, 0));
        TInspectRecordDetailActivity detail = next(messages, TInspectRecordDetailActivity.class);
        assertEquals("语文", text(detail, R.id.tv_subject));
        assertEquals("小红", student(detail, 0));
    }

    @Test
    public void aRecordShowsItsStudentsAndACheckedOneOpensTheirResult() throws Exception {
        TInspectHomeworkActivity home = teacherHomework();
        setHomework();
        // Marks item 1-1 checked for student 32 with a result text before the records screen
        // loads.
        server.homeworkChecked("1-1", "32", "读完了");
        click(home.findViewById(R.id.btn_inspect_record));
        TInspectRecordActivity records = next(home, TInspectRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_datas);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        click(row(list, 0));
        TInspectRecordDetailActivity detail = next(records, TInspectRecordDetailActivity.class);
        // One name in the grid matches the single student id the homework was set for.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_name)).getCount());
        assertEquals("小红", student(detail, 0));
        click(detail.findViewById(R.id.rl_check));
        StudentHWResultActivity result = next(detail, StudentHWResultActivity.class);
        // Row 0 is the only student, and its status shows the check made above.
        View checked = row((ListView) result.findViewById(R.id.lv_student), 0);
        assertEquals("已检查", ((TextView) checked.findViewById(R.id.tv_status)).getText().toString());
        click(checked);
        TStudentInspectRecordDetailActivity work = next(result, TStudentInspectRecordDetailActivity.class);
        // The expected text keeps the screen's label and the two spaces before the result.
        assertEquals("结果：  读完了", text(work, R.id.tv_result));

        // Returns to the homework screen for the statistics. With one item checked for one
        // student, the rate is 100%.
        click(home.findViewById(R.id.btn_statistics));
        TextView rate = next(home, THomeworkStatisticsActivity.class).findViewById(R.id.completion_rate);
        // The .0% suffix appears only once the statistics have loaded, so the exact text is
        // compared after it.
        waitFor(() -> rate.getText().toString().endsWith(".0%"));
        assertEquals("完成率:100.0%", rate.getText().toString());
    }

    @Test
    public void statisticsSumTheClassWeek() throws Exception {
        logIn();
        // Class id 7 and teacher id 3 here match the classid and teacherid posted below.
        UserPrefs.getInstance().setTeacherInfo("{\"id\":7,\"teacherId\":3,\"teacherName\":\"王老师\",\"studentList\":[]}");
        String key = UserPrefs.getInstance().getLoginKey();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Two items for students 31 and 32, with no wholeclass field sent.
        post("userctrlegg", "teacherSubmitHomework", "{\"loginkey\":\"" + key + "\",\"classid\":\"7\",\"teacherid\":\"3\",\"course\":\"语文\",\"arrangetime\":\""
                + today + "\",\"studentids\":\"31,32\",\"homeworkList\":\"[{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"读课文\\\"},{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"写生字\\\"}]\"}");
        // Only student 32's first item is checked, so 1 of the 4 item-student pairs counts as
        // done.
        server.homeworkChecked("1-1", "32", "读完了");
        // The detail id joins the item id 1-1 with student 32, and that detail gets a score of 4.
        post("userctrlegg", "teacherSubmitScore", "{\"loginkey\":\"" + key + "\",\"detailid\":\"1-1-32\",\"score\":\"4\"}");

        // The robot extra is put as an explicit null, cast to Serializable to choose that putExtra
        // overload.
        TInspectHomeworkActivity home = start(TInspectHomeworkActivity.class,
                new Intent(context, TInspectHomeworkActivity.class).putExtra("robot_obj", (java.io.Serializable) null));
        click(home.findViewById(R.id.btn_statistics));
        THomeworkStatisticsActivity stats = next(home, THomeworkStatisticsActivity.class);
        TextView average = stats.findViewById(R.id.tv_average);
        // Waits for the loaded average, whose text starts with 0. once the score is counted.
        waitFor(() -> average.getText().toString().startsWith("平均分：0."));
        // two items for each of two students, one checked; the score total 4 over the week's 7 records
        assertEquals("完成率:25.0%", ((TextView) stats.findViewById(R.id.completion_rate)).getText().toString());
        // 4 / 7 = 0.5714…, shown to two decimals.
        assertEquals("平均分：0.57", average.getText().toString());
    }
}
