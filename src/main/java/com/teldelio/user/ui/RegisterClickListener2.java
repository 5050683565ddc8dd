/*
 * On click, opens NRegisterActivity from LoginActivity for a result, with request code 0 and the
 * "type" extra set to 0.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RegisterClickListener2 implements View.OnClickListener{
	final LoginActivity activity;
	RegisterClickListener2(LoginActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(
				activity, NRegisterActivity.class).putExtra(
				"type", 0), 0);

	}
}
