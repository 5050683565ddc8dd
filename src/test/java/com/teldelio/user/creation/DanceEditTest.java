/*
 * Drives the dance editor from the robot detail screen's title menu. It checks what reaches the
 * robot's chat conversation and what is kept in the preferences. classOrders turns the
 * conversation into the dataObj of each class order. With it the tests check that the first order
 * starts the class, that sending carries the picked music with the dance frame, and that leaving
 * ends the class. The second test only checks that a step with an empty speed is refused and
 * leaves the list unchanged.
 */
package com.teldelio.user.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.AudioActivity;
import com.teldelio.user.ui.DanceEditActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dance editor, opened from the detail hub's title menu: the robot is told the editing starts, steps build
 * the dance, music is picked from the robot's audio list, the dance goes to the robot with it, is
 * saved under a name and kept as the lesson's dance, and leaving tells the robot the editing ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DanceEditTest extends CreationTestBase {

    /** The dataObj of each class order the robot received, in order. */
    private JSONObject[] classOrders() throws Exception {
        // Each line of orders() reads as type, colon, body, so an empty conversation yields one
        // empty line, which fails the prefix check.
        String[] lines = orders(robot.getHxusername()).split("\n");
        JSONObject[] all = new JSONObject[lines.length];
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].startsWith("robot_order_sendhx_jsondata: "));
            // 29 is the length of the prefix with its colon and space, so what remains is the
            // order's JSON.
            all[i] = new JSONObject(lines[i].substring(29)).getJSONObject("dataObj");
        }
        return all;
    }

    @Test
    public void buildsSendsSavesAndEndsADance() throws Exception {
        NRobotDetailActivity detail = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", robot));
        click(detail.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_robot_deal));
        DanceEditActivity screen = next(detail, DanceEditActivity.class);
        // Kind 0 with 100 and kind 4 with 2 give the two step codes in the frame, and the 0100
        // after u is followed by the step count 02.
        EggActionTest.step(screen, 0, "100");
        EggActionTest.step(screen, 4, "2");
        String frame = text(screen.getWindow().getDecorView(), R.id.tv_orders);
        assertTrue(frame, frame.matches("x[0-9a-f]{2}u010002" + "15321e1e" + "0e021e1e" + "y[0-9a-f]{2}z"));

        click(screen.findViewById(R.id.rly_music));
        Intent pick = opened(screen, AudioActivity.class);
        AudioActivity audio = start(AudioActivity.class, pick);
        ListView songs = audio.findViewById(R.id.lv_audio_datas);
        waitFor(() -> songs.getCount() == 2);
        songs.performItemClick(null, 0, 0);
        // The picked song is handed back to the editor as the audio screen's result, and the
        // editor then shows its name.
        returnResult(screen, pick, audio);
        assertEquals("两只老虎", text(screen.getWindow().getDecorView(), R.id.tv_music_name));

        click(button(screen, "发送"));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject[] sent = classOrders();
        // The first order starts the class with content 1. The second carries the song's URL as
        // audio, with a mark made of 60000, a dash and the frame.
        assertEquals("startClass 1", sent[0].getString("mediaType") + " " + sent[0].getString("content"));
        assertEquals("audio http://content.example/music/1.mp3", sent[1].getString("mediaType") + " " + sent[1].getString("content"));
        assertEquals("60000-" + frame, sent[1].getString("mark"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // Every dance slot is emptied before each test, and the named dance is found in
        // dance_code_01.
        click(button(screen, "保存"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText("小步舞");
        click(popup.findViewById(R.id.btn_yes));
        assertTrue(UserPrefs.getInstance().getString(context, "dance_code_01", "").contains("\"name\":\"小步舞\""));

        // Confirming the title bar's dialog keeps the frame as the lesson's dance, prefixed by
        // 40000 rather than the 60000 sent with the music.
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("40000-" + frame, UserPrefs.getInstance().getString(context, "dance_body", ""));

        // Leaving asks for confirmation; once it is confirmed the screen finishes, and a third
        // class order, startClass 0, ends the class.
        screen.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(screen::isFinishing);
        assertEquals("startClass 0", classOrders()[2].getString("mediaType") + " " + classOrders()[2].getString("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStepWithAnEmptySpeedIsRefused() {
        NRobotDetailActivity detail = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", robot));
        click(detail.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_robot_deal));
        DanceEditActivity screen = next(detail, DanceEditActivity.class);
        waitFor(() -> true);
        ((EditText) screen.findViewById(R.id.et_time)).setText("100");
        ((EditText) screen.findViewById(R.id.et_sp)).setText("");
        // A distance of 100 with an empty speed is refused with the empty input toast, and the
        // list keeps only its start line.
        click(button(screen, "添加"));
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("开始\n↓\n", text(screen.getWindow().getDecorView(), R.id.tv_orders_intro));
    }
}
