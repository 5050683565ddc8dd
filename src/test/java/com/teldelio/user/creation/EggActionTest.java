/*
 * Exercises the motion editor end to end. Steps are added through the unit spinner and the amount
 * field, then the rendered frame and its readable description are checked. Sending is checked
 * against the robot's conversation, and saving through the name popup returns result 102. The
 * returned name and code then reopen the editor, which shows that a saved code is read back into
 * steps.
 */
package com.teldelio.user.creation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.teldelio.user.R;
import com.teldelio.user.ui.EggActionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The motion program editor, opened for an action row of an interactive scene: each unit step
 * adds one encoded command to the frame, the frame goes to the robot, and saving hands the named
 * program back, which opens again with its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class EggActionTest extends CreationTestBase {

    /**
     * Starts the editor with a name and a code; with a null code, as in the test below, it opens
     * with no steps.
     */
    private EggActionActivity open(String name, String code) {
        return start(EggActionActivity.class, new Intent(context, EggActionActivity.class)
                .putExtra("actionName", name).putExtra("actionCode", code).putExtra("obj", robot));
    }

    /**
     * Shared with RoutePlanTest and RunCodeListTest. It picks a unit by spinner position, gives
     * posted work a turn through the always-true wait, then types the amount and presses 添加. The
     * wait sits between selecting and typing so the spinner's selection callback runs before the
     * step is added.
     */
    static void step(android.app.Activity screen, int unit, String amount) {
        ((Spinner) screen.findViewById(R.id.sp_unit)).setSelection(unit);
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.et_time)).setText(amount);
        click(button(screen, "添加"));
    }

    @Test
    public void buildsSendsAndSavesAProgramOfUnitSteps() throws Exception {
        EggActionActivity screen = open("请编辑动作", null);
        step(screen, 0, "100");
        // tv_run_distance shows the unit of position 0, which confirms the spinner change reached
        // the screen.
        assertEquals("厘米", text(screen.getWindow().getDecorView(), R.id.tv_run_distance));
        step(screen, 2, "90");
        String frame = text(screen.getWindow().getDecorView(), R.id.tv_orders);
        // The first two hex characters and the two before z vary, so the frame is matched by
        // pattern; the two step segments must appear in the order they were added.
        assertTrue(frame, frame.matches("x[0-9a-f]{2}u010002" + "15321b1b" + "172d1b1b" + "y[0-9a-f]{2}z"));
        assertEquals("开始\n↓\n前进100厘米\n↓\n右转90度\n↓\n", text(screen.getWindow().getDecorView(), R.id.tv_orders_intro));

        click(button(screen, "发送"));
        String sent = orders(robot.getHxusername());
        assertTrue(sent, sent.startsWith("robot_order_game_info: "));
        // 23 is the length of "robot_order_game_info: "; the JSON after it carries the frame under
        // "order".
        assertEquals(frame, new JSONObject(sent.substring(23).trim()).getString("order"));

        click(button(screen, "保存"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText("前进再转");
        click(popup.findViewById(R.id.btn_yes));
        assertEquals(102, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("前进再转", result.getStringExtra("actionName"));

        EggActionActivity again = open(result.getStringExtra("actionName"), result.getStringExtra("actionCode"));
        // The reopened program describes distance with "cm" where the freshly built one used "厘米",
        // so only the start and the first step are compared.
        assertTrue(text(again.getWindow().getDecorView(), R.id.tv_orders_intro).startsWith("开始\n↓\n前进100cm\n↓\n"));
        // The reopened frame still holds both segments back to back, so the saved code was parsed
        // into the same two steps.
        assertTrue(text(again.getWindow().getDecorView(), R.id.tv_orders).contains("15321b1b172d1b1b"));
    }
}
