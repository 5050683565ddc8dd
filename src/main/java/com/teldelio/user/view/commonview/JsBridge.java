package com.teldelio.user.view.commonview;

import android.content.Context;

/**
 * The object the pages of a CustomWebView reach as "Android". No page of the app calls a method
 * of it, so it offers none.
 */
class JsBridge {
    final CustomWebView webView;
    final Context context;

    JsBridge(CustomWebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }
}
