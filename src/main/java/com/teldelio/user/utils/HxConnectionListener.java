/*
 * Reacts to chat connection changes. A connect only logs, on a short-lived looper thread. A
 * disconnect either reports one of three account problems to the helper as a string key, or logs
 * that the network is unavailable and runs an empty task on another such thread.
 */
package com.teldelio.user.utils;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

class HxConnectionListener implements EMConnectionListener {
    final ChatHelper owner;

    HxConnectionListener(ChatHelper owner) {
        this.owner=owner;
    }

    @Override
    public void onConnected() {
        Runnable task = new ConnectedLogRunnable(this);
        Thread thread = new ConnectedPostThread(this, task);
        thread.start();
    }

    @Override
    public void onDisconnected(final int error) {
        if(error == EMError.USER_REMOVED){
            owner.onUserException("account_removed");
        }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE){
            owner.onUserException("conflict");
        } else if (error == EMError.SERVER_SERVICE_RESTRICTED) {
            owner.onUserException("user_forbidden");
        }else{
            // Any other error code, including plain network loss, ends here and never reaches the
            // helper's onUserException.
            LogUtils.error("HXHelper","-----------------当前网络不可用----------------------");

            Runnable task = new NoopRunnable(this);
            Thread thread = new NoopPostThread(this, task);
            thread.start();
        }
    }
}
