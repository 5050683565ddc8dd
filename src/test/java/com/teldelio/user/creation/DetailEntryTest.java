package com.teldelio.user.creation;

import android.content.Intent;
import android.widget.GridView;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.HardwareV2CKRecordActivity;
import com.teldelio.user.ui.NRobotDetailActivity;
import com.teldelio.user.ui.RoutePlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot detail screen leads to this area's screens: its game menu's "小程序员" opens the route
 * planner and its check button the hardware check record, both for the robot shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailEntryTest extends CreationTestBase {

    @Test
    public void detailScreenOpensTheRoutePlannerAndTheCheckRecord() {
        NRobotDetailActivity detail = start(NRobotDetailActivity.class, new Intent(context, NRobotDetailActivity.class).putExtra("robot_obj", robot));
        // the game menu reads the robot's settings, which the screen loads from the backend first
        waitFor(() -> ReflectionHelpers.getField(detail, "eggSetting") != null);
        click(detail.findViewById(R.id.ib_atmosphere_light));
        GridView games = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_menus);
        games.performItemClick(null, 3, 3);
        Intent route = opened(detail, RoutePlanActivity.class);
        assertEquals(EGG, ((NRobotBean) route.getSerializableExtra("obj")).getEggid());

        click(detail.findViewById(R.id.iv_refresh));
        Intent check = opened(detail, HardwareV2CKRecordActivity.class);
        assertEquals(robot.getHxusername(), ((NRobotBean) check.getSerializableExtra("obj")).getHxusername());
        start(HardwareV2CKRecordActivity.class, check);
    }
}
