/*
 * Fills the Wi-Fi name field with the SSID of the tapped scan result. The position must index
 * scanResults, so the list shown must follow that list's order.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class WifiSsidItemClickListener implements AdapterView.OnItemClickListener {
    final WifiChangeActivity activity;

    WifiSsidItemClickListener(WifiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.wifiNameEdit.setText(activity.scanResults.get(position).SSID);
    }
}
