package com.teldelio.user.education;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.domain.InitiationCataBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.InitiationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The initiation screen calls the robot, shows the backend's catalogue, finds a lesson, runs its questions and submits the answers. */
@RunWith(RobolectricTestRunner.class)
public class InitiationTest extends EducationTestBase {

    @Test
    public void catalogueSearchAndAnswersReachTheBackend() {
        NRobotBean robot = logInAndPickRobot();
        String hx = robot.getHxusername();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        InitiationActivity screen = start(InitiationActivity.class, new Intent(context, InitiationActivity.class)
                .putExtra("username", hx).putExtra("nickname", robot.getNickname()).putExtra("isComingCall", false));
        View root = screen.getWindow().getDecorView();
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(screen, "com.teldelio.robot.ui_close"));
        // The call to the robot connects, then is accepted: the clock runs.
        waitFor(() -> screen.getString(R.string.Are_connected_to_each_other_monitor_start).equals(text(screen, R.id.tv_monitor_call_state)));
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        waitFor(() -> screen.findViewById(R.id.monitor_chronometer).getVisibility() == View.VISIBLE);

        // The catalogue's three levels, from the backend.
        GridView third = screen.findViewById(R.id.gv_level_third);
        waitFor(() -> third.getCount() == 2);
        assertEquals("颜色", ((InitiationCataBean) ((GridView) screen.findViewById(R.id.gv_level_second)).getItemAtPosition(0)).getName());
        shadowOf(third).performItemClick(1);
        click(screen.findViewById(R.id.btn_chose));
        assertEquals("认知-颜色-蓝色", text(screen, R.id.tv_chose_intro));
        // the chosen lesson comes in its own answer, before a search asks for another
        waitFor(() -> "天空是什么颜色的？".equals(text(screen, R.id.tv_robot_qa_say)));

        // A keyword finds the lesson that asks it; its group starts and its answers follow.
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("皮球");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "皮球是什么形状的？".equals(text(screen, R.id.tv_robot_qa_say)));
        assertEquals("0 / 1", text(screen, R.id.tv_leaf_node));
        assertEquals("圆形", ((InitiationCataBean) third.getItemAtPosition(0)).getName());
        click(button(root, "开始"));
        assertEquals("皮球是什么形状的？", text(screen, R.id.tv_robot_qa_say));
        click(button(screen.findViewById(R.id.lly_qa_menus), "圆形")); // the answer, not the catalogue's cell
        assertEquals("答对了，皮球是圆的", text(screen, R.id.tv_robot_qa_say));
        assertTrue(button(root, "下一组") != null);
        waitFor(() -> history(hx).contains("\"current\":\"2\""));
        assertTrue(history(hx), history(hx).contains("\"classificationId\":\"121\""));

        // Hanging up stops the robot's head and ends the call.
        click(screen.findViewById(R.id.lly_monitor_back));
        waitFor(() -> EMClient.getInstance().callManager().getCallState() == CallState.DISCONNECTED);
        assertTrue(orders(hx), orders(hx).startsWith("robot_order_content: "));
    }
}
