/*
 * A string ValueCallback that ignores the value, for calls that need a callback but no result.
 */
package com.teldelio.user.ui;

import android.webkit.ValueCallback;

class EmptyValueCallback implements ValueCallback<String> {
    final ReceiveEditDataRunnable owner;
    EmptyValueCallback(ReceiveEditDataRunnable owner) {
        this.owner=owner;
    }
    @Override
    public void onReceiveValue(String value) {

    }
}
