/*
 * Runs a reply search when the keyboard's search key is pressed. It hides the keyboard, then
 * either rejects empty input with a toast or shows the term and calls searchReply.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final InitiationActivity activity;

    SearchEditorActionListener(InitiationActivity initiationActivity) {
        this.activity = initiationActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hideKeyboard();
            String search = v.getText().toString();
            // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
            // is still searched.
            if (TextUtils.isEmpty(search)) {
                activity.showToast("搜索关键字不能为空");
                // Returning true marks the action as handled, even when the search is refused.
                return true;
            }
            activity.showToast("正在搜索:" + search);
            activity.searchReply(search);
            return true;
        }
        // Other editor actions return false and keep their default behaviour.
        return false;
    }
}
