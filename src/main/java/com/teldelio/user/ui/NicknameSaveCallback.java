/*
 * Applies a saved nickname once the update request succeeds. It stores the nickname in preferences
 * and on the current user, shows it, and closes the dialog. onError does nothing, so on failure
 * the dialog stays open and no stored value changes.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class NicknameSaveCallback implements BaseActivity.RequestCallback {

	final UserInfoActivity activity;
	final String nickname;
	
	NicknameSaveCallback(UserInfoActivity activity, String nickname) {
		this.activity = activity;
		this.nickname = nickname;
	}
	
		@Override
		public void onSuccess(String content, String encode, String msg) {
			UserPrefs.getInstance().putValue("nickname", nickname);
			BaseActivity.currentUser.setNickname(nickname);
			activity.nicknameText.setText(nickname);
			activity.nicknameDialog.dismiss();
		}

		@Override
		public void onError(String errorMessage) {
		}
	}
