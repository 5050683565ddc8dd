/*
 * Exercises the gesture password against the RobotServer that the base class starts for each test:
 * each test registers and logs in over the app's protocol, then drives Lock9View with synthetic
 * touches from draw. The first test sets a pattern in the profile's setting screen, logs out, and
 * signs in from the login form's gesture screen. There a wrong pattern is refused and the right
 * one returns RESULT_OK, which is handed back to the form by hand. The second test checks the
 * screens' own rules and that the server refuses a gesture login when no pattern was saved.
 */
package com.teldelio.user.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.teldelio.user.R;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.LoginNinePsdActivity;
import com.teldelio.user.ui.NinePsdActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.UserInfoActivity;
import com.teldelio.user.view.commonview.Lock9View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture password: set in the profile (NinePsdActivity), then a login with it from the login
 * form (LoginNinePsdActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest extends AccountTestBase {

    /** Draws the points (1 to 9, row by row) on the 3x3 square of the view. */
    public static void draw(Lock9View lock, int... points) {
        // The square's side is the smaller of width and height, so the grid sits at the top-left
        // corner; a 300x300 view gives cells of 100 px.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        // The loop runs points.length + 1 times: DOWN on the first point, MOVE on each later
        // point, then UP repeated on the last point, so five points send six events. An empty
        // array fails here, because the index becomes Math.min(0, -1) = -1.
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Point p maps to column (p-1)%3 and row (p-1)/3, and the +0.5 centres it in its cell:
            // point 6 is column 2, row 1, so with 100 px cells it lands at (250, 150). Event times
            // step by 1 ms from the shared down time.
            MotionEvent event = MotionEvent.obtain(time, time + i, action, ((point - 1) % 3 + 0.5f) * cell, ((point - 1) / 3 + 0.5f) * cell, 0);
            lock.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the view posted to the main thread, so callers can read the toast straight
        // after drawing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gestureSetInTheProfileLogsIn_aWrongOneIsRefused() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(context, UserInfoActivity.class));
        click(profile.findViewById(R.id.rly_nine_psd));
        NinePsdActivity setting = next(profile, NinePsdActivity.class);
        Lock9View lock = setting.findViewById(R.id.l9v_psd);
        // The first draw only records the pattern. The second, identical draw completes the
        // setting, and the screen finishes asynchronously, so the test waits on isFinishing before
        // reading the success toast.
        draw(lock, 1, 2, 3, 6, 9);
        assertEquals("请设置第二次", toast());
        draw(lock, 1, 2, 3, 6, 9);
        waitFor(setting::isFinishing);
        assertEquals("设置成功", toast());

        logOut(profile);
        LoginActivity form = loginForm();
        type(form, R.id.et_login_username, PHONE);
        // The phone typed into the form must reach the gesture screen's username field, which is
        // checked below.
        click(form.findViewById(R.id.tv_gesture_login));
        Intent gestureIntent = shadowOf(form).getNextStartedActivity();
        LoginNinePsdActivity gesture = start(LoginNinePsdActivity.class, gestureIntent);
        assertEquals(PHONE, text(gesture, R.id.et_username));
        Lock9View loginLock = gesture.findViewById(R.id.l9v_psd);

        // This pattern differs from the saved one only in its last point; the refusal must leave
        // the screen open for another try.
        draw(loginLock, 1, 2, 3, 6, 8);
        assertToast("手势密码错误");
        assertFalse(gesture.isFinishing());

        draw(loginLock, 1, 2, 3, 6, 9);
        waitFor(gesture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        // The form moves on only after it receives the gesture screen's result, so the test
        // delivers it and then expects the robot list to be opened.
        shadowOf(form).receiveResult(gestureIntent, Activity.RESULT_OK, null);
        assertEquals(RobotsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingNeedsFourPointsAndTwoEqualPatterns_loginNeedsAPhoneAndFourPoints() throws Exception {
        registerAccount(PHONE, PASSWORD);
        logIn(PHONE, PASSWORD);
        NinePsdActivity setting = start(NinePsdActivity.class, new Intent(context, NinePsdActivity.class));
        Lock9View lock = setting.findViewById(R.id.l9v_psd);
        // Three points are refused locally. The next two draws then differ from each other, which
        // gives the mismatch toast instead of a saved pattern.
        draw(lock, 1, 2, 3);
        assertEquals("密码不能小于四位", toast());
        draw(lock, 1, 2, 3, 6);
        draw(lock, 7, 8, 9, 6, 3);
        assertEquals("两次密码不一致", toast());
        // The title bar's right button finishes the setting screen with no pattern saved, which
        // the refused login at the end of this test depends on.
        clickTitleRight(setting);
        assertTrue(setting.isFinishing());

        // Started directly with a bare intent, so the username is empty and the phone check fires
        // before the length check.
        LoginNinePsdActivity gesture = start(LoginNinePsdActivity.class, new Intent(context, LoginNinePsdActivity.class));
        Lock9View loginLock = gesture.findViewById(R.id.l9v_psd);
        draw(loginLock, 1, 2, 3, 6);
        assertEquals("用户名不能为空", toast());
        type(gesture, R.id.et_username, PHONE);
        draw(loginLock, 1, 2, 3);
        assertEquals("密码不能小于四位", toast());
        // no gesture set yet: the backend refuses
        draw(loginLock, 1, 2, 3, 6);
        assertToast("未设置手势密码");
        assertFalse(gesture.isFinishing());
    }
}
