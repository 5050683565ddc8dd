/*
 * Follows the app's start as a user sees it, building each screen from the intent the previous one
 * started. launch turns an intent's component name into an activity class and runs it through
 * setup. launcher asks the package manager for the manifest's launch intent. runSplash advances
 * the main looper's clock so the splash's delayed step runs. The single test makes two launches in
 * a row in one application, so what the first launch stores decides that the second skips the
 * guide.
 */
package com.teldelio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.teldelio.user.ui.GuideActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.SplashActivity;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app from the manifest's launcher: the guide on a first launch, then the splash,
 * then the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private Intent launcher() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Runs the splash until it opens its next screen. */
    private Intent runSplash(Activity splash) {
        // Moves 5 s of looper time, not real time; the splash's delayed start falls within it.
        // getNextStartedActivity gives null if nothing was started.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheLoginForm_laterLaunchTheFormDirectly() throws Exception {
        Activity guide = launch(launcher());
        assertTrue(guide instanceof GuideActivity);
        // The guide has two pages and opens nothing until its jump button is tapped.
        assertEquals(2, ((ViewPager) guide.findViewById(R.id.vp_guide_pic)).getAdapter().getCount());
        assertNull(shadowOf(guide).getNextStartedActivity());

        ScreenTestBase.click(guide.findViewById(R.id.btn_guide_jump));
        // Tapping jump both finishes the guide and starts the splash, whose intent is taken from
        // the guide next.
        assertTrue(guide.isFinishing());
        Activity splash = launch(shadowOf(guide).getNextStartedActivity());
        assertTrue(splash instanceof SplashActivity);
        // The guide seeds the quick phrases once.
        assertEquals(5, UserPrefs.getMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY).size());

        Intent next = runSplash(splash);
        assertEquals("蛋壳当家", ((TextView) splash.findViewById(R.id.tv_com)).getText().toString());
        Activity login = launch(next);
        assertTrue(login instanceof LoginActivity);
        EditText phone = login.findViewById(R.id.et_login_username);
        EditText password = login.findViewById(R.id.et_psd);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("请输入手机号", phone.getHint().toString());
        assertEquals("请输入密码", password.getHint().toString());

        // A later launch passes the guide at once.
        guide = launch(launcher());
        // On the second launch the guide finishes during setup and has already started the splash,
        // without any tap.
        assertTrue(guide.isFinishing());
        splash = launch(shadowOf(guide).getNextStartedActivity());
        assertTrue(launch(runSplash(splash)) instanceof LoginActivity);
    }
}
