/*
 * Walks the hardware check record screen through marking, summary, upload and two backend lookups.
 * The screen reads the robot's hardware id from the static NewMessageBroadcastReceiver.hardwareId,
 * which the test sets before starting it and the @After method clears. After each tap the result
 * is read from the latest dialog shown. The upload is also read back from the backend with
 * getDetailResult.
 */
package com.teldelio.user.creation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.teldelio.user.R;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.ui.HardwareV2CKRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hardware check record, opened as the robot detail screen opens it: an item is marked in its
 * dialog, the summary counts it, confirming uploads the record, and the inspection code and the
 * binding of the hardware id are read back from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionRecordTest extends CreationTestBase {

    /**
     * Runs after every test, including a failing one, so the static id does not carry into later
     * tests.
     */
    @After
    public void forgetHardwareId() {
        NewMessageBroadcastReceiver.hardwareId = "";
    }

    @Test
    public void marksAnItemUploadsTheRecordAndReadsItsCodeAndBinding() {
        // The robot's hardware id, which the screen reads where the app keeps it (nothing in the app reports it yet).
        NewMessageBroadcastReceiver.hardwareId = "HW0001";
        HardwareV2CKRecordActivity screen = start(HardwareV2CKRecordActivity.class, new Intent(context, HardwareV2CKRecordActivity.class)
                .putExtra("username", robot.getHxusername()).putExtra("obj", robot));
        assertEquals("检验员甲", text(screen.getWindow().getDecorView(), R.id.tv_check_user));
        ListView list = screen.findViewById(R.id.lv_items);
        // The screen lists 17 check items; this is the denominator in the summary title.
        assertEquals(17, list.getCount());

        click(row(list, 0).findViewById(R.id.tv_name));
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals("检测项：外观", text(check.getWindow().getDecorView(), R.id.tv_title));
        ((RadioGroup) check.findViewById(R.id.rg_result)).check(R.id.rb_yes);
        click(check.findViewById(R.id.btn_sure));
        // The row is rebuilt from the adapter to read the mark stored by the dialog, not the view
        // that was clicked.
        assertTrue(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.rb_yes)).isChecked());

        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        AlertDialog summary = ShadowAlertDialog.getLatestAlertDialog();
        // Worked example: one of 17 items marked gives "1/17" and 不合格; the backend later shows
        // item 0 as 合格 and the unmarked item 1 as 不合格.
        assertEquals("检查结果(1/17) - 不合格", shadowOf(summary).getTitle().toString());
        click(summary.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "提交成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // The success dialog joins the hardware id, the inspection code from the backend, the
        // inspector from the screen header and the robot's egg number.
        assertEquals("硬件编号：HW0001\n生产ID：IC000001\n检验人员：检验员甲\n\n蛋壳编号：" + EGG,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JsonArray items = postAsApp("userctrlegg", "getDetailResult", "{\"hid\":\"HW0001\"}").getAsJsonArray("data");
        assertEquals("合格", items.get(0).getAsJsonObject().get("inspectionResult").getAsString());
        assertEquals("不合格", items.get(1).getAsJsonObject().get("inspectionResult").getAsString());

        // The second title bar button fetches the inspection code, which must match the one shown
        // after upload.
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_le_right));
        waitFor(() -> "检测码".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("IC000001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(button(screen, "Hardware IDInfo"));
        // The binding info appears in a custom Dialog with tv_msg and no title, so the wait is for
        // that view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg).contains("管理账号：\n" + OWNER));
    }
}
