/*
 * Opens the Bluetooth screen with one bonded device on the shadow adapter. It sends the screen a
 * found-device broadcast and a discovery-finished broadcast, then checks that both devices are
 * listed and that the title shows scanning is done. Tapping the found device connects the screen's
 * socket to it. A joystick press and release writes two orders to that socket. The feedback switch
 * still sends its order through the chat, which ControlTestBase's orders() lists.
 */
package com.teldelio.user.control;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.ui.BluetoothCtrolActivity;
import com.teldelio.user.ui.RobotDetailActivity;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the Bluetooth screen, opened from the older detail hub, lists paired and found devices, connects to one and writes the joystick's orders to it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest extends ControlTestBase {

    @Test
    public void listsDevicesConnectsAndWritesTheJoysticksOrders() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device is both bonded and in the adapter's bonded set, so the screen lists it on
        // opening, ahead of the found one.
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(paired).setName("蛋壳底座");
        shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        // The detail hub's menu opens the older hub, whose title menu opens the Bluetooth screen.
        RobotDetailActivity hub = olderHub();
        click(hub.findViewById(R.id.tb_titlebar).findViewById(R.id.btn_right));
        click(shadowOf((Application) context).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ctrol_blutooth));
        // The screen is built from the intent that the popup's Bluetooth button started on the
        // hub.
        BluetoothCtrolActivity screen = Robolectric.buildActivity(BluetoothCtrolActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        idle();
        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("蛋壳");
        // Broadcasts reach the screen's receivers only when the looper idles below.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        ListView devices = screen.findViewById(R.id.lv_data);
        assertEquals(2, devices.getAdapter().getCount());
        // Row 1 is the found device; a row shows the name, a newline, then the address.
        assertEquals("蛋壳\n66:77:88:99:AA:BB", ((TextView) devices.getChildAt(1).findViewById(R.id.tv_device)).getText().toString());
        assertEquals("扫描完毕", screen.getTitle().toString());

        shadowOf(devices).performItemClick(1);
        // socket reads the screen's private field, which holds the connection made by the tap.
        assertEquals("66:77:88:99:AA:BB", socket(screen).getRemoteDevice().getAddress());
        assertEquals(true, ((TextView) screen.findViewById(R.id.tv_state)).getText().toString().endsWith(" 已连接"));

        // The joystick pushed up and let go: forward, then stop, each behind "-1".
        NOrderUtils.getInstance().sequenceMedium = 0x41;
        // Because the sequence counter was set just before, the bytes written can be compared as
        // one fixed string.
        CtrolSurfaceView joystick = screen.findViewById(R.id.csv_yg);
        // Down at (80, 10) and up at the same point 50 ms later: a push up followed by a release.
        joystick.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 10, 0));
        joystick.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 80, 10, 0));
        // The socket's output sink keeps everything written to it, so both orders are read
        // together.
        assertEquals("-1x41ha00bb8a00bb8y38z" + "-1x42m02y26z", read(shadowOf(socket(screen)).getOutputStreamSink()));

        // The feedback switch still goes through the chat.
        click(button(screen.getWindow().getDecorView(), "开启反馈"));
        // The last chat order, not the socket, carries the feedback switch.
        assertEquals("order_robot_feedback: 0", orders().get(orders().size() - 1));
    }

    /**
     * Reads the private socket field by reflection; it throws if the field is absent.
     */
    private static BluetoothSocket socket(BluetoothCtrolActivity screen) throws ReflectiveOperationException {
        Field socket = BluetoothCtrolActivity.class.getDeclaredField("socket");
        socket.setAccessible(true);
        return (BluetoothSocket) socket.get(screen);
    }

    /**
     * Reads what is available in one call; if read returns -1, Math.max turns it into an empty
     * string.
     */
    private static String read(InputStream in) throws java.io.IOException {
        byte[] bytes = new byte[in.available()];
        int n = in.read(bytes);
        return new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8);
    }
}
