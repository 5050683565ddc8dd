/*
 * Follows one alarm through the alarm list: added, switched off from its row, edited, and removed
 * by a left swipe and the popup's delete. The list and AlarmAddActivity are separate activities,
 * so each save goes back to the list through back. Each change is checked against the backend's
 * clock entries through clocks and content, and against the list rows. Rows exist as children only
 * after the test measures and lays out the ListView, which it does before reading or swiping them.
 */
package com.teldelio.user.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.AlarmAddActivity;
import com.teldelio.user.ui.AlarmListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the robot's alarms, from the list that the robot's menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest extends DetailTestBase {

    /**
     * Reads the robot's clock entries from the backend, in the order it returns them.
     */
    private JsonArray clocks() {
        return postAsApp("userctrlegg", "getconfig", "{\"eggid\":\"" + EGG + "\",\"configtype\":\"clock\"}").getAsJsonArray("data");
    }

    /**
     * Each entry keeps its alarm as JSON text in configcontent, which is parsed into an object
     * here.
     */
    private static JsonObject content(JsonArray clocks, int i) {
        return JsonParser.parseString(clocks.get(i).getAsJsonObject().get("configcontent").getAsString()).getAsJsonObject();
    }

    /** Hands the finished screen's result to the list that opened it. */
    private static void back(Activity list, Intent opened, Activity finished) {
        // Waits until the screen is finishing, so its result code and intent are set before they
        // are read.
        waitFor(finished::isFinishing);
        shadowOf(list).receiveResult(opened, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs the main looper so the list handles the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addEditToggleAndSwipeDelete() {
        NRobotBean robot = logInAndPickRobot();
        AlarmListActivity list = start(AlarmListActivity.class, new Intent(context, AlarmListActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("robot_obj", robot));
        ListView rows = list.findViewById(R.id.lv_datas);
        // The refresh button is expected to be hidden once the first load ends, so the empty count
        // is not read too early.
        waitFor(() -> !list.findViewById(R.id.btn_robots_network_refresh).isShown());
        assertEquals(0, rows.getCount());

        // add: 07:30 on Monday and Wednesday
        click(list.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        Intent opened = opened(list, AlarmAddActivity.class);
        AlarmAddActivity add = start(AlarmAddActivity.class, opened);
        pick(add.findViewById(R.id.hour_pv), "07");
        pick(add.findViewById(R.id.minute_pv), "30");
        // Every day box is set explicitly, checked only for Monday and Wednesday, so no default
        // days remain.
        for (int id : new int[]{R.id.cb_sunday, R.id.cb_monday, R.id.cb_tueday, R.id.cb_wenday, R.id.cb_thuday, R.id.cb_friday, R.id.cb_satday}) {
            ((CheckBox) add.findViewById(id)).setChecked(id == R.id.cb_monday || id == R.id.cb_wenday);
        }
        ((TextView) add.findViewById(R.id.et_remark)).setText("起床");
        click(add.findViewById(R.id.btn_save));
        back(list, opened, add);
        waitFor(() -> rows.getCount() == 1);
        JsonObject alarm = content(clocks(), 0);
        assertEquals("07:30", alarm.get("time").getAsString());
        // Worked example: Monday and Wednesday give the label "周一 周三 " with a trailing space, and
        // repeatNumbers "24".
        assertEquals("周一 周三 ", alarm.get("repeat").getAsString());
        assertEquals("24", alarm.get("repeatNumbers").getAsString());
        assertTrue(alarm.get("isOpen").getAsBoolean());
        // A ListView has no child rows until it is measured and laid out; 480 by 800 leaves room
        // for the row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("起床", ((TextView) row.findViewById(R.id.tv_remark)).getText().toString());

        // switched off from the list
        click(row.findViewById(R.id.ib_switch));
        // The switch writes to the backend, so the test polls until isOpen reads false.
        waitFor(() -> !content(clocks(), 0).get("isOpen").getAsBoolean());
        assertFalse(content(clocks(), 0).get("isOpen").getAsBoolean());

        // edited: the same alarm gets another remark and stays off
        click(rows.getChildAt(0).findViewById(R.id.rly_bg));
        opened = opened(list, AlarmAddActivity.class);
        AlarmAddActivity edit = start(AlarmAddActivity.class, opened);
        assertEquals("起床", ((TextView) edit.findViewById(R.id.et_remark)).getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_wenday)).isChecked());
        ((TextView) edit.findViewById(R.id.et_remark)).setText("上学");
        click(edit.findViewById(R.id.btn_save));
        back(list, opened, edit);
        // The edit updates the same entry instead of adding one: still one clock, the same time,
        // still off.
        waitFor(() -> "上学".equals(content(clocks(), 0).get("remark").getAsString()));
        assertEquals(1, clocks().size());
        assertEquals("07:30", content(clocks(), 0).get("time").getAsString());
        assertFalse(content(clocks(), 0).get("isOpen").getAsBoolean());

        // swiped left, then deleted, once the list has reloaded after the edit (the list view keeps its old count until then)
        waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        swipeLeft(rows, 700); // first in the empty space below the last row, which does nothing
        // y = 5 lands inside the first row, and its swipe shows the delete popup.
        swipeLeft(rows, 5);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete));
        waitFor(() -> clocks().size() == 0);
        assertEquals(0, clocks().size());
        waitFor(() -> rows.getCount() == 0);
        assertEquals(0, rows.getCount());
    }

    /**
     * Sends a down at x 400, moves to 100 and then 90 at the same y, and lifts: a 310-pixel drag
     * to the left, with every event using one timestamp.
     */
    private static void swipeLeft(View rows, float y) {
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, y, 0));
    }
}
