/*
 * Robolectric tests of the rules that the homework screens rest on, each running against the fresh
 * backend and bound robot that HomeworkTestBase sets up before every test. The week-paging test
 * posts homework arranged seven days ago, pages back to that week and checks the days shown and
 * the list, then pages forward to an empty week. The statistics test opens a teacher's sums with
 * no tasks set. The task-editor tests share newTask, pick and savedTask, which open a new task,
 * open its student picker, and save the task and read it back from the backend. They check the
 * picker's marks, whole-class sending, and the fields that an action task stores.
 */
package com.teldelio.user.homework;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldelio.user.R;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.ui.EggActionActivity;
import com.teldelio.user.ui.InspectHomeworkActivity;
import com.teldelio.user.ui.PlanHomeworkActivity;
import com.teldelio.user.ui.TInspectHomeworkActivity;
import com.teldelio.user.ui.THomeworkStatisticsActivity;
import com.teldelio.user.ui.TaskEditActivity;
import com.teldelio.user.ui.TaskStudentSelectActivity;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the homework jobs rest on: the week the plan shows, the teacher's sums over nothing
 * set, and the students and content a task is sent to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRulesTest extends HomeworkTestBase {
    /**
     * The teacher info JSON that newTask and the statistics test store: class 7 with students 31
     * and 32, which a whole-class task sends to as "31,32".
     */
    static final String CLASS = "{\"id\":7,\"teacherId\":3,\"teacherName\":\"王老师\",\"studentList\":"
            + "[{\"id\":31,\"studentname\":\"小明\"},{\"id\":32,\"studentname\":\"小红\"}]}";

    @Test
    public void weekPagingShowsMondayToSundayAndThatDaysHomework() throws Exception {
        InspectHomeworkActivity home = start(InspectHomeworkActivity.class,
                new Intent(context, InspectHomeworkActivity.class).putExtra("robot_obj", logIn()));
        // Exactly 7 days of milliseconds back, so the date falls in the Monday-to-Sunday week
        // before the current one, which one press of the back arrow reaches.
        String weekAgo = DateUtils.dateFormat.format(new Date(System.currentTimeMillis() - 7 * 86400000L));
        // homeworkList is a JSON string inside the JSON body, hence the escaped quotes; it decodes
        // to one item with checkmode "1" and content 口算.
        post("userctrlegg", "submitHomework", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey() + "\",\"eggid\":\"" + EGG
                + "\",\"course\":\"数学\",\"arrangetime\":\"" + weekAgo + "\",\"homeworkList\":\"[{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"口算\\\"}]\"}");
        click(home.findViewById(R.id.btn_week_plan));
        PlanHomeworkActivity plan = next(home, PlanHomeworkActivity.class);
        ListView list = plan.findViewById(R.id.lv_datas);
        // this week comes in two answers (the day checked, the week shown): both in before paging back
        waitForReplies();
        click(plan.findViewById(R.id.iv_pre_week));
        // The adapter can still be null until the earlier week's reply arrives.
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        assertEquals("口算", ((HomeworkBean) list.getItemAtPosition(0)).getDetailData().get(0).getContent());
        // The first day cell keeps its date as a formatted string in its tag.
        Date monday = DateUtils.dateFormat.parse((String) plan.findViewById(R.id.tv_one).getTag());
        // The first date that getWeekDates returns for the arranged day must be the week's Monday
        // shown.
        assertEquals(DateUtils.getWeekDates(DateUtils.dateFormat.parse(weekAgo)).get(0), monday);
        // The seventh cell's tag is Monday plus 6 days, so the week shown spans Monday to Sunday.
        assertEquals(DateUtils.dateFormat.format(new Date(monday.getTime() + 6 * 86400000L)), plan.findViewById(R.id.tv_seven).getTag());
        click(plan.findViewById(R.id.iv_next_week));
        // Nothing was arranged for the current week, so paging forward empties the list.
        waitFor(() -> list.getCount() == 0);
        assertEquals(0, list.getCount());
    }

    @Test
    public void teacherSumsOverNothingSetShowZeros() {
        logIn();
        // Stored after logging in, and before the screen starts, so the teacher's screens read
        // this class.
        UserPrefs.getInstance().setTeacherInfo(CLASS);
        TInspectHomeworkActivity home = start(TInspectHomeworkActivity.class, new Intent(context, TInspectHomeworkActivity.class));
        click(home.findViewById(R.id.btn_statistics));
        THomeworkStatisticsActivity stats = next(home, THomeworkStatisticsActivity.class);
        TextView average = stats.findViewById(R.id.tv_average);
        // The prefix shows that the statistics reply has been handled before the values are read.
        waitFor(() -> average.getText().toString().startsWith("平均分："));
        assertEquals("完成率:0%", ((TextView) stats.findViewById(R.id.completion_rate)).getText().toString());
        // With no tasks set, both sums show 0 rather than failing on a division by zero count.
        assertEquals("平均分：0", average.getText().toString());
    }

    TaskEditActivity newTask() {
        logIn();
        UserPrefs.getInstance().setTeacherInfo(CLASS);
        // An empty taskId opens the editor for a new task.
        return start(TaskEditActivity.class, new Intent(context, TaskEditActivity.class).putExtra("taskId", ""));
    }

    JsonObject savedTask(TaskEditActivity edit) throws Exception {
        click(edit.findViewById(R.id.b_save));
        // The editor finishes only after its save is handled, so waiting for that comes before
        // reading the task back.
        waitFor(edit::isFinishing);
        // The task is read as id 1, which relies on each test saving at most one task on its fresh
        // backend.
        return post("userctrlegg", "getTaskInfo", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey() + "\",\"id\":\"1\"}")
                .getAsJsonObject("data");
    }

    /** The student picker as the task editor's add button opens it. */
    TaskStudentSelectActivity pick(TaskEditActivity edit) {
        click(edit.findViewById(R.id.iv_add));
        // Robolectric records the picker's intent without launching it, so the test starts the
        // picker from that intent.
        return start(TaskStudentSelectActivity.class, opened(edit, TaskStudentSelectActivity.class));
    }

    /**
     * A child view, by id, of the student row at the given position.
     */
    static View row(TaskStudentSelectActivity pick, int position, int id) {
        ListView list = pick.findViewById(R.id.lv_student);
        return row(list, position).findViewById(id);
    }

    @Test
    public void studentsPickedOnceAreMarkedAndAWholeClassTaskGoesToEveryStudent() throws Exception {
        TaskEditActivity edit = newTask();
        TaskStudentSelectActivity pick = pick(edit);
        click(row(pick, 0, R.id.iv_add));
        // Adding a student shows its state mark and hides its add button.
        assertEquals(View.VISIBLE, row(pick, 0, R.id.tv_state).getVisibility());
        assertEquals(View.GONE, row(pick, 0, R.id.iv_add).getVisibility());
        GridView picked = pick.findViewById(R.id.gv_selected);
        // Removing the student from the picked grid brings back the row's add button.
        click(row(picked, 0).findViewById(R.id.iv_delete));
        assertEquals(View.VISIBLE, row(pick, 0, R.id.iv_add).getVisibility());
        // The back area finishes the picker with nobody picked.
        click(pick.findViewById(R.id.rly_left));
        assertTrue(pick.isFinishing());

        click(edit.findViewById(R.id.b_save));
        // With no student picked and the whole-class switch off, saving shows this toast instead
        // of finishing.
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());
        ((android.widget.Switch) edit.findViewById(R.id.switch_all)).setChecked(true);
        // Whole class hides the student section, whose ids then come from the class roster.
        assertFalse(edit.findViewById(R.id.ll_student).isShown());
        ((EditText) edit.findViewById(R.id.et_content)).setText("大家一起读");
        JsonObject task = savedTask(edit);
        assertEquals("1", task.get("wholeclass").getAsString());
        assertEquals("31,32", task.get("studentIds").getAsString());
    }

    @Test
    public void anActionTaskSendsTheActionsCode() throws Exception {
        TaskEditActivity edit = newTask();
        ((android.widget.Switch) edit.findViewById(R.id.switch_all)).setChecked(true);
        click(edit.findViewById(R.id.tv_media_type));
        ViewGroup menu = (ViewGroup) shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.container);
        // The fifth entry of the media-type menu selects the action type.
        click(menu.getChildAt(4));
        TextView source = edit.findViewById(R.id.tv_content);
        assertEquals("请编辑动作", source.getText().toString());
        // An action task takes its content from the action picker, so the free-text field is
        // hidden.
        assertFalse(edit.findViewById(R.id.et_content).isShown());
        click(source);
        Intent action = opened(edit, EggActionActivity.class);
        // The picker is opened with the current label, still the placeholder, as actionName.
        assertEquals("请编辑动作", action.getStringExtra("actionName"));
        // The picker's answer is delivered with the intent that opened it and request code 102.
        shadowOf(edit).receiveResult(action, 102, new Intent().putExtra("actionName", "挥手").putExtra("actionCode", "A1"));
        JsonObject task = savedTask(edit);
        assertEquals("5", task.get("tasktype").getAsString());
        // The action's code is saved as source and its name as sourceName.
        assertEquals("A1", task.get("source").getAsString());
        assertEquals("挥手", task.get("sourceName").getAsString());
    }

    @Test
    public void anActionTaskWithoutAnActionIsNotSaved() {
        TaskEditActivity edit = newTask();
        ((android.widget.Switch) edit.findViewById(R.id.switch_all)).setChecked(true);
        click(edit.findViewById(R.id.tv_media_type));
        ViewGroup menu = (ViewGroup) shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.container);
        click(menu.getChildAt(4));
        click(edit.findViewById(R.id.b_save));
        // Saving with the placeholder still in place shows this toast, and the editor stays open.
        assertToast("请选择内容");
        assertFalse(edit.isFinishing());
    }
}
