// Stand-in for the call SDK's call options.
package com.hyphenate.chat;

public class EMCallOptions {
    /** There is no push service, so a call to an offline user sends no push. */
    public boolean getIsSendPushIfOffline() {
        return false;
    }
}
