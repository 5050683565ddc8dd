/*
 * On a tap, shows the tapped view's tag as a toast and as the robot's QA text, then opens the QA
 * menus built from the bean's detail data.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.domain.InitiationInfoBean;

class InitiationClickListener implements View.OnClickListener {
    final InitiationActivity activity;
    final InitiationInfoBean bean;

    InitiationClickListener(InitiationActivity activity, InitiationInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The view must carry a non-null tag, since toString is called on it.
        this.activity.showToast(view.getTag().toString());
        this.activity.robotQaSayText.setText(view.getTag().toString());
        this.activity.showQaMenus(this.bean.getDetailData());
    }
}
