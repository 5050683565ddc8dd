/*
 * Covers a robot's member management against the test server. The tests hand ownership to a member
 * from the permission screen and check the member list's pull-up loading text. They also remove a
 * member and hand ownership on from the members screen. Each test builds its robot state with
 * direct posts before opening a screen. Results are read back from server.robot, where role 0
 * marks the owner and 1 a member.
 */
package com.teldelio.user.robots;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.MembersActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.PermissionChangeActivity;
import com.teldelio.user.ui.PromptDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.teldelio.user.content.BackendListsTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: members and permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends RobotsTestBase {
    /**
     * A third user's phone, bound in the last test so that removal and handover touch different
     * members.
     */
    static final String THIRD = "13800000003";

    /** The owner's permission screen for the robot with one member, opened with the members the backend lists. */
    private PermissionChangeActivity ownersPermissionChange() throws Exception {
        // Leaves the robot with OWNER and MEMBER, so the screen lists one member besides the
        // owner.
        ownerAndMember();
        NRobotBean robot = listedRobot(logIn(OWNER));
        // The data array of the backend's bind user list is passed to the screen as a JSON string
        // extra.
        JsonArray members = post("userctrlegg", "getbinduserlist", "{\"loginkey\":\"" + com.teldelio.user.utils.UserPrefs.getInstance().getLoginKey()
                + "\",\"eggid\":\"" + EGG + "\"}").getAsJsonArray("data");
        return start(PermissionChangeActivity.class, new Intent(context, PermissionChangeActivity.class)
                .putExtra("obj", robot).putExtra("memberList", members.toString()));
    }

    @Test
    public void ownershipIsHandedOnToAMember() throws Exception {
        PermissionChangeActivity change = ownersPermissionChange();
        ListView list = change.findViewById(R.id.lv_datas);
        assertEquals(1, list.getCount());
        // Selects the only row before confirming with the title bar's right button.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(change.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        Intent ask = opened(change, PromptDialogActivity.class);
        PromptDialogActivity prompt = start(PromptDialogActivity.class, ask);
        // Yes in the prompt returns to the permission screen, which then sends the change.
        click(prompt.findViewById(R.id.btn_yes));
        returnResult(change, ask, prompt);
        assertToast("管理员权限变更成功！");
        assertEquals("0", server.robot(EGG).getAsJsonObject("members").get(MEMBER).getAsString());
        // The roles are swapped: MEMBER now holds 0 and OWNER holds 1.
        assertEquals("1", server.robot(EGG).getAsJsonObject("members").get(OWNER).getAsString());
    }

    @Test
    public void aPullUpOnTheMemberListEndsWithItsSpinnerStopped() throws Exception {
        PermissionChangeActivity change = ownersPermissionChange();
        // Pulls the list up by 600, which shows the loading text.
        pull(change, change.findViewById(R.id.lv_datas), -600);
        assertNotNull(find(change, "正在加载..."));
        // After two seconds of main looper time the loading text is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(find(change, "正在加载..."));
    }

    @Test
    public void membersListed_oneRemoved_ownershipHandedOnFromTheList() throws Exception {
        ownerAndMember();
        register(THIRD);
        String owner = loginKey(OWNER);
        // THIRD asks to bind with password 8888. The owner accepts by posting action and data form
        // fields to the server root.
        post("userctrlegg", "bindegg", "{\"loginkey\":\"" + loginKey(THIRD) + "\",\"eggid\":\"" + EGG + "\",\"pwd\":\"8888\"}");
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("action", "dealBandRequest")
                .add("data", "{\"loginkey\":\"" + owner + "\",\"robotId\":\"1\",\"userId\":\"10003\",\"bandResult\":\"1\"}").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "/").post(body).build()).execute().close();

        // the detail's menu opens the members
        NRobotDetailActivity detail = detail(logIn(OWNER));
        click(detail.findViewById(R.id.iv_menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_member_manager));
        MembersActivity members = next(detail, MembersActivity.class);
        ListView list = members.findViewById(R.id.lv_datas);
        // Three rows follow in order: the owner, MEMBER and THIRD.
        waitFor(() -> list.getCount() == 3);
        // The owner's own row hides its delete button.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.ib_delete).getVisibility());

        // the owner removes the member, then hands the ownership to the third
        click(list.getChildAt(1).findViewById(R.id.ib_delete));
        // Each row action is confirmed by btn_sure within the same row.
        click(list.getChildAt(1).findViewById(R.id.btn_sure));
        // After MEMBER is removed, THIRD moves up to the second row, which the handover then uses.
        waitFor(() -> list.getCount() == 2);
        assertFalse(server.robot(EGG).getAsJsonObject("members").has(MEMBER));
        click(list.getChildAt(1).findViewById(R.id.ib_members));
        click(list.getChildAt(1).findViewById(R.id.btn_sure));
        assertToast("管理员权限变更成功！");
        // The handover closes the members screen.
        assertTrue(members.isFinishing());
        assertEquals("0", server.robot(EGG).getAsJsonObject("members").get(THIRD).getAsString());
        assertEquals("1", server.robot(EGG).getAsJsonObject("members").get(OWNER).getAsString());
    }
}
