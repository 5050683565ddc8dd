/*
 * A WebChromeClient for EggWebviewActivity. It shows JavaScript alerts as native dialogs, and
 * while a page presents a custom view such as fullscreen video it swaps the WebView for a
 * container.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChromeClientImpl extends WebChromeClient {
    CustomViewCallback customViewCallback;
    final EggWebviewActivity activity;

    ChromeClientImpl(EggWebviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true tells the WebView the alert is handled. JsConfirmDialogListener gets the
     * JsResult, and the dialog can't be cancelled, so only OK closes it.
     */
    @Override
    public boolean onJsAlert(WebView view, String url,
                             String message, final JsResult result) {
        new AlertDialog.Builder(activity)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new JsConfirmDialogListener(this, result))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Log.i("ToVmp", "onShowCustomView");
        activity.toggleOrientation();
        activity.webView.setVisibility(View.GONE);
        activity.webContainer.setVisibility(View.VISIBLE);
        activity.webContainer.addView(view);
        customViewCallback = callback;
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        Log.i("ToVmp", "onHideCustomView");
        activity.toggleOrientation();
        activity.webView.setVisibility(View.VISIBLE);
        activity.webContainer.setVisibility(View.GONE);
        // The container is emptied so the next custom view starts from an empty container.
        activity.webContainer.removeAllViews();
        super.onHideCustomView();
    }
}
