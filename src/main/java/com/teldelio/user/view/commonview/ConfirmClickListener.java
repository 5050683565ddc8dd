package com.teldelio.user.view.commonview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The OK button of a page's confirm() dialog: the page's confirm() gets true.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CustomWebView.AlertChromeClient owner;
    final JsResult result;

    ConfirmClickListener(CustomWebView.AlertChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
