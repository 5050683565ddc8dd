/*
 * Checks rules that several control screens share, each screen opened through ControlTestBase
 * helpers, with every chat order collected by orders(). Text screens refuse empty and emoji input
 * and mark looping text. Saved phrases list with the greater key first and keep text that holds
 * equals signs. Remote keys and the air conditioner's learning mode become smart-home orders. The
 * twist button and drawn strokes become timed order lists ending in a stop. Direction-pad steps
 * follow the reported version and the speed, adjust and collision switches, and head-light levels
 * stop at their ends.
 */
package com.teldelio.user.control;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.ui.ControlTextActivity;
import com.teldelio.user.ui.CtrolTextActivity;
import com.teldelio.user.ui.MonitoringActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.QuickLanguageActivity;
import com.teldelio.user.ui.QuickLanguageAddActivity;
import com.teldelio.user.ui.RobotCtrolActivity;
import com.teldelio.user.ui.SentenceActivity;
import com.teldelio.user.ui.TelecontrolAirConditionActivity;
import com.teldelio.user.ui.TelecontrolTVActivity;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the control jobs rest on: input checks, order encoding and the limits of the levels. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest extends ControlTestBase {

    @Test
    public void textForTheRobotMustBeNonEmptyAndFreeOfEmoji() {
        CtrolTextActivity text = open(CtrolTextActivity.class);
        click(text, R.id.btn_send_et);
        // Each refused input shows a toast and sends nothing, so the only order at the end of the
        // test is the looping text.
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());

        ControlTextActivity control = open(ControlTextActivity.class);
        click(control, R.id.btn_control_send_et);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The escape is a surrogate pair, so the text holds an emoji and must be refused.
        type(control, R.id.et_control_text, "你好\uD83D\uDE00");
        click(control, R.id.btn_control_send_et);
        assertEquals("内容不能包含表情", ShadowToast.getTextOfLatestToast());
        // Looping text goes out marked with "----".
        click(control, R.id.tv_loop);
        // Tapping the loop label checks the box, so the next send is marked as looping.
        assertTrue(((CheckBox) control.findViewById(R.id.cb_loop)).isChecked());
        type(control, R.id.et_control_text, "你好");
        click(control, R.id.btn_control_send_et);

        QuickLanguageAddActivity form = Robolectric.buildActivity(QuickLanguageAddActivity.class,
                new Intent(context, QuickLanguageAddActivity.class).putExtra("is_edit", false)).setup().get();
        // An empty phrase is refused, and nothing is stored under the phrases key.
        click(form, R.id.btn_save);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPrefs.getMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY).isEmpty());

        assertEquals(Collections.singletonList("order_robotsay: ----你好"), orders());
    }

    @Test
    public void phrasesListNewestFirst_withoutAnyTheTextScreenOffersTheBuiltInOnes() {
        ControlTextActivity control = open(ControlTextActivity.class);
        // With no phrases saved, the confirm button fills the text field with the first built-in
        // care message.
        click(control, R.id.ib_control_sure);
        assertEquals(com.teldelio.user.utils.CareMessages.careMessages[0],
                ((TextView) control.findViewById(R.id.et_control_text)).getText().toString());

        Map<String, String> kept = new HashMap<>();
        kept.put("20240101080000", "早");
        kept.put("20240102080000", "晚");
        // Phrases are kept as a map from key to text, and the list shows the entry with the
        // greater key first.
        UserPrefs.saveMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY, kept);
        QuickLanguageActivity phrases = open(QuickLanguageActivity.class);
        ListView list = phrases.findViewById(R.id.lv_quick_language);
        assertEquals("晚", ((TextView) list.getChildAt(0).findViewById(R.id.tv_quick_item_content)).getText().toString());
        assertEquals("早", ((TextView) list.getChildAt(1).findViewById(R.id.tv_quick_item_content)).getText().toString());
    }

    @Test
    public void aPhraseWithEqualsSignsKeepsItsWholeText_shownAndWhenAnotherIsAdded() {
        Map<String, String> kept = new HashMap<>();
        // The text holds two equals signs and must come back whole, both in the list and after
        // another phrase is saved.
        kept.put("20240101080000", "1+1=2=二");
        UserPrefs.saveMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY, kept);
        QuickLanguageActivity phrases = open(QuickLanguageActivity.class);
        ListView list = phrases.findViewById(R.id.lv_quick_language);
        assertEquals("1+1=2=二", ((TextView) list.getChildAt(0).findViewById(R.id.tv_quick_item_content)).getText().toString());

        // The title bar's right button opens the add form; it is built from the intent the list
        // screen started.
        click(phrases.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        QuickLanguageAddActivity form = Robolectric.buildActivity(QuickLanguageAddActivity.class,
                shadowOf(phrases).getNextStartedActivity()).setup().get();
        type(form, R.id.et_quick_language, "晚安");
        click(form, R.id.btn_save);
        Map<String, String> saved = UserPrefs.getMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY);
        // Adding a phrase keeps the old entry under its own key with its text unchanged.
        assertEquals(2, saved.size());
        assertEquals("1+1=2=二", saved.get("20240101080000"));
    }

    @Test
    public void remoteKeysEncodeModeCodeAndText() {
        // The power key alternates between on (10) and off (11).
        TelecontrolTVActivity tv = open(TelecontrolTVActivity.class);
        // press lets the looper clock run 600 ms past each click, so anything the key posts with a
        // delay runs before the next press.
        press(tv, R.id.btn_onoff);
        press(tv, R.id.btn_onoff);
        // Learning mode ("1") on the air conditioner.
        TelecontrolAirConditionActivity air = open(TelecontrolAirConditionActivity.class);
        // The title bar's right button turns learning mode on, and the prompt shows that it is on.
        click(air.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        assertEquals(View.VISIBLE, air.findViewById(R.id.rly_prompt).getVisibility());
        press(air, R.id.btn_onoff);

        // The mode digit comes before the key code: 2 then 10 and 11 for the TV's two presses, and
        // 1 then 30 for learning on the air conditioner.
        assertEquals(Arrays.asList("orderSmartHome: 210-打开电视", "orderSmartHome: 211-关闭电视",
                "orderSmartHome: 130-获取空调开关信号"), orders());
    }

    @Test
    public void curvesGoAsTimedOrderListsEndingInAStop() {
        SentenceActivity sentences = open(SentenceActivity.class);
        // The twist button gives the first two orders in the expected list.
        click(sentences.findViewById(R.id.btn_turn_niu));

        // A drawn stroke: one order per stretch between its turns, lasting (its longer side / 200 px,
        // rounded down) + 1 seconds, "1614" rightwards, "1516" otherwise; strokes under five points
        // send nothing.
        RobotCtrolActivity call = Robolectric.buildActivity(RobotCtrolActivity.class, new Intent(context, RobotCtrolActivity.class)
                .putExtra("username", robot).putExtra("isComingCall", false)).setup().get();
        View path = call.findViewById(R.id.dwb_path);
        // Ten numbers make five points, enough to send a curve. The next stroke has two points and
        // sends nothing, so only one curve order follows.
        stroke(path, 0, 0, 400, 0, 400, 400, 0, 400, 0, 800);
        stroke(path, 0, 0, 400, 0);

        // The twist order is four repeats of a pair of 500 ms orders, then the stop order 0000 for
        // 500 ms.
        String niu = "{\"orderList\":[" + String.join(",", Collections.nCopies(4,
                "{\"order\":\"2515\",\"time\":500},{\"order\":\"1525\",\"time\":500}")) + ",{\"order\":\"0000\",\"time\":500}]}";
        assertEquals(Arrays.asList("order_curvemove: " + niu, "order_robotsay: ...........",
                "order_curvemove: {\"orderList\":[{\"order\":\"1614\",\"time\":2000},{\"order\":\"1516\",\"time\":4000},"
                        + "{\"order\":\"0000\",\"time\":1000}]}"), orders());
    }

    @Test
    public void directionPadStepsFollowTheRobotsVersionAndTheSpeedAdjustAndCollisionSwitches() {
        // Both counters start at 0x41 so the counters inside the expected frames are fixed.
        CommandEncoder.getInstance().frameCounterLow = 0x41;
        NOrderUtils.getInstance().sequenceMedium = 0x41;
        MonitoringActivity monitor = open(MonitoringActivity.class);
        EMClient.getInstance().callManager().setCallState(CallState.ACCEPTED, CallError.ERROR_NONE); // the pad shows once the robot answers
        click(monitor, R.id.iv_upward); // no version reported: the old step
        // With a version reported, the later steps take the newer form, which starts with u
        // instead of h in the expected orders.
        NRobotDetailActivity.lastState = "26";
        click(monitor, R.id.iv_upward); // speed 20, 30 forward
        click(monitor, R.id.cb_speed);
        click(monitor, R.id.iv_upward); // speed 80
        click(monitor, R.id.cb_adjust);
        // With adjust on, the expected frame goes back to the low speed even though cb_speed stays
        // checked.
        click(monitor, R.id.iv_upward); // adjusting clears high speed: speed 20, 10 forward
        click(monitor, R.id.cb_collision);
        click(monitor, R.id.iv_upward); // collision stop off
        // The five orders match the five upward presses in order, each made after the switch
        // change before it.
        assertEquals(Arrays.asList("robot_order_content: x42ha0001ea0001eycdz", "robot_order_content: x41uff0001150f1414y1ez",
                "robot_order_content: x42uff0001150f5050y1fz", "robot_order_content: x43uff000115051414yefz",
                "robot_order_content: x44u01000115051414y85z"), orders());
    }

    @Test
    public void headLightLevelsStopAtEightAndMinusOne() {
        RobotCtrolActivity call = Robolectric.buildActivity(RobotCtrolActivity.class, new Intent(context, RobotCtrolActivity.class)
                .putExtra("username", robot).putExtra("isComingCall", false)).setup().get();
        // Nine up presses and ten down presses give twenty orders. Indices 8 and 9 are the last up
        // order and the first down order, and index 19 is the last down order.
        for (int i = 0; i < 9; i++) {
            click(call, R.id.btn_head_up);
        }
        for (int i = 0; i < 10; i++) {
            click(call, R.id.btn_head_down);
        }
        assertEquals("order_blutooth_head_light: order_blutooth_head_light_head-8", orders().get(8));
        assertEquals("order_blutooth_head_light: order_blutooth_head_light_head-8", orders().get(9));
        assertEquals("order_blutooth_head_light: order_blutooth_head_light_head--1", orders().get(19));
    }

    /** A stroke through the points (x, y pairs): down at the first, moves, up at the last. */
    private static void stroke(View view, float... xy) {
        // Event times follow the array index, so each move is later than the one before it and the
        // up event comes last.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.onTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    /**
     * Clicks a key, then runs the main looper's clock 600 ms on.
     */
    private static void press(android.app.Activity remote, int key) {
        click(remote, key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
