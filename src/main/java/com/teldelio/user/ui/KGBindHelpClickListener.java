/*
 * Right title-bar button handler that opens WebPageActivity with a title extra and the binding
 * help page in the url extra, so the usage instructions show inside the app.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class KGBindHelpClickListener implements NTitleBarV2.RightClickListener {
    final KGBindActivity activity;

    KGBindHelpClickListener(KGBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WebPageActivity.class);
        intent.putExtra("title", "使用说明");
        intent.putExtra("url", "http://help.example:7070/doc/KGBind.html");
        this.activity.startActivity(intent);
    }
}
