/*
 * Sets up a WebView for pages that run JavaScript with DOM storage and file access, loading
 * without the cache. It exposes a JsBridge object to scripts under the name Android. The inner
 * AlertChromeClient shows JavaScript alert and confirm calls as native dialogs that cannot be
 * cancelled.
 */
package com.teldelio.user.view.commonview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teldelio.user.utils.LogUtils;

@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView{

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);
        // With the wide viewport off, the page lays out at the view's width instead of a viewport
        // meta tag's width.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        // Every load bypasses the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // shows JavaScript alert and confirm dialogs
        this.setWebChromeClient(new AlertChromeClient());
        // JavaScript bridge exposed as "Android"
        this.addJavascriptInterface(new JsBridge(this, context), "Android");
        this.setWebViewClient(new CustomWebViewClient(this));
    }


    /**
     * Shows JavaScript dialogs as native alert dialogs.
     */
    public class AlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogUtils.info("CustomWebView", "onJsAlert: " + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("\u63d0\u793a\u4fe1\u606f")
                    .setMessage(message)
                    .setPositiveButton("\u786e\u5b9a", null)
                    .setCancelable(false)
                    .create()
                    .show();
            // The result is confirmed at once, so the page's alert() returns while the dialog is
            // still showing. Returning true keeps the WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            LogUtils.info("CustomWebView", "onJsConfirm: " + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // The JsResult stays pending and is handed to both button listeners, so the page's
            // confirm() waits on them. setCancelable(false) prevents dismissal without a button.
            builder.setTitle("\u786e\u8ba4\u4fe1\u606f")
                    .setMessage(message)
                    .setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(this, result))
                    .setNeutralButton("\u53d6\u6d88", new CancelClickListener(this, result))
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }


}
