/*
 * Dismisses the owning DanceEditActivity's inputPopup on click, then hides the soft keyboard
 * through StringUtils.hideSoftInput using the clicked view.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.common.StringUtils;

    class DanceEditDismissListener implements View.OnClickListener {
        final DanceEditActivity activity;

        DanceEditDismissListener(DanceEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.inputPopup.dismiss();
        	StringUtils.hideSoftInput(view);
        }
    }
