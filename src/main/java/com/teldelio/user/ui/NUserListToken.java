/*
 * Gson type token that keeps the List<NUserBean> element type at runtime for parsing a JSON array.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.NUserBean;

import java.util.List;

class NUserListToken extends TypeToken<List<NUserBean>> {
    final MembersCallback host;

    NUserListToken(MembersCallback host) {
        super();
        this.host = host;
    }
}
