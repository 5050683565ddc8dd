package com.teldelio.user.view.commonview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the page in the same view rather than in a browser.
 */
class CustomWebViewClient extends WebViewClient {
    final CustomWebView webView;

    CustomWebViewClient(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
