package com.teldelio.user.education;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.IKnowClassListActivity;
import com.teldelio.user.ui.TechPlanBodyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mastered classes list opens a lesson, which steps through its parts, sending each to the robot. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest extends EducationTestBase {

    @Test
    public void classListOpensLessonThatSendsEachStep() {
        NRobotBean robot = logInAndPickRobot();
        // The caller (the more-functions screen) hands the robot on.
        IKnowClassListActivity classes = start(IKnowClassListActivity.class,
                new Intent(context, IKnowClassListActivity.class).putExtra("robot_obj", robot));
        ListView list = classes.findViewById(R.id.lv_audio_datas);
        assertEquals(Arrays.asList("身体里的秘密"), rows(list, R.id.tv_name));

        shadowOf(list).performItemClick(0);
        TechPlanBodyActivity lesson = start(TechPlanBodyActivity.class, opened(classes, TechPlanBodyActivity.class));
        String hx = robot.getHxusername();
        // Opening the lesson starts the class on the robot.
        assertTrue(orders(hx), orders(hx).contains("\"startClass\""));
        Button previous = lesson.findViewById(R.id.btn_previous);
        Button next = lesson.findViewById(R.id.btn_next);
        assertFalse(previous.isEnabled());

        click(next);
        click(next);
        click(next);
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        // Each step's text goes to the robot in order; the second is said with the body moves.
        String[] sent = orders(hx).split("\n");
        assertEquals(4, sent.length);
        assertTrue(sent[1], sent[1].contains("\"mediaType\":\"text\",\"content\":\"" + lesson.getString(R.string.tech_plan_step_1) + "\",\"mark\":\"onlyRead\""));
        assertTrue(sent[2], sent[2].contains("\"mediaType\":\"audio\",\"content\":\"" + lesson.getString(R.string.tech_plan_step_2) + "\""));
        assertTrue(sent[3], sent[3].contains("\"content\":\"" + lesson.getString(R.string.tech_plan_step_3) + "\""));
    }
}
