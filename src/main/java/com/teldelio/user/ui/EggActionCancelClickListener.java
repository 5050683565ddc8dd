/*
 * Cancels the name popup of the egg-action screen: it dismisses savePopup, then hides the soft
 * keyboard using the tapped view, and returns no result.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.common.StringUtils;

//蛋动作取消点击监听器
class EggActionCancelClickListener implements View.OnClickListener {
    final EggActionActivity activity;

    EggActionCancelClickListener(EggActionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.savePopup.dismiss();
        StringUtils.hideSoftInput(v);
    }
}
