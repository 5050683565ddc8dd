/*
 * Drives the course and time-plan editors the way the course page opens them: an intent with the
 * course, a group index as a string, and the robot. The index is "-1" for a course without that
 * group and "0" to reopen the first saved group. The edit helper fills rows through each row's
 * popups, saves, and reads the CourseBean back from the result intent. The tests then check how
 * rows become items, with 同时 rows nested as children of the item before them.
 */
package com.teldelio.user.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.R;
import com.teldelio.user.bean.CourseBean;
import com.teldelio.user.bean.CourseGroupItemBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.CourseEditActivity;
import com.teldelio.user.ui.TimePlanTaskEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.teldelio.user.ScreenTestBase.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The course editors (opened by the course web page's bridge) build a group of ordered items, hand it back, and show it again. */
@RunWith(RobolectricTestRunner.class)
public class CourseEditTest {
    final android.content.Context context = RuntimeEnvironment.getApplication();
    /**
     * Only the chat name and egg id are set. The editors receive this robot under "obj".
     */
    final NRobotBean robot = new Gson().fromJson("{\"hxusername\":\"EGG300\",\"eggid\":\"EGG300\"}", NRobotBean.class);

    @Test
    public void courseGroupIsBuiltSavedAndReloaded() {
        // An empty detailList. The time-plan tests pass none at all, and both editors still save
        // one group at index 0.
        CourseBean course = new Gson().fromJson("{\"name\":\"身体课\",\"detailList\":[]}", CourseBean.class);
        CourseEditActivity editor = open(CourseEditActivity.class, course, "-1");
        assertEquals("课程名称：身体课", ((TextView) editor.findViewById(R.id.tv_course)).getText().toString());
        CourseBean saved = edit(editor, true);
        assertEquals(1, saved.getDetailList().size());
        List<CourseGroupItemBean> items = saved.getDetailList().get(0).getResourseList();
        assertEquals("大家好", saved.getDetailList().get(0).getStartword());
        // The 同时 row goes with the row before it; the 之后 row follows it.
        assertEquals(2, items.size());
        // Worked mapping: the 开始 voice row saves as operate type 2 and resource type 1, with its
        // typed text as the info.
        assertEquals("2 1 我是蛋壳", items.get(0).getOperateType() + " " + items.get(0).getResourseType() + " " + items.get(0).getResourseInfo());
        // The 同时 pause row is not an item of its own but the first child of the item before it. It
        // has operate type 0 and resource type 8, and its name joins the entered 5 with the 100毫秒
        // unit.
        assertEquals("0 8 5 / 100毫秒", items.get(0).getChild().get(0).getOperateType() + " " + items.get(0).getChild().get(0).getResourseType() + " " + items.get(0).getChild().get(0).getResourseName());
        // The 之后 roll-call row becomes the second item, with operate type 1 and resource type 6.
        assertEquals("1 6 小明", items.get(1).getOperateType() + " " + items.get(1).getResourseType() + " " + items.get(1).getResourseInfo());

        // Opened again on that group, the rows come back in their order.
        CourseEditActivity again = open(CourseEditActivity.class, saved, "0");
        LinearLayout rows = again.findViewById(R.id.ll_item_container);
        assertEquals("开始 语音 我是蛋壳|同时 停顿 5|之后 点名 小明", rows(rows));
    }

    @Test
    public void timePlanGroupIsBuiltAndSaved() {
        CourseBean course = new Gson().fromJson("{\"name\":\"早操\"}", CourseBean.class);
        TimePlanTaskEditActivity editor = open(TimePlanTaskEditActivity.class, course, "-1");
        // These are the same steps without the roll call. This editor does not offer the pause, so
        // the second row stays a voice row.
        CourseBean saved = edit(editor, false);
        List<CourseGroupItemBean> items = saved.getDetailList().get(0).getResourseList();
        assertEquals("大家好", saved.getDetailList().get(0).getStartword());
        assertEquals(2, items.size());
        assertEquals("我是蛋壳", items.get(0).getResourseInfo());
        // The 同时 row's 5 lands in the child's info, not in a unit-joined name, because it stayed a
        // voice row.
        assertEquals("5", items.get(0).getChild().get(0).getResourseInfo());
        // The time plan offers no pause or roll call: those rows keep the voice they started with.
        assertEquals("1 1 小明", items.get(1).getOperateType() + " " + items.get(1).getResourseType() + " " + items.get(1).getResourseInfo());
        // No 同时 row follows the 之后 row, so its item has no child list at all: null, not empty.
        assertNull(items.get(1).getChild());
    }

    @Test
    public void rowTurnedFromPauseToRollCallAsksForContentAgain() {
        CourseEditActivity editor = open(CourseEditActivity.class, new Gson().fromJson("{\"name\":\"身体课\"}", CourseBean.class), "-1");
        View row = ((LinearLayout) editor.findViewById(R.id.ll_item_container)).getChildAt(0);
        pick(row.findViewById(R.id.tv_media_type), "停顿");
        // Choosing the pause swaps the content hint to the 100 ms unit. Choosing roll call
        // afterwards restores the plain prompt, so the hint follows the current media type, not
        // the first one picked.
        assertEquals("单位100毫秒", ((EditText) row.findViewById(R.id.et_content)).getHint().toString());
        pick(row.findViewById(R.id.tv_media_type), "点名");
        assertEquals("请输入内容", ((EditText) row.findViewById(R.id.et_content)).getHint().toString());
    }

    @Test
    public void timePlanKeepsEverySimultaneousRow() {
        CourseBean course = new Gson().fromJson("{\"name\":\"早操\"}", CourseBean.class);
        TimePlanTaskEditActivity editor = open(TimePlanTaskEditActivity.class, course, "-1");
        LinearLayout rows = editor.findViewById(R.id.ll_item_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("我是蛋壳");
        // Adds rows 1 and 2, both marked 同时, after the first row.
        for (int i = 1; i <= 2; i++) {
            click(editor.findViewById(R.id.btn_add));
            pick(rows.getChildAt(i).findViewById(R.id.tv_type), "同时");
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_content)).setText("第" + i + "句");
        }
        EducationTestBase.click(EducationTestBase.button(editor.getWindow().getDecorView(), "保存"));
        CourseBean saved = (CourseBean) shadowOf(editor).getResultIntent().getSerializableExtra("courseBean");
        List<CourseGroupItemBean> children = saved.getDetailList().get(0).getResourseList().get(0).getChild();
        // Both simultaneous rows end up as children of the first item in entry order; the second
        // does not replace the first.
        assertEquals(2, children.size());
        assertEquals("第1句 第2句", children.get(0).getResourseInfo() + " " + children.get(1).getResourseInfo());
    }

    <T extends Activity> T open(Class<T> type, CourseBean course, String index) {
        // As the course page's bridge opens the editors.
        Intent intent = new Intent(context, type).putExtra("courseDetail", course).putExtra("index", index).putExtra("obj", robot);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Start word, a start row said, a 同时 row (a pause where offered), an 之后 row (a roll call in the course), saved. */
    CourseBean edit(Activity editor, boolean course) {
        ((EditText) editor.findViewById(R.id.et_start_word)).setText("大家好");
        LinearLayout rows = editor.findViewById(R.id.ll_item_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("我是蛋壳");
        // btn_add appends a row at the end of ll_item_container, so the new rows are children 1
        // and then 2.
        click(editor.findViewById(R.id.btn_add));
        pick(rows.getChildAt(1).findViewById(R.id.tv_type), "同时");
        pick(rows.getChildAt(1).findViewById(R.id.tv_media_type), "停顿");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_content)).setText("5");
        click(editor.findViewById(R.id.btn_add));
        // Only the course editor is asked for 点名. In the time plan the third row keeps the voice
        // type it started with.
        if (course) pick(rows.getChildAt(2).findViewById(R.id.tv_media_type), "点名");
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_content)).setText("小明");
        EducationTestBase.click(EducationTestBase.button(editor.getWindow().getDecorView(), "保存"));
        // Saving ends the editor with result code 101 and puts the group in the "courseBean"
        // extra.
        assertEquals(101, shadowOf(editor).getResultCode());
        return (CourseBean) shadowOf(editor).getResultIntent().getSerializableExtra("courseBean");
    }

    /** Taps the label and picks the option from its popup, if the popup offers it. */
    static void pick(View label, String option) {
        // The popup opened by the label is read as the application's latest popup window. Its
        // options are the text children of R.id.container.
        click(label);
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.container);
        for (int i = 0; i < options.getChildCount(); i++) {
            // Every option whose text matches is clicked. If none matches, nothing is picked and
            // the row keeps its current choice, which the time-plan tests rely on.
            if (option.contentEquals(((TextView) options.getChildAt(i)).getText())) click(options.getChildAt(i));
        }
    }

    /**
     * Joins each row's type, media type and content with spaces, and the rows with "|". Three rows
     * give, for example, "开始 语音 我是蛋壳|同时 停顿 5|之后 点名 小明".
     */
    static String rows(LinearLayout rows) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            all.append(i == 0 ? "" : "|").append(((TextView) row.findViewById(R.id.tv_type)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_media_type)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.et_content)).getText());
        }
        return all.toString();
    }
}
