/*
 * Checks the text typed into a dialog field and routes it by index: 1 renames the user, 2 checks
 * the current password, and 3 sets a new password after comparing it with passwordTwo. Empty input
 * only shows the hint as a toast. Each failed check shows its own toast and stops, so nothing is
 * sent for rejected input.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.EmojiUtils;

class PasswordConfirmClickListener implements View.OnClickListener {
   final UserInfoActivity activity;
   final EditText etInput;
   final String hint;
   final int index;
   final EditText passwordTwo;

   PasswordConfirmClickListener(UserInfoActivity activity, EditText etInput, String hint, int index, EditText passwordTwo) {
      this.activity = activity;
      this.etInput = etInput;
      this.hint = hint;
      this.index = index;
      this.passwordTwo = passwordTwo;
   }

   @Override
   public void onClick(View v) {
      String inputText = this.etInput.getText().toString();
      if (StringUtils.isEmpty(inputText)) {
         this.activity.showToastMessage(this.hint);
      } else {
         // Any index other than 1, 2 or 3 does nothing with non-empty input.
         if (index == 1) {
            this.activity.updateNickname(inputText);
         } else if (index == 2) {
            // Only emoji are rejected before the text goes to checkPassword; no pattern or space
            // check is made for this step.
            if (EmojiUtils.containsEmoji(inputText)) {
               this.activity.showToastMessage("密码不能包含表情");
               return;
            }

            this.activity.checkPassword(inputText);
         } else if (index == 3) {
            String pwdSecond = this.passwordTwo.getText().toString();
            if (!TextUtils.isEmpty(inputText) && !TextUtils.isEmpty(pwdSecond)) {
               // The checks run in a fixed order: spaces, then emoji, then the activity's
               // passwordPattern, then equality. For example, "ab c" typed twice fails on the
               // space before the pattern is ever tried, and only a pair that passes all four
               // reaches changePassword.
               if (!inputText.contains(" ") && !pwdSecond.contains(" ")) {
                  if (!EmojiUtils.containsEmoji(inputText) && !EmojiUtils.containsEmoji(pwdSecond)) {
                     if (CommonUtils.matchesPattern(this.activity.passwordPattern, inputText)) {
                        if (inputText.equals(pwdSecond)) {
                           // tempValue goes in as the first argument, with the new password as the
                           // second.
                           this.activity.changePassword(this.activity.tempValue, inputText);
                        } else {
                           this.activity.showToastMessage("两次输入密码不一致");
                        }
                     } else {
                        this.activity.showToastResource(R.string.psd_rule_hint);
                     }
                  } else {
                     this.activity.showToastMessage("密码不能包含表情");
                  }
               } else {
                  this.activity.showToastMessage("密码不能包含空格");
               }
            } else {
               this.activity.showToastMessage("新密码不能为空");
            }
         }
      }

   }
}
