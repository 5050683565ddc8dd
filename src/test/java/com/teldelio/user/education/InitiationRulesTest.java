/*
 * Robolectric tests of the initiation screen's rules, each starting with open(), which logs in,
 * picks a robot, starts the screen as an outgoing call to it and waits for the catalogue to load.
 * The first test moves the call to accepted and then drives the speaker switch, headset broadcasts
 * and the normal-mode box, checking AudioManager and the orders sent to the robot. The other two
 * check that a second-level choice filters the third level, and that a reply history posted to the
 * backend appears in the history panel and selects its lesson. Both fields are set only by open(),
 * so every test must call it first.
 */
package com.teldelio.user.education;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The initiation screen's rules: normal mode, the speaker around a headset, history selecting its lesson. */
@RunWith(RobolectricTestRunner.class)
public class InitiationRulesTest extends EducationTestBase {
    /**
     * The robot picked at login, whose hxusername names both the call target and the order log
     * that tests read.
     */
    NRobotBean robot;
    InitiationActivity screen;

    /**
     * Each test's common start, which returns only once the third-level grid holds its two default
     * lessons, so catalogue clicks never race the backend reply.
     */
    void open() {
        robot = logInAndPickRobot();
        // Granted before start, so the permission is already held when the activity is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        // The extras name the robot to call, and isComingCall false starts the screen as the
        // caller, not the answerer.
        screen = start(InitiationActivity.class, new Intent(context, InitiationActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("nickname", robot.getNickname()).putExtra("isComingCall", false));
        waitFor(() -> ((GridView) screen.findViewById(R.id.gv_level_third)).getCount() == 2);
    }

    @Test
    public void speakerGoesOffWithAHeadsetAndNormalModeMutesTheMicrophone() {
        open();
        // Waiting for the connecting text first means the call exists before it is marked
        // accepted.
        waitFor(() -> screen.getString(R.string.Are_connected_to_each_other_monitor_start).equals(text(screen, R.id.tv_monitor_call_state)));
        // The SDK's call manager is moved to ACCEPTED directly, and the visible chronometer is the
        // sign that the screen handled it.
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
        waitFor(() -> screen.findViewById(R.id.monitor_chronometer).getVisibility() == View.VISIBLE);
        AudioManager audio = (AudioManager) screen.getSystemService(AudioManager.class);
        View sound = screen.findViewById(R.id.btn_monitor_mt_switch);
        click(sound);
        // One click must both turn the speaker on and select the button, so the two are checked
        // together.
        assertTrue(audio.isSpeakerphoneOn() && sound.isSelected());

        // A headset takes the sound off the speaker and locks the switch; unplugged, it comes back.
        screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Headset state 1 means plugged. The broadcast is handled asynchronously, so the switch
        // turning disabled is awaited before audio state is read.
        waitFor(() -> !sound.isEnabled());
        // With || inside assertFalse, a speaker left on or a button left selected each fail the
        // check.
        assertFalse(audio.isSpeakerphoneOn() || sound.isSelected());
        // State 0 means unplugged, and the speaker must return to the on state it had before the
        // plug.
        screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor(sound::isEnabled);
        assertTrue(audio.isSpeakerphoneOn() && sound.isSelected());

        // Normal mode, once the robot takes it, mutes the microphone; the box can't go back.
        CheckBox normal = screen.findViewById(R.id.cb_switch_normal);
        click(normal);
        // The mute follows the robot taking normal mode, so it is awaited rather than asserted
        // right after the click.
        waitFor(audio::isMicrophoneMute);
        assertTrue(orders(robot.getHxusername()).contains("robot_monitoring: monitoring_mute2normal"));
        // The box must be both disabled and unclickable, so normal mode can't be left once taken.
        assertFalse(normal.isEnabled() || normal.isClickable());
    }

    @Test
    public void aSecondLevelChoiceShowsItsLessons() {
        open();
        // The catalogue button opens the panel that holds the second-level grid.
        click(screen.findViewById(R.id.btn_catalogue));
        GridView second = screen.findViewById(R.id.gv_level_second);
        // The row view, position and id are passed together, as a real tap on the second cell
        // would deliver them.
        second.performItemClick(row(second, 1), 1, second.getItemIdAtPosition(1)); // 形状, whose one lesson is 圆形
        GridView third = screen.findViewById(R.id.gv_level_third);
        assertEquals(1, third.getCount());
        assertEquals("圆形", ((InitiationCataBean) third.getItemAtPosition(0)).getName());
    }

    @Test
    public void historyTogglesAndSelectsItsLessonInTheCatalogue() {
        open();
        // The robot's hxusername doubles as the eggid in the posted reply.
        String egg = robot.getHxusername();
        String key = com.teldelio.user.utils.UserPrefs.getInstance().getLoginKey();
        // The robot has done the first group of the shapes lesson.
        post("userctrlegg", "submitReply", "{\"loginkey\":\"" + key + "\",\"userid\":\"" + com.teldelio.user.BaseActivity.currentUser.getUserid()
                + "\",\"eggid\":\"" + egg + "\",\"main_id\":\"121-1\",\"detailList\":\"[]\"}");
        click(screen.findViewById(R.id.btn_history));
        ListView history = screen.findViewById(R.id.lv_his_cata);
        // The count of 1 is the single reply posted above, and waiting for it means the fetch has
        // returned.
        waitFor(() -> history.getCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lly_his_show).getVisibility());

        shadowOf(history).performItemClick(0);
        GridView second = screen.findViewById(R.id.gv_level_second);
        assertEquals("形状", ((InitiationCataBean) second.getItemAtPosition(1)).getName());
        // getView with a null convertView builds a fresh cell from the adapter's own state, so
        // this checks the adapter's selection and not a cell already laid out.
        assertTrue(second.getAdapter().getView(1, null, second).findViewById(R.id.btn_cata).isSelected());
        // The intro text joins the three levels with hyphens.
        assertEquals("认知-形状-圆形", text(screen, R.id.tv_chose_intro));

        // A second press of the history button hides the panel, so the button toggles it.
        click(screen.findViewById(R.id.btn_history));
        assertEquals(View.GONE, screen.findViewById(R.id.lly_his_show).getVisibility());
    }
}
