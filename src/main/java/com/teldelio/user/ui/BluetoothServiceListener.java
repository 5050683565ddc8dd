/*
 * Keeps CallActivity's bluetoothHeadset field in step with the Bluetooth profile service. The
 * field is set to the proxy on connect and cleared to null on disconnect, so any code that reads
 * it must handle null.
 */
package com.teldelio.user.ui;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.teldelio.user.utils.LogUtils;

class BluetoothServiceListener implements BluetoothProfile.ServiceListener {


    final CallActivity activity;

    BluetoothServiceListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // The cast succeeds only when this listener is registered for the headset profile.
        activity.bluetoothHeadset = (BluetoothHeadset) proxy;
        LogUtils.error(CallActivity.TAG, "bluetooth is ");
    }

    @Override
    public void onServiceDisconnected(int profile) {
        activity.bluetoothHeadset = null;
    }

}
