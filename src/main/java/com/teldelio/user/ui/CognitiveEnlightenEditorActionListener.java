/*
 * Handles the IME search key in CognitiveEnlightenActivity's input. It hides the keyboard, then
 * runs searchKeyword on non-empty text or shows a toast saying the keyword is empty.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CognitiveEnlightenEditorActionListener implements TextView.OnEditorActionListener {
  final CognitiveEnlightenActivity activity;

  CognitiveEnlightenEditorActionListener(final CognitiveEnlightenActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      activity.hideKeyboard();
      final String keyword = v.getText().toString();
      if (!TextUtils.isEmpty(keyword)) {
        activity.showToast("正在搜索:" + keyword);
        activity.searchKeyword(keyword);
      } else {
        activity.showToast("搜索关键字不能为空");
      }
      // True consumes the search action even when the text is empty; other action ids return false
      // so default editor handling still runs.
      return true;
    }
    return false;
  }
}
