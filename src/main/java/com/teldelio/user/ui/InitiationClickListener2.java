/*
 * Click handler that asks its InitiationActivity to reload classification info, passing true each
 * time.
 */
package com.teldelio.user.ui;

import android.view.View;

class InitiationClickListener2 implements View.OnClickListener {

    final InitiationActivity activity;

    InitiationClickListener2(InitiationActivity activity){this.activity=activity;}

    @Override
    public void onClick(View v) {
        activity.loadClassificationInfo(true);
    }
}
