/*
 * Turns a tap on a row of the device list into a connection attempt to that device's address, and
 * ignores taps while the activity's socket is already connected.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class DeviceClickListener implements AdapterView.OnItemClickListener {
    final BluetoothCtrolActivity activity;

    DeviceClickListener(BluetoothCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(activity.socket != null && activity.socket.isConnected()) {
            return;
        }
        String address = activity.devices.get(position).getAddress();
        activity.connect(address);
    }
}
