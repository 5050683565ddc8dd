/*
 * When the title bar's right-hand button is tapped on the switch control screen, opens the in-app
 * web page screen with a fixed title and help address.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

//切换帮助监听器
class SwitchHelpClickListener implements NTitleBarV2.RightClickListener {
    final SwitchOpenActivity activity;

    SwitchHelpClickListener(SwitchOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title and address are passed as extras under the keys "title" and "url".
        activity.startActivity(new Intent(activity, WebPageActivity.class)
                .putExtra("title", "开关控制介绍")
                .putExtra("url", "http://help.vendor.example:7070/doc/SwitchHelp.html")
        );
    }
}
