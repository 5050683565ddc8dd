/*
 * Drives the check result screens against the backend that the shared set-up starts for each test.
 * A record is posted the way the app posts it, and the record list screen is opened with the
 * logged-in robot. A row click opens the item screen, and the item dialogs change results that the
 * backend then reports. The second test follows the same path with an item content of an empty
 * array, and only checks that the item screen opens with no rows and stays open.
 */
package com.teldelio.user.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.CheckResultItemActivity;
import com.teldelio.user.ui.CheckResultListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The check results, opened from the robot menu: the uploaded records are listed, a record opens
 * its items, and a failed item gets its reason and later passes, which the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResultsTest extends CreationTestBase {

    @Test
    public void listsRecordsAndChangesAnItemsResult() {
        // A record as the hardware check screen uploads it.
        postAsApp("userctrlegg", "collectResultList", "{\"eggid\":\"" + EGG + "\",\"phone\":\"" + OWNER + "\",\"hid\":\"HW0002\","
                + "\"inspectionUser\":\"检验员甲\",\"inspectionResult\":\"不合格\",\"content\":\"[{\\\"inspectionItem\\\":\\\"外观\\\","
                + "\\\"inspectionResult\\\":\\\"合格\\\"},{\\\"inspectionItem\\\":\\\"摄像头\\\",\\\"inspectionResult\\\":\\\"不合格\\\"}]\"}");
        CheckResultListActivity records = start(CheckResultListActivity.class, new Intent(context, CheckResultListActivity.class).putExtra("obj", robot));
        ListView list = records.findViewById(R.id.lv_audio_datas);
        waitFor(() -> list.getCount() == 1);
        // The row is built straight from the adapter, so its texts can be read without laying the
        // list out.
        View record = list.getAdapter().getView(0, null, list);
        assertEquals("编号：" + EGG + "| 硬件ID：HW0002|不合格|产品ID：IC000001", text(record, R.id.tv_name) + "|" + text(record, R.id.tv_role)
                + "|" + text(record, R.id.tv_time) + "|" + text(record, R.id.tv_product_code));

        list.performItemClick(record, 0, 0);
        CheckResultItemActivity screen = start(CheckResultItemActivity.class, opened(records, CheckResultItemActivity.class));
        ListView items = screen.findViewById(R.id.lv_data);
        waitFor(() -> items.getCount() == 2);
        // A passed item hides its update button; the failed second row is the one that offers it.
        assertEquals(View.GONE, items.getAdapter().getView(0, null, items).findViewById(R.id.btn_update).getVisibility());
        click(row(items, 1).findViewById(R.id.btn_update));
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(reason).getView()).setText("画面偏暗");
        // The reason dialog is confirmed through its negative button, after which the failed row
        // shows the item name followed by the typed reason.
        click(reason.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> text(items.getAdapter().getView(1, null, items), R.id.tv_name).equals("摄像头: 画面偏暗"));
        assertEquals("摄像头: 画面偏暗", text(items.getAdapter().getView(1, null, items), R.id.tv_name));

        // Clicking the row itself, not its button, asks whether the item passes, and confirming
        // drops the reason from the row text.
        items.performItemClick(null, 1, 1);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> text(items.getAdapter().getView(1, null, items), R.id.tv_name).equals("摄像头"));
        // The record was posted as failed, but once both items pass, the first record the backend
        // returns carries the overall result 合格.
        assertEquals("合格", postAsApp("userctrlegg", "getOverallResult", "{\"page\":\"1\",\"counts\":\"15\",\"inspectionResult\":\"\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("inspectionResult").getAsString());
    }

    @Test
    public void aRecordWithoutItemsOpensEmpty() {
        postAsApp("userctrlegg", "collectResultList", "{\"eggid\":\"" + EGG + "\",\"phone\":\"" + OWNER + "\",\"hid\":\"HW0003\","
                + "\"inspectionUser\":\"检验员甲\",\"inspectionResult\":\"合格\",\"content\":\"[]\"}");
        CheckResultListActivity records = start(CheckResultListActivity.class, new Intent(context, CheckResultListActivity.class).putExtra("obj", robot));
        ListView list = records.findViewById(R.id.lv_audio_datas);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CheckResultItemActivity screen = start(CheckResultItemActivity.class, opened(records, CheckResultItemActivity.class));
        ListView items = screen.findViewById(R.id.lv_data);
        // The load is over once the progress dialog closes, so the empty count is read only after
        // any items would have arrived.
        waitFor(() -> !screen.progressDialog.isShowing());
        assertEquals(0, items.getCount());
        // An empty item list leaves the screen open rather than finishing it.
        assertFalse(screen.isFinishing());
    }
}
