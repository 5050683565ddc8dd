package com.teldelio.user;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the test bases of detail, education, homework, robots and creation share: starting a screen,
 * tapping, waiting for the stand-ins' answers on the main looper, reading what a screen opened or
 * shows, and handing a result back. (The account, calls, content and control bases wait with the
 * looper's clock going on, so they keep their own forms.)
 */
public abstract class ScreenTestBase {
    /** Runs the main looper until the condition holds, for up to 15 s (the backend answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent of the screen that the activity opened last, which must be of the type. */
    public static Intent opened(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger reaches only a view that is shown and, after a layout pass, has a size. */
    public static void assertTappable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view.isLayoutRequested()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // the next frame lays it out
        }
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("of no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** The list's row at the position as it shows, scrolled to as a finger does. */
    public static View row(AbsListView list, int position) {
        list.setSelection(position);
        assertTappable(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " isn't shown", row);
        return row;
    }

    /** Taps the view as a finger does. */
    public static void click(View view) {
        assertTappable(view);
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void assertToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Builds the screen that the activity opened last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, opened(from, type));
    }

    /** The detail hub's menu entry "旧版详情" opens the older hub with the hub's robot. */
    public static com.teldelio.user.ui.RobotDetailActivity olderHub(com.teldelio.user.ui.NRobotDetailActivity detail) {
        click(detail.findViewById(com.teldelio.user.R.id.iv_menu));
        click(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.teldelio.user.R.id.btn_old_detail));
        return next(detail, com.teldelio.user.ui.RobotDetailActivity.class);
    }

    /** The flags with which the screen (or service, or the application) registered its receiver of the action (RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out). */
    public static int receiverFlags(ContextWrapper screen, String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.context == screen.getBaseContext() && r.intentFilter.hasAction(action))
                .findFirst().orElseThrow(() -> new AssertionError("no receiver of " + action)).flags;
    }

    /** Hands the result that the finished screen set back to the screen that opened it with the intent. */
    public static void returnResult(Activity to, Intent opened, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(opened, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
