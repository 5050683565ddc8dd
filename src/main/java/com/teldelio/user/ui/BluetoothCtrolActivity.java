/*
 * Lists paired and discovered Bluetooth devices, connects to a chosen one over an RFCOMM socket,
 * and writes text orders to that socket as UTF-8 bytes. initViews builds the list from bonded
 * devices, registers the discovery and adapter-state receivers, and starts a scan. Row taps are
 * handled by DeviceClickListener, and control-surface moves by BluetoothCommandCallback. The
 * socket, its output stream and the chosen device are shared by connect, writeOrder and
 * onScanFinished, and onDestroy closes the socket and stream. The feedback buttons do not use
 * Bluetooth; they send orders through MessageSender to the user named in the launching Intent.
 */
package com.teldelio.user.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothCtrolActivity extends BaseActivity {
    private CtrolSurfaceView surfaceView;
    private TextView statusText;

    private OutputStream outputStream;
    private ListView deviceListView;
    private BluetoothAdapter bluetoothAdapter;

    protected String username = "";

    /**
     * Registered in initViews for both the device-found and discovery-finished actions.
     */
    private final BroadcastReceiver discoveryReceiver = new BluetoothDiscoveryReceiver(this);
    /**
     * enable() in initViews returns before the radio is on, so a scan started then may not run.
     * This receiver starts the scan again once the adapter reports STATE_ON.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                startScan();
            }
        }
    };
    /**
     * Backs the list adapter. It starts with the bonded devices, and the same list object is
     * handed to the adapter.
     */
    List<BluetoothDevice> devices;
    /**
     * The socket and device are kept across calls, so connecting again to the same address reuses
     * an open socket instead of creating a new one.
     */
    BluetoothSocket socket;
    /**
     * This service UUID is used for every RFCOMM socket the activity creates, in connect and in
     * writeOrder.
     */
    public final static UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private BluetoothDevice device;
    class BluetoothDeviceAdapter extends BaseListAdapter<BluetoothDevice> {
        public BluetoothDeviceAdapter(Context context, int resource, List<BluetoothDevice> items) {
            super(context, resource, items);
        }

        /**
         * Shows the device name and address in the item view.
         *
         * @param viewHolder
         * @param item
         */
        @Override
        public void convert(ViewHolder viewHolder, BluetoothDevice item) {
            viewHolder.setText(R.id.tv_device, item.getName() + "\n" + item.getAddress());
        }
    }

    BluetoothDeviceAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_ctrol);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // The receivers are registered only after a non-null adapter is found, so the same check
        // guards unregistering them.
        if (bluetoothAdapter != null) {
            unregisterReceiver(discoveryReceiver);
            unregisterReceiver(stateReceiver);
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void initViews() {
        // Used only as the target of the feedback orders.
        username = getIntent().getStringExtra("username");

        statusText = (TextView) findViewById(R.id.tv_state);

        // 初始化控制界面中心球surfaceView
        surfaceView = (CtrolSurfaceView) findViewById(R.id.csv_yg);
        surfaceView.setMoveListener(new BluetoothCommandCallback(this));
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Without an adapter, none of the Bluetooth calls below can run, so the screen closes at
        // once.
        if (bluetoothAdapter == null){
            showToastMessage("设备不支持蓝牙");
            finish();
            return;
        }
        // 检测蓝牙开关，判断蓝牙是否开启，如没有则主动开启蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }

        deviceListView = (ListView) findViewById(R.id.lv_data);
        devices = new ArrayList<>();
        adapter = new BluetoothDeviceAdapter(this, R.layout.activity_main_item, devices);
        deviceListView.setAdapter(adapter);

        // Bonded devices are listed before discovery, so known devices appear without waiting for
        // the scan.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice pairedDevice : pairedDevices) {
                devices.add(pairedDevice);
            }
        }
        adapter.setItems(devices);
        IntentFilter filter = new IntentFilter(
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoveryReceiver, filter);
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        deviceListView.setOnItemClickListener(new DeviceClickListener(this));

        startScan();
    }

    private void startScan() {
        setProgressBarIndeterminateVisibility(true);
        setTitle("正在扫描...");
        // A scan already running is cancelled first, so each call starts a fresh discovery.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }
    /**
     * Connects to the device with the given address.
     *
     * @param address
     */
    final void connect(String address) {
        LogUtils.error(tag, "开始连接： " + address);
        statusText.setText("蓝牙列表：  正在连接蓝牙...");


        try {

            // Discovery is stopped before connecting, because an ongoing scan slows down or
            // disrupts RFCOMM connections.
            bluetoothAdapter.cancelDiscovery();

            try {
                // Choosing a different address drops the old socket. For example, after connecting
                // to device A, tapping A again keeps its socket. Tapping device B fetches B and
                // closes A's socket, so a new one is created just below.
                if (device == null || !device.getAddress().equals(address)) {
                    device = bluetoothAdapter.getRemoteDevice(address);
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                }
                if(socket==null){
                    socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    showToastMessage("连接成功");
                    setTitle("连接成功: " + device.getName());
                    // The stream is taken only after connect succeeds; writeOrder writes only
                    // when it is set.
                    outputStream = socket.getOutputStream();
                    LogUtils.error(tag, "连接成功: " + device.getName() + " ---> " + device.getAddress() );
                    statusText.setText("蓝牙列表： " + device.getName() + " 已连接");
                }
                // Even a reused socket is checked. If it has dropped, a fresh socket replaces it
                // and is connected, and the stream is refreshed.
                if(!socket.isConnected()){
                    socket.close();
                    socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    showToastMessage("连接成功");
                    setTitle("连接成功: " + device.getName());
                    outputStream = socket.getOutputStream();
                    statusText.setText("蓝牙列表： " + device.getName() + " 已连接");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                showToastMessage("连接失败");
                statusText.setText("蓝牙列表：  连接失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusText.setText("蓝牙列表：  连接失败");
        }

    }

    final void onScanFinished() {
        setProgressBarIndeterminateVisibility(false);
        setTitle("扫描完毕");

        // A scan that ends while a connection is still up puts the connected device's name back in
        // the title in place of "扫描完毕".
        if (socket!=null && device != null && socket.isConnected()) {
            setTitle("连接成功: " + device.getName());
        }

        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    public void openFeedback(View view) {
        // "0" opens the robot feedback and "1" closes it, for the user in username.
        MessageSender.sendOrderMessage("order_robot_feedback", "0", username);
    }

    public void closeFeedback(View view) {
        MessageSender.sendOrderMessage("order_robot_feedback", "1", username);
    }

    public void writeOrder(String order) {
        LogUtils.error("Order", "控制指令： " + order);
        showToastMessage(order);
        // A dropped socket is replaced by a new one and connected before sending; if that fails,
        // the write below is still tried.
        if (socket != null && !socket.isConnected()) {
            try {
                socket.close();
                socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                outputStream = socket.getOutputStream();
                showToastMessage("连接成功");
                setTitle("连接成功：" + (device != null ? device.getName() : ""));
            } catch (IOException e) {
                e.printStackTrace();
                showToastMessage("连接失败");
            }
        }
        // With no socket yet, outputStream is null and the order is shown and logged but never
        // written.
        if (outputStream != null) {
            try {
                outputStream.write(order.getBytes("utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
                showToastMessage("发送失败");
            }
        }
    }
}
