/*
 * Captures the generic type List<BindResBean> for Gson deserialization and keeps the
 * BindRequestCallback passed to its constructor.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.BindResBean;

import java.util.List;

class BindResTypeToken extends TypeToken<List<BindResBean>> {
	final BindRequestCallback host;

	BindResTypeToken(BindRequestCallback host) {
		this.host = host;
	}
}
