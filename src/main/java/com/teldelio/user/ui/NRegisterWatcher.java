/*
 * Clears NRegisterActivity's toast text on every edit of the watched field, so an old message
 * vanishes as soon as the user types; the before and after hooks do nothing.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class NRegisterWatcher implements TextWatcher {
	final NRegisterActivity activity;

	NRegisterWatcher(NRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.toastText.setText("");
	}
}
