package com.teldelio.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.teldelio.user.utils.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.RobotServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app in Robolectric, its host. Starts the backend stand-in on
 * 127.0.0.1, builds the manifest's launcher activity, follows the screens it opens and prints what
 * each shows. A screen that waits for the user and holds no form gets its first button tapped, as
 * a user would; a form ends the run. The app is launched twice: a first launch and a later one.
 * <p>
 * mvn -q -o test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        RobotServer server = RobotServer.start(0);
        ServerConfig.baseUrl = server.url();
        System.out.println("backend: " + ServerConfig.baseUrl);
        Context context = RuntimeEnvironment.getApplication();
        for (String launch : new String[]{"first launch", "later launch"}) {
            System.out.println("== " + launch);
            Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                next = follow(activity);
            }
        }
        server.stop();
    }

    /**
     * Lets the screen run for up to 10 s, prints it, and returns what it opens, if anything.
     */
    static Intent follow(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
        }
        print(activity);
        if (next == null && !activity.isFinishing() && find(activity.getWindow().getDecorView(), EditText.class) == null) {
            Button button = find(activity.getWindow().getDecorView(), Button.class);
            if (button != null) {
                System.out.println("   (taps \"" + button.getText() + "\")");
                button.performClick();
                shadowOf(activity.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        return next;
    }

    static void print(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (moves on)" : ""));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            String hint = text.getHint() == null ? "" : " [" + text.getHint() + "]";
            if (text.length() > 0 || !hint.isEmpty()) {
                System.out.println("   " + view.getClass().getSimpleName() + " " + name + ": " + text.getText().toString().replace("\n", "\\n") + hint);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The first shown view of the type, in layout order.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
