/*
 * Watches the email field. Each edit clears the activity's hint text, and the next button is
 * enabled only while the field holds text.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class EmailTextWatcher implements TextWatcher {
	
	final EmailBindActivity activity;
	
	EmailTextWatcher(EmailBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
		activity.toastView.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Deleting the last character gives length 0 and disables the button; typing one character
		// enables it again.
		activity.nextButton.setEnabled(s.length() > 0);
	}
}
