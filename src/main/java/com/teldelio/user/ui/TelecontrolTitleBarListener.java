package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBar;

class TelecontrolTitleBarListener
    implements NTitleBar.RightClickListener
{

    TelecontrolTitleBarListener(TelecontrolTVActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // isLedOn tracks the prompt. Hiding uses INVISIBLE to keep layout space, and showing
        // sets VISIBLE before fading in.
        if(activity.isLedOn)
        {
            activity.promptLayout.setVisibility(View.INVISIBLE);
            activity.isLedOn = false;
        } else
        {
            activity.isLedOn = true;
            activity.promptLayout.setVisibility(View.VISIBLE);
            ImageUtils.fadeIn(activity.promptLayout);
        }
    }

    final TelecontrolTVActivity activity;
}
