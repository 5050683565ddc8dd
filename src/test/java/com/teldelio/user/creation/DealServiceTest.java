package com.teldelio.user.creation;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.DealServiceActivity;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.teldelio.user.ScreenTestBase.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal service screen, started as the robot detail menu starts it: the entry typed in the
 * form is saved on the title bar's right button and listed; a listed app's action picked in its
 * dialog is ordered to the robot; the next visit shows the saved entry again.
 */
@RunWith(RobolectricTestRunner.class)
public class DealServiceTest extends CreationTestBase {

    private DealServiceActivity open() {
        return start(DealServiceActivity.class, new Intent(context, DealServiceActivity.class).putExtra("robot_obj", robot));
    }

    @Test
    public void savedEntryIsListedAndItsActionOrderedToTheRobot() throws Exception {
        // the saved entries outlive a test (UserPrefs keeps its first context)
        UserPrefs.saveStringList(context, "deal_service", new ArrayList<>());
        DealServiceActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_deal);
        assertEquals(2, list.getCount());
        ((EditText) screen.findViewById(R.id.et_app_name)).setText("Reader");
        ((EditText) screen.findViewById(R.id.et_app_pk)).setText("com.example.reader");
        ((EditText) screen.findViewById(R.id.et_app_url)).setText("http://127.0.0.1/reader.apk");
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getCount());

        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(2), 2, 2);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getChildAt(2), 2, 2); // 下载并安装
        waitFor(() -> !orders(robot.getHxusername()).isEmpty());
        String order = orders(robot.getHxusername());
        assertEquals("orderDealService", order.substring(0, order.indexOf(':')));
        JSONObject deal = new JSONObject(new JSONObject(order.substring(order.indexOf(':') + 1)).getString("data"));
        assertEquals("downAndInstall", deal.getString("action"));
        assertEquals("com.example.reader", deal.getString("pkName"));
        assertEquals("http://127.0.0.1/reader.apk", deal.getString("appUrl"));

        DealServiceActivity again = open();
        assertEquals("Reader", ((EditText) again.findViewById(R.id.et_app_name)).getText().toString());
        assertEquals("http://127.0.0.1/reader.apk", ((EditText) again.findViewById(R.id.et_app_url)).getText().toString());
    }
}
