/*
 * Captures the generic type List<NUserBean> through a Gson TypeToken subclass, so parsing can
 * recover the element type despite erasure.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.NUserBean;

import java.util.List;

class UserListTypeToken extends TypeToken<List<NUserBean>> {
    final PermissionChangeActivity activity;

    UserListTypeToken(PermissionChangeActivity activity) {
        this.activity = activity;
    }
}
