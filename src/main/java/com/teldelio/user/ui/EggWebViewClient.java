/*
 * Drives the loading display of the egg web page. While a page loads, the progress bar and hint
 * are shown and the web view is hidden. When loading finishes they swap back, and the URL becomes
 * the activity's title.
 */
package com.teldelio.user.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class EggWebViewClient extends WebViewClient {
    final EggWebviewActivity activity;

    EggWebViewClient(EggWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.hintText.setVisibility(View.INVISIBLE);
        this.activity.webView.setVisibility(View.VISIBLE);
        this.activity.title = url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.e("==++current load url++", url);
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Every link is loaded inside this same WebView rather than handed to another app; returning
     * true tells WebView the load is already handled.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
