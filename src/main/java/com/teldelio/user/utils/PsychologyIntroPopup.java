/*
 * Shows a fixed psychology-report introduction in a focusable popup dropped below whatever view is
 * passed to show. One instance is kept in a static field and rebuilt whenever a different activity
 * asks for it, so the popup is always created from the caller's activity.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;

/**
 * The short introduction to the robot's psychology reports, in a popup below the view tapped.
 * One popup for the screen that asked last.
 */
public class PsychologyIntroPopup {
    private static PsychologyIntroPopup instance;

    private final Activity activity;
    private final PopupWindow popup;

    private PsychologyIntroPopup(Activity activity) {
        this.activity = activity;
        View content = View.inflate(activity, R.layout.common_popupwindow_text, null);
        ((TextView) content.findViewById(R.id.tv)).setText(R.string.psychology_intro);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable, together with outside touches, lets a tap outside the
        // popup or the back key close it.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(true);
    }

    public static PsychologyIntroPopup getInstance(Activity activity) {
        // A different activity gets a fresh popup, since the content was inflated from the old
        // activity.
        if (instance == null || instance.activity != activity) {
            instance = new PsychologyIntroPopup(activity);
        }
        return instance;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
