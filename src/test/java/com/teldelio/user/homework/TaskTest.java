/*
 * Drives a teacher's task editor end to end. The class web page's JavaScript bridge opens the
 * editor, and the student picker returns one chosen student. The task is then saved and reopened
 * by its id. The reload checks the saved student, content and description. The second half only
 * passes if the save reached the backend before the bridge opens the task again.
 */
package com.teldelio.user.homework;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.bean.EggJavascriptBridge;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.TaskEditActivity;
import com.teldelio.user.ui.TaskStudentSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3, a teacher's task: the editor as the class's web page, opened by the robot list's class
 * row, opens it through its JavaScript bridge (the page's script stands in here); the class's
 * students come from the backend's roster.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest extends HomeworkTestBase {

    @Test
    public void taskForPickedStudentsIsSavedAndLoaded() {
        EggWebviewActivity web = classPage();
        EggJavascriptBridge page = page(web);
        // The empty id is passed where the later reload passes a task id.
        page.jumpToNativeTaskEditPage("");
        TaskEditActivity edit = next(web, TaskEditActivity.class);
        click(edit.findViewById(R.id.iv_add));
        Intent pickIntent = opened(edit, TaskStudentSelectActivity.class);
        // The Intent the editor sent is reused to start the picker and again when its result is
        // handed back.
        TaskStudentSelectActivity pick = start(TaskStudentSelectActivity.class, pickIntent);
        ListView list = pick.findViewById(R.id.lv_student);
        // Adds the student in the list's second row (index 1), the one the grid is expected to
        // show.
        click(row(list, 1).findViewById(R.id.iv_add));
        click(pick.findViewById(R.id.btn_right));
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and Intent are fed to the editor by hand.
        shadowOf(edit).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        GridView names = edit.findViewById(R.id.gv_name);
        // getView with a null convertView builds a fresh row, so the name can be read without a
        // layout pass.
        assertEquals("小红", ((TextView) names.getAdapter().getView(0, null, names).findViewById(R.id.tv_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_content)).setText("明天带尺子");
        ((EditText) edit.findViewById(R.id.et_desc)).setText("数学课用");
        click(edit.findViewById(R.id.b_save));
        // Waiting for the editor to finish keeps the reload from starting before the save is done.
        waitFor(edit::isFinishing);

        // the stand-in numbers tasks from 1; the page opens a listed task by its id
        page.jumpToNativeTaskEditPage("1");
        TaskEditActivity again = next(web, TaskEditActivity.class);
        GridView loaded = again.findViewById(R.id.gv_name);
        // The reopened editor sets its grid's adapter only after loading the task, so it stays
        // null until then.
        waitFor(() -> loaded.getAdapter() != null);
        // 32 is the id the picked student carries, and a count of 1 shows the save kept exactly
        // one student.
        assertEquals(32, ((TeacherStudent) loaded.getItemAtPosition(0)).getId());
        assertEquals(1, loaded.getCount());
        assertEquals("小红", ((TextView) loaded.getAdapter().getView(0, null, loaded).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("明天带尺子", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
        assertEquals("数学课用", ((EditText) again.findViewById(R.id.et_desc)).getText().toString());
    }
}
