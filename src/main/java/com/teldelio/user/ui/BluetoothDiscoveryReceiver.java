/*
 * Listens for Bluetooth discovery broadcasts on behalf of a BluetoothCtrolActivity. Each found
 * device that is not already bonded is added to the activity's devices collection. When discovery
 * ends, the activity's onScanFinished is called.
 */
package com.teldelio.user.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

/**
 * 自定义广播接收器  用来接收搜索蓝牙设备时的广播事件
 */
class BluetoothDiscoveryReceiver extends BroadcastReceiver{
    final BluetoothCtrolActivity activity;

    BluetoothDiscoveryReceiver(BluetoothCtrolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
        public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Bonded devices are skipped, but the adapter is still given the whole devices collection
        // on every found event.
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            //获取周围蓝牙设备的实体类
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            //存取到集合中
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                activity.devices.add(device);
                LogUtils.error(BaseActivity.tag, "devices---->" + device);
            }
            //更新数据到显示界面
            activity.adapter.setItems(activity.devices);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            activity.onScanFinished();
        }

    }
}
