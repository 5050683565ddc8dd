// Stand-in for the chat SDK's error codes. The codes the callers map to texts (101, 201) keep those numbers.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 301;
    public static final int USER_REMOVED = 302;
    public static final int SERVER_SERVICE_RESTRICTED = 303;
}
