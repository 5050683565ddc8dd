/*
 * Confirms the name typed in the egg-action save popup. A non-empty name closes the popup, is
 * returned through returnResult, and hides the keyboard; an empty one keeps the popup open and
 * shows a toast.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.StringUtils;

//名称确认点击监听器
class NameConfirmClickListener implements View.OnClickListener {
    final EggActionActivity activity;
    final EditText text;

    NameConfirmClickListener(EggActionActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }
    @Override
    public void onClick(View v) {
        String nameStr = text.getText() + "";
        // Only an empty string is rejected; a name made of spaces passes TextUtils.isEmpty.
        if (!TextUtils.isEmpty(nameStr)) {
            activity.savePopup.dismiss();
            activity.returnResult(nameStr);
            StringUtils.hideSoftInput(v);
        } else {
            activity.showToastMessage("名字不能为空");
        }
    }
}
