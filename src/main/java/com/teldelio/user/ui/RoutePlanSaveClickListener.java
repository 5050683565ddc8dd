/*
 * Saves the current route under the typed name. A non-empty name goes to saveRunOrder, whose
 * boolean picks a success toast or a storage-full toast, and the input popup then closes.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.StringUtils;

class RoutePlanSaveClickListener implements View.OnClickListener {
    final RoutePlanActivity activity;
    final EditText nameInput;
    RoutePlanSaveClickListener(RoutePlanActivity activity,EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(View v) {
        // Joining with "" turns a null getText() into the text "null", so name is never null.
        String name = "" + nameInput.getText();
        if (!TextUtils.isEmpty(name)) {
            // 保存路线的方法
            boolean isSave = activity.saveRunOrder(name);
            activity.showToastMessage(isSave ? "保存成功" : "存储已满，请进入读取页面，删除一些方可保存");
            activity.inputPopup.dismiss();
        } else {
            activity.showToastMessage("名字不能为空");
        }
        // The keyboard is hidden on both paths, so after an empty-name toast the popup stays open
        // without the keyboard.
        StringUtils.hideKeyboard(v);
    }
}
