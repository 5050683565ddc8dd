/*
 * Checks entries on the robot list screen. The profile entry is started for a result. A teacher's
 * class row opens the class web page and stores the teacher in the preferences. A gesture-password
 * login brings in its own user even after another user has logged in. The gesture test sets the
 * password by a direct post to the server before any screen is used.
 */
package com.teldelio.user.robots;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.account.GesturePasswordTest;
import com.teldelio.user.ui.EggWebviewActivity;
import com.teldelio.user.ui.LoginActivity;
import com.teldelio.user.ui.LoginNinePsdActivity;
import com.teldelio.user.ui.RobotsActivity;
import com.teldelio.user.ui.UserInfoActivity;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's own entries: the older list's drawer entries, a teacher's classes, and the
 * user a gesture-password login brings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends RobotsTestBase {

    @Test
    public void profileEntryOpensTheProfileForItsRefresh() {
        RobotsActivity robots = logIn(OWNER);
        // The entry is found as a button anywhere in the window's view tree.
        click(button(robots.getWindow().getDecorView(), "个人信息"));
        ShadowActivity.IntentForResult profile = shadowOf(robots).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), profile.intent.getComponent().getClassName());
        // The list starts the profile with request code 6, so the profile's result comes back to
        // the list.
        assertEquals(6, profile.requestCode);
    }

    @Test
    public void teacherClassOpensTheTeacherPageWithTheTeacherStored() {
        // The server is given a teacher with one class for OWNER before login, so the list shows
        // the class row.
        server.addTeacher(OWNER, "王老师", "一班");
        RobotsActivity robots = logIn(OWNER);
        waitFor(() -> find(robots, "一班") != null);
        click(find(robots, "一班"));
        // Class id 1 appears both in the opened page's route and in the stored teacher id below.
        assertEquals("#/pages/teacher/teacher-main?classId=1", opened(robots, EggWebviewActivity.class).getStringExtra("openUrl"));
        JsonObject stored = JsonParser.parseString(UserPrefs.getInstance().getTeacherInfo()).getAsJsonObject();
        assertEquals(1, stored.get("teacherId").getAsInt());
        assertEquals("王老师", stored.get("teacherName").getAsString());
        // getTeacherId returns a string, while teacherId in the stored JSON is read as a number.
        assertEquals("1", UserPrefs.getInstance().getTeacherId());
    }

    @Test
    public void gestureLoginAfterAnotherUsersLoginShowsAndUsesItsUser() throws Exception {
        // the owner's gesture password, as the profile sets it (a plain post to the service's root)
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("action", "setHandPassword").add("data", "{\"loginkey\":\""
                + loginKey(OWNER) + "\",\"oldpwd\":\"12369\",\"newpwd\":\"12369\",\"pwdtype\":\"2\"}").build();
        // The response is closed without being checked; only the stored password matters here.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/").post(body).build()).execute().close();
        logIn(MEMBER);

        // The member's login key is cleared before the login form starts.
        UserPrefs.getInstance().setLoginKey("");
        LoginActivity form = start(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(form, R.id.et_login_username, OWNER);
        click(form.findViewById(R.id.tv_gesture_login));
        Intent gestureIntent = opened(form, LoginNinePsdActivity.class);
        LoginNinePsdActivity gesture = start(LoginNinePsdActivity.class, gestureIntent);
        // Nodes 1, 2, 3, 6 and 9 draw the pattern 12369, the password set above.
        GesturePasswordTest.draw(gesture.findViewById(R.id.l9v_psd), 1, 2, 3, 6, 9);
        waitFor(gesture::isFinishing);
        // The gesture screen's result reaches the form by hand, and the form then opens the list.
        returnResult(form, gestureIntent, gesture);
        RobotsActivity robots = next(form, RobotsActivity.class);
        // The nickname shows OWNER, not MEMBER who logged in last.
        assertEquals(OWNER, text(robots, R.id.tv_nickname));
        // the phone the list sends the robot with a control request
        assertEquals(OWNER, BaseActivity.currentUser.getPhone());
    }
}
