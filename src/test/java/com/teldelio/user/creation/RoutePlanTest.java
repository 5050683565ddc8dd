/*
 * Covers four planner screens, three of which use EggActionTest.step for unit steps. The route
 * planner builds three steps with a speed capped on entry, sends them as a game order and saves
 * them in UserPrefs under run_code_01. A second test shows that an empty speed refuses a step. The
 * command group builds orders from separate fields and sends two groups in turn, and the old
 * planner sends its route with music picked through AudioActivity.
 */
package com.teldelio.user.creation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AudioActivity;
import com.teldelio.user.ui.OrdersGroupActivity;
import com.teldelio.user.ui.RoutePlanActivity;
import com.teldelio.user.ui.RoutePlanOldActivity;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route planning, opened from the robot's game menu: the picked moves become one framed order
 * that the robot gets as a game, and the route is saved; the command group screen composes moves
 * and light codes and sends the group as one order; the old planner sends its route with the music
 * picked from the robot's audio list.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest extends CreationTestBase {

    @Test
    public void turnsTheRouteIntoOneOrderSendsAndSavesIt() throws Exception {
        RoutePlanActivity screen = start(RoutePlanActivity.class, new Intent(context, RoutePlanActivity.class).putExtra("obj", robot));
        View root = screen.getWindow().getDecorView();
        // Unit positions 0 and 4 give a forward distance and a stop in seconds, as the description
        // below shows.
        EggActionTest.step(screen, 0, "100");
        EggActionTest.step(screen, 4, "2");
        ((android.widget.Spinner) screen.findViewById(R.id.sp_unit)).setSelection(3);
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.et_sp)).setText("80");
        // Typing 80 is cut to 60 at once with a toast, so the step is added at the capped speed.
        assertEquals("60", text(root, R.id.et_sp));
        assertEquals("速度最大60cm/s", ShadowToast.getTextOfLatestToast());
        click(button(screen, "添加"));
        String frame = text(root, R.id.tv_orders);
        // The three segments follow in the order the steps were added.
        assertTrue(frame, frame.matches("x[0-9a-f]{2}u010003" + "15321b1b" + "0e141b1b" + "182d3c1b" + "y[0-9a-f]{2}z"));
        assertEquals("开始\n↓\n前进100厘米\n↓\n停止2秒\n↓\n左转90度\n↓\n", text(root, R.id.tv_orders_intro));

        click(button(screen, "发送"));
        String sent = orders(robot.getHxusername());
        // The prefix is stripped by its own length, and the JSON's order must equal the frame
        // shown on screen.
        assertEquals(frame, new JSONObject(sent.substring("robot_order_game_info: ".length()).trim()).getString("order"));

        click(button(screen, "保存"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText("绕桌子");
        click(popup.findViewById(R.id.btn_yes));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The route is stored as JSON text under run_code_01; only the saved name is checked.
        assertTrue(UserPrefs.getInstance().getString(context, "run_code_01", "").contains("\"name\":\"绕桌子\""));
    }

    @Test
    public void aStepWithAnEmptySpeedIsRefused() {
        RoutePlanActivity screen = start(RoutePlanActivity.class, new Intent(context, RoutePlanActivity.class).putExtra("obj", robot));
        // Lets the screen's queued start-up work run before the fields are changed.
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.et_sp)).setText("");
        ((EditText) screen.findViewById(R.id.et_time)).setText("100");
        click(button(screen, "添加"));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // The refused step added nothing, so the description still holds only its start line.
        assertEquals("开始\n↓\n", text(screen.getWindow().getDecorView(), R.id.tv_orders_intro));
    }

    @Test
    public void commandGroupSendsTheComposedMovesAndUnitSteps() {
        OrdersGroupActivity screen = start(OrdersGroupActivity.class, new Intent(context, OrdersGroupActivity.class).putExtra("obj", robot));
        View root = screen.getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_forword)).setText("100");
        // Each add appends one line to the description and one piece to the group frame.
        click(screen.findViewById(R.id.btn_forword_add));
        ((EditText) screen.findViewById(R.id.et_color)).setText("3");
        click(screen.findViewById(R.id.btn_color_add));
        assertEquals("前进100厘米; \n颜色3号; \n", text(root, R.id.tv_orders_intro));
        String group = text(root, R.id.tv_orders);
        // The distance piece and the color piece sit between the framing characters in the order
        // they were added.
        assertTrue(group, group.matches("x[0-9a-f]{2}" + "hb40064b40064" + "n03" + "y[0-9a-f]{2}z"));
        click(button(screen, "发送"));

        // Clearing empties the frame so the next send carries only the unit step.
        click(button(screen, "清空"));
        assertEquals("", text(root, R.id.tv_orders));
        // 添加单元 adds one unit step from the field values the screen already holds.
        click(button(screen, "添加单元"));
        String unit = text(root, R.id.tv_orders);
        assertTrue(unit, unit.matches("x[0-9a-f]{2}u0101" + "010aa078" + "y[0-9a-f]{2}z"));
        click(button(screen, "发送"));
        // Both sends arrive as robot_order_content lines, the group first.
        assertEquals("robot_order_content: " + group + "\nrobot_order_content: " + unit + "\n", orders(robot.getHxusername()));
    }

    @Test
    public void oldPlannerSendsTheRouteWithTheMusicPicked() throws Exception {
        RoutePlanOldActivity screen = start(RoutePlanOldActivity.class, new Intent(context, RoutePlanOldActivity.class).putExtra("obj", robot));
        EggActionTest.step(screen, 0, "100");
        click(screen.findViewById(R.id.rly_music));
        // The music row starts AudioActivity; the test runs it with that intent and hands its
        // result back with returnResult.
        Intent pick = opened(screen, AudioActivity.class);
        AudioActivity audio = start(AudioActivity.class, pick);
        ListView songs = audio.findViewById(R.id.lv_audio_datas);
        // The audio list fills asynchronously, so the test waits until both songs are there.
        waitFor(() -> songs.getCount() == 2);
        // Position 1 is the second song, whose name and URL are checked below.
        songs.performItemClick(null, 1, 1);
        returnResult(screen, pick, audio);
        assertEquals("小星星", text(screen.getWindow().getDecorView(), R.id.tv_music_name));

        click(button(screen, "发送"));
        JSONObject game = new JSONObject(orders(robot.getHxusername()).substring("robot_order_game_info: ".length()).trim());
        assertTrue(game.getString("order"), game.getString("order").matches("x[0-9a-f]{2}u0101" + "1532a078" + "y[0-9a-f]{2}z"));
        // The picked song's URL travels in the game JSON under musicUrl, beside the order.
        assertEquals("http://content.example/music/2.mp3", game.getString("musicUrl"));
    }
}
