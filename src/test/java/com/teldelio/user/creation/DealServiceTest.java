package com.teldelio.user.creation;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.DealServiceActivity;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.teldelio.user.ScreenTestBase.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal service screen, started as the robot detail menu starts it: the entry typed in the
 * form is saved on the title bar's right button, and the next visit shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DealServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private DealServiceActivity open() {
        Intent intent = new Intent(context, DealServiceActivity.class).putExtra("robot_obj", new NRobotBean());
        return Robolectric.buildActivity(DealServiceActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheTypedEntryAndShowsItOnTheNextVisit() throws Exception {
        DealServiceActivity screen = open();
        // The two fixed entries are listed to prefill the form.
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_deal)).getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.et_app_name)).setText("Reader");
        ((EditText) screen.findViewById(R.id.et_app_pk)).setText("com.example.reader");
        ((EditText) screen.findViewById(R.id.et_app_url)).setText("http://127.0.0.1/reader.apk");
        click(screen.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> saved = UserPrefs.getStringList(context, "deal_service");
        assertEquals(1, saved.size());
        JSONObject entry = new JSONObject(new JSONObject(saved.get(0)).getString("data"));
        assertEquals("com.example.reader", entry.getString("pkName"));

        DealServiceActivity again = open();
        assertEquals("Reader", ((EditText) again.findViewById(R.id.et_app_name)).getText().toString());
        assertEquals("http://127.0.0.1/reader.apk", ((EditText) again.findViewById(R.id.et_app_url)).getText().toString());
    }
}
