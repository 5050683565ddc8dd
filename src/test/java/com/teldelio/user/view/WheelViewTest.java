/*
 * Robolectric tests that show the week picker over a bare activity and record what its listener
 * reports. They feed the wheel synthetic touch sequences, then read the result from the list after
 * pressing OK or straight from the wheel's current item. Each test gets a fresh dialog from the
 * setup method.
 */
package com.teldelio.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.utils.WeekPickerDialog;
import com.teldelio.user.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The week wheel of WeekPickerDialog: dragging and tapping choose the day that OK reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {
    /**
     * Every day index the listener reports, in order; it stays empty when only Cancel is pressed.
     */
    private final List<Integer> chosen = new ArrayList<>();
    private Dialog dialog;
    private WheelView wheel;

    @Before
    public void showPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeekPickerDialog picker = new WeekPickerDialog(activity, Arrays.asList("周一", "周二", "周三", "周四", "周五"));
        picker.setListener(chosen::add);
        picker.show();
        // Runs the work queued by show() so that getLatestDialog returns this picker before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        wheel = dialog.findViewById(R.id.wv_day);
    }

    /** Drags the wheel by dy pixels (up is negative), or taps it at y when dy is 0. */
    private void touch(float y, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // With dy 0 no move is sent, so the up event lands where the down did and the wheel treats
        // it as a tap.
        if (dy != 0) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private void ok() {
        ScreenTestBase.click(dialog.findViewById(R.id.btn_sure));
    }

    @Test
    public void draggingMovesOneDayPerRowAndStopsAtTheEnds() {
        // Row height assumes three visible rows. Dragging two rows up from the first day moves
        // from index 0 to 2, which OK then reports.
        float row = wheel.getHeight() / 3f;
        assertTrue(row > 0);
        float middle = wheel.getHeight() / 2f;
        touch(middle, -2 * row);
        ok();
        assertEquals(Arrays.asList(2), chosen);
        assertFalse(dialog.isShowing());

        // Ten rows up from index 2 would pass the fifth label, so the wheel clamps at 4; twenty
        // rows down then clamps at 0.
        touch(middle, -10 * row);
        assertEquals(4, wheel.getCurrentItem());
        touch(middle, 20 * row);
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void tappingARowChoosesItAndCancelReportsNothing() {
        float row = wheel.getHeight() / 3f;
        // A tap one row below the middle selects index 1, and a tap one row above the middle moves
        // back to index 0.
        touch(wheel.getHeight() / 2f + row, 0);
        assertEquals(1, wheel.getCurrentItem());
        touch(wheel.getHeight() / 2f - row, 0);
        assertEquals(0, wheel.getCurrentItem());

        ScreenTestBase.click(dialog.findViewById(R.id.btn_cancel));
        assertTrue(chosen.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
