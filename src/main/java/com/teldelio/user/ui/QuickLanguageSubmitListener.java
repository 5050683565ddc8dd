/*
 * Checks and saves the phrase typed into a QuickLanguageAddActivity, then closes that screen with
 * RESULT_OK. Empty text, or text that contains emoji, shows a toast and leaves the screen open.
 * Otherwise the text is saved under the existing edit key when editing, or under a new timestamp
 * key when adding.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.utils.EmojiUtils;

class QuickLanguageSubmitListener implements View.OnClickListener {
        final QuickLanguageAddActivity activity;

        QuickLanguageSubmitListener(QuickLanguageAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String content = activity.contentEdit.getText().toString();

            if (TextUtils.isEmpty(content)) {
                activity.showToastMessage("内容不能为空");
                return;
            }

            if (EmojiUtils.containsEmoji(content)) {
                activity.showToastMessage("内容不能包含表情");
                return;
            }

            if (activity.isEdit) {
                activity.saveLanguage(activity.editKey, content);
            } else {
                activity.saveLanguage(activity.currentTimestamp(), content);
            }

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
