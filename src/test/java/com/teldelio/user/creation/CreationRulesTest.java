/*
 * Pins the rules under the editing screens. The encoder and parser are called directly, while the
 * unit step editor, the route planner, the empty result list and the hardware check record are
 * driven through their screens. Each test starts from a fresh backend and emptied program slots,
 * both set up by the shared login. The last test sets a static hardware id and clears it in a
 * finally block, since a static field would otherwise carry into the tests that follow.
 */
package com.teldelio.user.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.teldelio.user.R;
import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.ui.CheckResultListActivity;
import com.teldelio.user.ui.HardwareV2CKRecordActivity;
import com.teldelio.user.ui.EggActionActivity;
import com.teldelio.user.ui.RoutePlanActivity;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.OrderParser;
import com.teldelio.user.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the program editors and the inspection lists rest on: how steps are encoded and
 * framed and read back, which steps are refused, how the step list follows back and clear, what
 * a full store says, what an empty result list shows, and when a check record is qualified.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationRulesTest extends CreationTestBase {

    @Test
    public void stepsAreEncodedFramedAndReadBack() {
        CommandEncoder encoder = CommandEncoder.getInstance();
        // Each of the four numbers becomes two lowercase hex digits, in order: 21 as 15, 50 as 32
        // and 27 twice as 1b.
        assertEquals("15321b1b", encoder.buildSimpleRequest(21, 50, 27, 27));
        // the checksum is the sum of the characters from the start marker to the separator, mod 256
        assertEquals("xyf1z", encoder.buildFrame("", List.of()));
        // The frame counter is a field the test can set. The first call returns its current value,
        // 7f; the next call gives 41, so the counter does not run on to 80 but comes back to 41.
        encoder.frameCounterLow = 0x7f;
        assertEquals("7f", encoder.nextSequence(2));
        assertEquals("41", encoder.nextSequence(2));

        // Framed with sequence 41, the two-step list command carries its arguments 2 and 3 as 02
        // and 03, then the step count 02, then the step codes themselves before the y separator.
        String frame = encoder.buildFrame("41", List.of(encoder.buildMultiListCommand(List.of("15321b1b", "182d1b1b"), 2, 3)));
        assertTrue(frame, frame.startsWith("x41u020302" + "15321b1b182d1b1b" + "y"));
        // Reading the frame back yields the same step codes, each paired with a readable
        // description.
        SaveRunOrderBean read = OrderParser.parseOrder(frame);
        assertEquals(Arrays.asList("15321b1b", "182d1b1b"), read.getOrders());
        assertEquals(Arrays.asList("前进100cm", "右转90度"), read.getIntros());
    }

    @Test
    public void unitStepsOutOfRangeAreRefusedAndTheListFollowsBackAndClear() {
        EggActionActivity screen = start(EggActionActivity.class, new Intent(context, EggActionActivity.class)
                .putExtra("actionName", "请编辑动作").putExtra("obj", robot));
        View root = screen.getWindow().getDecorView();
        // Pairs of step kind and typed value, each refused with the toast at the same index in
        // says. The cases are an empty value, a zero, 501 for kind 0 whose limit is 500, and 26
        // for kind 4 whose limit is 25.
        String[][] refused = {{"0", ""}, {"0", "0"}, {"0", "501"}, {"4", "26"}};
        String[] says = {"输入不能为空", "输入不能为0", "距离不能超过500厘米", "时间不能超过25秒"};
        for (int i = 0; i < refused.length; i++) {
            EggActionTest.step(screen, Integer.parseInt(refused[i][0]), refused[i][1]);
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        // No refused step reaches the list, which still holds only its start line.
        assertEquals("开始\n↓\n", text(root, R.id.tv_orders_intro));
        // Twenty-five accepted steps fill the list, so a twenty-sixth is refused even though it is
        // of another kind.
        for (int i = 0; i < 25; i++) {
            EggActionTest.step(screen, 0, "10");
        }
        EggActionTest.step(screen, 1, "10");
        assertEquals("最多只能添加25条指令", ShadowToast.getTextOfLatestToast());

        click(button(screen, "清空"));
        EggActionTest.step(screen, 0, "100");
        EggActionTest.step(screen, 1, "50");
        // Back removes only the last step. What stays is the forward step, both in the description
        // and as the single code in the frame, which is the same code the encoder gave for 21, 50,
        // 27, 27 above.
        click(button(screen, "回退"));
        assertEquals("开始\n↓\n前进100厘米\n↓\n", text(root, R.id.tv_orders_intro));
        // The sequence and checksum change from frame to frame, so only their shape is matched;
        // the editor frames carry 0100 before the step count 01.
        assertTrue(text(root, R.id.tv_orders).matches("x[0-9a-f]{2}u010001" + "15321b1b" + "y[0-9a-f]{2}z"));
        click(button(screen, "清空"));
        assertEquals("", text(root, R.id.tv_orders));
        // With the list cleared, sending puts no order into the robot's conversation.
        click(button(screen, "发送"));
        assertEquals("", orders(robot.getHxusername()));
    }

    @Test
    public void aFullStoreKeepsTheRouteUnsavedAndAnEmptyResultListSaysSo() {
        // Every saved route slot is filled, so no slot is left for a new route.
        for (String key : RoutePlanActivity.runCodeKeys) {
            UserPrefs.getInstance().putValue(key, "{\"name\":\"旧路线\"}");
        }
        RoutePlanActivity route = start(RoutePlanActivity.class, new Intent(context, RoutePlanActivity.class).putExtra("obj", robot));
        EggActionTest.step(route, 0, "100");
        click(button(route, "保存"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_name)).setText("新路线");
        click(popup.findViewById(R.id.btn_yes));
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        // The slot read back still holds the old route, so the failed save overwrote nothing.
        assertEquals("{\"name\":\"旧路线\"}", UserPrefs.getInstance().getString(context, "run_code_10", ""));

        CheckResultListActivity results = start(CheckResultListActivity.class, new Intent(context, CheckResultListActivity.class).putExtra("obj", robot));
        // The backend of this test holds no check record, so the list screen only toasts that
        // nothing is there and shows no rows.
        waitFor(() -> "暂无资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无资源", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.widget.ListView) results.findViewById(R.id.lv_audio_datas)).getCount());
    }

    @Test
    public void aRecordWithEveryItemPassedIsQualified() {
        NewMessageBroadcastReceiver.hardwareId = "HW0003";
        try {
            HardwareV2CKRecordActivity screen = start(HardwareV2CKRecordActivity.class, new Intent(context, HardwareV2CKRecordActivity.class)
                    .putExtra("username", robot.getHxusername()).putExtra("obj", robot));
            ListView items = screen.findViewById(R.id.lv_items);
            // Every item in the list is opened and marked as passed in its own dialog.
            for (int i = 0; i < items.getCount(); i++) {
                click(row(items, i).findViewById(R.id.tv_name));
                ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rg_result)).check(R.id.rb_yes);
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
            }
            click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
            AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
            // With all 17 items passed, the title reports 17/17 and 合格, and the message names no
            // failed item.
            assertEquals("检查结果(17/17) - 合格", shadowOf(summary).getTitle().toString());
            assertFalse(shadowOf(summary).getMessage().toString().contains("不合格项"));
            // Confirming submits the record, and the success title appears once the backend has
            // answered. A query filtered on 合格 then returns the record first.
            click(summary.getButton(DialogInterface.BUTTON_POSITIVE));
            waitFor(() -> "提交成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            assertEquals("合格", postAsApp("userctrlegg", "getOverallResult", "{\"page\":\"1\",\"counts\":\"15\",\"inspectionResult\":\"合格\"}")
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("inspectionResult").getAsString());
        } finally {
            NewMessageBroadcastReceiver.hardwareId = "";
        }
    }
}
