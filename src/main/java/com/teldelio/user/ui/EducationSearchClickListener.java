/*
 * When the title bar's search button is tapped, opens SearchRecordActivity from the education
 * classify screen and forwards the activity's username as the hxusername extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class EducationSearchClickListener implements NTitleBarV2.RightLeftClickListener {
    private final EducationClassifyActivity activity;

    EducationSearchClickListener(EducationClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //搜索
        activity.startActivity(new Intent(activity, SearchRecordActivity.class).putExtra("hxusername", activity.username));
    }
}
