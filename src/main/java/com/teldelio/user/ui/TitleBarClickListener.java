/*
 * Sends a tap on the registration screen's left title-bar button to the activity's goBack method.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TitleBarClickListener implements NTitleBarV2.LeftClickListener{
    final  NRegisterActivity  activity;
    TitleBarClickListener(NRegisterActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
    }
