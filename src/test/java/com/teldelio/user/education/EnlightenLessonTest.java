package com.teldelio.user.education;

import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.CognitiveEnlightenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The enlightenment screen calls the robot, loads its lesson, says each step through the robot and submits the answers. */
@RunWith(RobolectricTestRunner.class)
public class EnlightenLessonTest extends EducationTestBase {

    @Test
    public void lessonIsSaidThroughTheRobotAndMovesOnWhenSubmitted() {
        NRobotBean robot = logInAndPickRobot();
        String hx = robot.getHxusername();
        CognitiveEnlightenActivity screen = enlighten(robot);
        View root = screen.getWindow().getDecorView();
        // The screen calls the robot, and the accepted call starts the clock.
        waitFor(() -> screen.getString(R.string.Are_connected_to_each_other_monitor_start).equals(text(screen, R.id.tv_monitor_call_state)));
        assertEquals(hx, EMClient.getInstance().callManager().getPeer());
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        waitFor(() -> screen.findViewById(R.id.monitor_chronometer).getVisibility() == View.VISIBLE);

        // The catalogue's first lesson opens at its first group.
        waitFor(() -> button(root, "开始") != null);
        assertEquals("认知-颜色-红色", text(screen, R.id.tv_chose_intro));
        assertEquals("0 / 2", text(screen, R.id.tv_leaf_node));
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_cognitive_first_level)).getCount());

        click(button(root, "开始"));
        click(button(root, "红色"));
        click(button(root, "还有草莓"));
        waitFor(() -> orders(hx).split("\n").length == 3);
        assertEquals("order_robotsay_allscene: 苹果是什么颜色的呀？\n"
                + "order_robotsay_allscene: 答对啦，苹果是红色的！\n"
                + "order_robotsay_allscene: 草莓也是红色的！\n", orders(hx));

        // The answers went to the backend, so the next group is the second.
        View next = button(root, "下一组");
        assertNotNull(next);
        waitFor(() -> history(hx).contains("\"current\":\"2\""));
        click(next);
        waitFor(() -> "1 / 2".equals(text(screen, R.id.tv_leaf_node)));
        assertEquals("红灯亮了要怎么做？", text(screen, R.id.tv_robot_qa_say));
        assertTrue(button(root, "停下来") == null && button(root, "开始") != null);
    }
}
