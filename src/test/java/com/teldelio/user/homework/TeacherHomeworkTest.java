package com.teldelio.user.homework;

import android.content.Intent;
import android.widget.TextView;

import com.teldelio.user.R;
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

    @Test
    public void statisticsSumTheClassWeek() throws Exception {
        logIn();
        UserPrefs.getInstance().setTeacherInfo("{\"id\":7,\"teacherId\":3,\"teacherName\":\"王老师\",\"studentList\":[]}");
        String key = UserPrefs.getInstance().getLoginKey();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        post("userctrlegg", "teacherSubmitHomework", "{\"loginkey\":\"" + key + "\",\"classid\":\"7\",\"teacherid\":\"3\",\"course\":\"语文\",\"arrangetime\":\""
                + today + "\",\"homeworkList\":\"[{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"读课文\\\"},{\\\"checkmode\\\":\\\"1\\\",\\\"content\\\":\\\"写生字\\\"}]\"}");
        post("userctrlegg", "teacherSubmitScore", "{\"loginkey\":\"" + key + "\",\"detailid\":\"1-1\",\"score\":\"4\"}");

        TInspectHomeworkActivity home = start(TInspectHomeworkActivity.class,
                new Intent(context, TInspectHomeworkActivity.class).putExtra("robot_obj", (java.io.Serializable) null));
        click(home.findViewById(R.id.btn_statistics));
        THomeworkStatisticsActivity stats = next(home, THomeworkStatisticsActivity.class);
        TextView average = stats.findViewById(R.id.tv_average);
        waitFor(() -> average.getText().toString().startsWith("平均分：."));
        // two items set, none checked yet; the score total 4 over the fixed 5
        assertEquals("完成率:.0%", ((TextView) stats.findViewById(R.id.completion_rate)).getText().toString());
        assertEquals("平均分：.80", average.getText().toString());
    }
}
