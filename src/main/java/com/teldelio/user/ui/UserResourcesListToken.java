/*
 * Gson type token for List<UserResources>; subclassing keeps the generic type at runtime, and the
 * owner field is only stored.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.UserResources;

import java.util.List;

class UserResourcesListToken extends TypeToken<List<UserResources>> {


    final UserResourceCallback owner;

    UserResourcesListToken(UserResourceCallback owner) { this.owner = owner; }
}
