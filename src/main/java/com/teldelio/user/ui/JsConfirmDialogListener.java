/*
 * Dialog button listener that confirms a pending WebView JavaScript result, so the page's dialog
 * call returns as accepted. The chrome client reference is stored but not read.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmDialogListener implements DialogInterface.OnClickListener {
    final ChromeClientImpl owner;
    final JsResult result;
    JsConfirmDialogListener(ChromeClientImpl chromeClient,JsResult result) {
        this.owner = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
