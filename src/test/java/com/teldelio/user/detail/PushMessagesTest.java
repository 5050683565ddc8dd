package com.teldelio.user.detail;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.getui.GetuiPushReceiver;
import com.teldelio.user.ui.MessageActivity;
import com.teldelio.user.ui.PromptDialogActivity;
import com.teldelio.user.ui.PushDetailActivity;
import com.teldelio.user.ui.PushListActivity;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DetailCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the messages the backend pushed, their settings, and the prompt screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest extends DetailTestBase {

    /**
     * Measures and lays out the view at a fixed 480 by 800 so that a ListView creates its row
     * views. getChildAt only returns rows that exist after layout.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void pushedMessagesAreListed_openedOnesAreKeptAsRead_robotMessagesHaveTheirTab() {
        logInAndPickRobot();
        // One system message (type "2") and one robot message (type "0"). The system tab lists
        // only the first, hence the wait for a count of 1.
        DetailCalls.of(server).push(OWNER, "2", "系统升级", "明天凌晨升级");
        DetailCalls.of(server).push(OWNER, "0", "生日快乐", "祝你生日快乐");
        PushListActivity push = start(PushListActivity.class, new Intent(context, PushListActivity.class));
        ListView list = push.findViewById(R.id.lv_push_message_datas);
        waitFor(() -> list.getCount() == 1);
        // Rows exist only after layout, so this must come before getChildAt(0).
        layOut(list);
        assertEquals("系统升级", ((TextView) list.getChildAt(0).findViewById(R.id.tv_push_list_title)).getText().toString());

        // The click goes through the real row view. opened then returns the intent the list sent
        // to PushDetailActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = opened(push, PushDetailActivity.class);
        PushDetailActivity detail = start(PushDetailActivity.class, opened);
        assertEquals("系统升级", text(detail, R.id.tv_push_detail_title));
        // The detail screen shows the content after a six-space indent.
        assertEquals("      明天凌晨升级", text(detail, R.id.tv_push_detail_content));
        // Back finishes the detail screen. Its result code and intent are then handed to the list
        // with receiveResult, as a return from the screen would deliver them, and the read id is
        // checked after that.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        shadowOf(push).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The row shows no id, so the msgid is fetched from the backend with the app's login key.
        // A system message counts as read under "sys" plus that msgid.
        String msgid = postAsApp("userctrlegg", "getsystemlist", "{\"page\":\"1\",\"total\":\"15\"}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("msgid").getAsString();
        assertTrue(PushListActivity.loadReadIds(context).contains("sys" + msgid));

        click(push.findViewById(R.id.rb_message_dk));
        // Waits for the title as well as the count, because the list already held one system row
        // before the tab switch.
        waitFor(() -> list.getCount() == 1 && "生日快乐".equals(((com.teldelio.user.bean.PushMessageBean) list.getAdapter().getItem(0)).getTitle()));
        assertEquals("生日快乐", ((com.teldelio.user.bean.PushMessageBean) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void thePushSwitchIsSavedAndGatesTheFilters() {
        // Sets the first-open flag to an empty string, where startServer left it null, before the
        // screen reads it.
        UserPrefs.getInstance().putValue("isFirstOpenMessage", "");
        MessageActivity settings = start(MessageActivity.class, new Intent(context, MessageActivity.class));
        Switch push = settings.findViewById(R.id.ib_push_switch);
        // With no saved value, the push switch starts on.
        assertTrue(push.isChecked());
        click(settings.findViewById(R.id.ib_sysmsg_switch));
        assertTrue(settings.findViewById(R.id.ib_sysmsg_switch).isSelected());

        // setChecked fires the switch's listener as a tap would. The value is saved as "false",
        // and the system-message filter is deselected and disabled.
        push.setChecked(false);
        assertEquals("false", UserPrefs.getInstance().getValue("gtswitch"));
        assertFalse(settings.findViewById(R.id.ib_sysmsg_switch).isSelected());
        assertFalse(settings.findViewById(R.id.ib_sysmsg_switch).isEnabled());

        // A fresh screen reads the saved "false", so its switch starts off.
        MessageActivity again = start(MessageActivity.class, new Intent(context, MessageActivity.class));
        assertFalse(((Switch) again.findViewById(R.id.ib_push_switch)).isChecked());
    }

    @Test
    public void aNewUsersFirstPushIsNotified() {
        // No login here: the test relies only on the emptied preferences from startServer.
        MessageActivity settings = start(MessageActivity.class, new Intent(context, MessageActivity.class));
        assertTrue(((Switch) settings.findViewById(R.id.ib_push_switch)).isChecked());
        // the push service hands the receiver a message
        new GetuiPushReceiver().onReceive(context, new Intent().putExtra("action", 10001).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", DesUtils.encrypt("{\"state\":\"1\",\"type\":\"2\",\"msg\":\"系统升级\",\"data\":\"\"}").getBytes()));
        // The receiver was called directly with the encrypted payload as bytes. Its msg field must
        // become the text of exactly one notification.
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("系统升级", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        // The receiver the settings screen registered for robot_gtSign must not be exported to
        // other apps.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags(settings, "robot_gtSign"));
    }

    @Test
    public void aPromptShowsItsTextsAndReportsTheChoice() {
        PromptDialogActivity prompt = start(PromptDialogActivity.class, new Intent(context, PromptDialogActivity.class)
                .putExtra("title", "您要继续控制吗？").putExtra("msg", "用户妈妈正在控制"));
        // The title and msg extras appear exactly as passed.
        assertEquals("您要继续控制吗？", text(prompt, R.id.tv_title));
        assertEquals("用户妈妈正在控制", text(prompt, R.id.tv_msg));
        assertTrue(prompt.findViewById(R.id.btn_no).isShown());
        // The default of true means this check only passes if the screen put isDo as false.
        click(prompt.findViewById(R.id.btn_no));
        assertFalse(shadowOf(prompt).getResultIntent().getBooleanExtra("isDo", true));

        // With isShowNo false, the no button is hidden and only the single yes button remains.
        PromptDialogActivity single = start(PromptDialogActivity.class, new Intent(context, PromptDialogActivity.class)
                .putExtra("title", "蛋壳正在睡眠").putExtra("isShowNo", false));
        assertFalse(single.findViewById(R.id.btn_no).isShown());
        click(single.findViewById(R.id.btn_single_yes));
        assertTrue(single.isFinishing());
        // Here the default is false, so isDo must have been set to true explicitly.
        assertTrue(shadowOf(single).getResultIntent().getBooleanExtra("isDo", false));
        // Runs whatever the finishing screen left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
