/*
 * Robolectric tests of the parent's homework screens, each opened from the homework screen that
 * homeworkScreen starts after logging in through the form. One test plans homework for next week
 * through the edit screen and checks that the plan lists it. The other two post today's 语文
 * homework straight to the backend with setHomework, then open it from the message list and from
 * the inspection records and check the detail screen. Each screen opened along the way is reached
 * with next or opened from the screen before it.
 */
package com.teldelio.user.homework;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.domain.HomeworkBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.ui.HomeworkMsgActivity;
import com.teldelio.user.ui.InspectHomeworkActivity;
import com.teldelio.user.ui.InspectRecordActivity;
import com.teldelio.user.ui.InspectRecordDetailActivity;
import com.teldelio.user.ui.PlanHomeworkActivity;
import com.teldelio.user.ui.PlanHomeworkEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the parent's side: from the robot detail screen's homework entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeworkTest extends HomeworkTestBase {

    /** The homework screen as the robot detail screen opens it. */
    InspectHomeworkActivity homeworkScreen() {
        NRobotBean robot = logIn();
        // The robot that the login's robot list shows is handed on as robot_obj, as the robot
        // detail screen passes it.
        return start(InspectHomeworkActivity.class, new Intent(context, InspectHomeworkActivity.class).putExtra("robot_obj", robot));
    }

    @Test
    public void plannedHomeworkIsSavedAndListed() {
        InspectHomeworkActivity home = homeworkScreen();
        click(home.findViewById(R.id.btn_week_plan));
        PlanHomeworkActivity plan = next(home, PlanHomeworkActivity.class);
        // Planning for next week keeps the new homework out of the current week's list.
        click(plan.findViewById(R.id.iv_next_week));
        // adding checks the new homework against that week's, which comes in the week's answer
        waitForReplies();
        click(plan.findViewById(R.id.rl_add));
        Intent editIntent = opened(plan, PlanHomeworkEditActivity.class);
        // The edit screen is started by hand from the intent that the plan launched.
        PlanHomeworkEditActivity edit = start(PlanHomeworkEditActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.et_value)).setText("背诵古诗一首");
        click(edit.findViewById(R.id.btn_send));
        waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // The plan gets the edit screen's own result code and intent through the same launching
        // intent, as if the edit screen had returned on its own.
        shadowOf(plan).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ListView list = plan.findViewById(R.id.lv_datas);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        HomeworkBean listed = (HomeworkBean) list.getItemAtPosition(0);
        assertEquals("背诵古诗一首", listed.getDetailData().get(0).getContent());
        // The arranger shown is the nickname 妈妈 given at registration.
        assertEquals("妈妈", listed.getArrangeer());
    }

    /** Today's 语文 homework, one item (1-1), reminded at 19:00 and checked at 20:30. */
    void setHomework() throws Exception {
        // Arranged for today by the shared date format, so both the message list and the day's
        // records include it; homeworkList is escaped JSON inside the JSON body.
        post("userctrlegg", "submitHomework", "{\"loginkey\":\"" + UserPrefs.getInstance().getLoginKey() + "\",\"eggid\":\"" + EGG
                + "\",\"course\":\"语文\",\"arrangetime\":\"" + DateUtils.dateFormat.format(new Date())
                + "\",\"remindtime\":\"19:00\",\"checktime\":\"20:30\",\"homeworkList\":\"[{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"读课文\\\"}]\"}");
    }

    @Test
    public void aMessageOpensItsHomeworkDetailWithTheRobotsCheck() throws Exception {
        InspectHomeworkActivity home = homeworkScreen();
        setHomework();
        // The robot's check is recorded on item 1-1, the first item of the homework just set, with
        // the result 读完了.
        server.homeworkChecked("1-1", "", "读完了");
        click(home.findViewById(R.id.tv_message));
        HomeworkMsgActivity messages = next(home, HomeworkMsgActivity.class);
        ListView list = messages.findViewById(R.id.lv_datas);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        View row = row(list, 0);
        // The row's time joins the reminder time and the check time with a hyphen.
        assertEquals("19:00-20:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        click(row);
        InspectRecordDetailActivity detail = next(messages, InspectRecordDetailActivity.class);
        assertEquals("读课文", text(detail, R.id.tv_content));
        // The detail screen shows the robot's result after a prefix.
        assertEquals("结果：  读完了", text(detail, R.id.tv_result));
    }

    @Test
    public void inspectionRecordsListTheDaysHomeworkAndARowOpensItsDetail() throws Exception {
        InspectHomeworkActivity home = homeworkScreen();
        setHomework();
        click(home.findViewById(R.id.btn_inspect_record));
        InspectRecordActivity records = next(home, InspectRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_datas);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        View row = row(list, 0);
        // The record row shows the subject with a prefix.
        assertEquals("科目:语文", ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());
        click(row);
        InspectRecordDetailActivity detail = next(records, InspectRecordDetailActivity.class);
        // The record row opens the same detail screen as the message row, showing the item's
        // content.
        assertEquals("读课文", text(detail, R.id.tv_content));
    }
}
