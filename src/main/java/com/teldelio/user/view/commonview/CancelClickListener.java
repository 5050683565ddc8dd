package com.teldelio.user.view.commonview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The cancel button of a page's confirm() dialog: the page's confirm() gets false.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final CustomWebView.AlertChromeClient owner;
    final JsResult result;

    CancelClickListener(CustomWebView.AlertChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
