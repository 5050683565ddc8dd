/*
 * Walks one step down the Q&A tree: the clicked view's tag must be an InitiationQABean, whose
 * detail id is recorded, robot line shown, and children offered as the next options.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.InitiationQABean;

class InitiationItemClickListener2 implements View.OnClickListener {
    final InitiationActivity activity;
    InitiationItemClickListener2(InitiationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailIds.add(((InitiationQABean)view.getTag()).getDetail_id());
        activity.robotQaSayText.setText(((InitiationQABean)view.getTag()).getRobot_language());
        activity.showQaMenus( ((InitiationQABean)view.getTag()).getChildData());
    }
}
