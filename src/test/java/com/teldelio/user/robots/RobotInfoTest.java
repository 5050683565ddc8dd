package com.teldelio.user.robots;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.ui.RobotDeviceInfoActivity;
import com.teldelio.user.ui.WifiChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: the robot's information, asked of the robot and sent to it as chat orders.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotInfoTest extends RobotsTestBase {

    @Test
    public void deviceInfoComesFromTheRobot_newNetworkGoesToIt() throws Exception {
        post("userctrlegg", "querypwd", "{\"loginkey\":\"" + loginKey(OWNER) + "\",\"eggid\":\"" + EGG + "\",\"phone\":\"" + EGG_PWD + "\"}");
        NRobotBean robot = listedRobot(logIn(OWNER));

        RobotDeviceInfoActivity info = start(RobotDeviceInfoActivity.class, new Intent(context, RobotDeviceInfoActivity.class).putExtra("robot_obj", robot));
        assertEquals("robot_order_sendhx_jsondata: ", lastOrder(EGG).substring(0, 29));
        robotSays(EGG, "robot_order_device_all_info",
                "{\"type\":\"checkDeviceInfo\",\"data\":[{\"intro\":\"型号\",\"value\":\"T06\"},{\"intro\":\"版本\",\"value\":\"2.1\"}]}");
        assertEquals("型号:  T06\n\n版本:  2.1\n\n", ((TextView) info.findViewById(R.id.tv_device_info)).getText().toString());

        WifiChangeActivity wifi = start(WifiChangeActivity.class, new Intent(context, WifiChangeActivity.class).putExtra("robot_obj", robot));
        type(wifi, R.id.et_wifi, "Office");
        type(wifi, R.id.et_wifi_psd, "office88");
        click(find(wifi, "发送给蛋壳"));
        assertToast("发送成功");
        String order = lastOrder(EGG);
        assertTrue(order.startsWith("order_robot_change_wifi: "));
        JsonObject network = JsonParser.parseString(order.substring(25)).getAsJsonObject();
        assertEquals("Office", network.get("wifiname").getAsString());
        assertEquals("office88", network.get("wifipwd").getAsString());
    }
}
