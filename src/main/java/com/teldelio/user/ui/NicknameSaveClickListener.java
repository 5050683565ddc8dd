/*
 * Validates the nickname typed on the fix-nickname screen when the title bar's right button is
 * tapped. The checks run in a fixed order and stop at the first failure, each showing its own
 * toast: empty, contains a space, longer than maxLength, not matching nicknamePattern, contains
 * emoji. Only a nickname that passes every check reaches submitNickname.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.view.commonview.NTitleBar;

class NicknameSaveClickListener implements NTitleBar.RightClickListener {
    final FixNicknameActivity activity;

    NicknameSaveClickListener(FixNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String enteredNickname = activity.nicknameEdit.getText().toString();

        if (TextUtils.isEmpty(enteredNickname)) {
            activity.showToastMessage("昵称不能为空");

        } else {

            if (enteredNickname.contains(" ")) {
                activity.showToastMessage("昵称中不允许有空格");
                return;
            }

            // length() counts UTF-16 units, so with a maxLength of 8 a nine-character name is
            // rejected while an eight-character one passes.
            if (enteredNickname.length() > activity.maxLength) {
                activity.showToastMessage("昵称的长度不能超过" + activity.maxLength + "个字");
                return;
            }

            // The toast talks about Chinese characters, but the rule actually applied is whatever
            // nicknamePattern holds.
            boolean matched = CommonUtils.matchesPattern(activity.nicknamePattern, enteredNickname);
            if (!matched) {
                activity.showToastMessage("昵称只能为汉字");
                return;
            }

            if (EmojiUtils.containsEmoji(enteredNickname)) {
                activity.showToastMessage("内容不能包含表情");
                return;
            }

            activity.submitNickname(enteredNickname);
        }

    }
}
