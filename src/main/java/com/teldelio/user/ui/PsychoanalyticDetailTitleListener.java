/*
 * When the title bar's right button is tapped, opens the 教育建议 web page at the advice detail's send
 * URL. The tap does nothing until adviceDetail has been set.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class PsychoanalyticDetailTitleListener implements NTitleBarV2.RightClickListener {
    private final PsychoanalyticDetailActivity activity;

    PsychoanalyticDetailTitleListener(PsychoanalyticDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adviceDetail != null){
            activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra("title","教育建议").putExtra("url", activity.adviceDetail.getSendurl()));
        }
    }
}
