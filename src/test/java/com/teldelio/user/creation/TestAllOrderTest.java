package com.teldelio.user.creation;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.ui.TestAllOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The command test screen, after logging in through the form: a typed command and a tapped
 * preset both reach the robot's chat conversation as "robot_order_content".
 */
@RunWith(RobolectricTestRunner.class)
public class TestAllOrderTest extends CreationTestBase {

    @Test
    public void sendsTypedAndPresetCommandsToTheRobot() {
        TestAllOrderActivity screen = start(TestAllOrderActivity.class,
                new Intent(context, TestAllOrderActivity.class).putExtra("robot_obj", robot));
        ((EditText) screen.findViewById(R.id.et_input_order)).setText("x43m01y25z");
        click(screen.findViewById(R.id.btn_send_order));
        ListView list = screen.findViewById(R.id.lv_test_order);
        list.performItemClick(null, 3, 3);
        waitFor(() -> true);

        assertEquals("robot_order_content: x43m01y25z\nrobot_order_content: x40m02y24z\n", orders(robot.getHxusername()));
    }
}
