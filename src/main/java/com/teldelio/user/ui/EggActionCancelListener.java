/*
 * Cancels the action picker. It returns result code 102 with empty actionCode and actionName
 * extras, then closes the screen.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class EggActionCancelListener implements android.view.View.OnClickListener {

    EggActionCancelListener(EggActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("actionCode", "");
        intent.putExtra("actionName", "");
        // Code 102 is a custom value, distinct from RESULT_OK and RESULT_CANCELED.
        activity.setResult(102, intent);
        activity.finish();
    }

    final EggActionActivity activity;
}
