/*
 * Shows one web page whose address and title come from the intent extras "url" and "title". The
 * title becomes the title bar's left button text, and tapping that button goes to
 * WebPageBackListener. The back key steps back through the web view's history before leaving the
 * screen.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.CustomWebView;
import com.teldelio.user.view.commonview.NTitleBarV2;

public class WebPageActivity extends BaseActivity {
    private NTitleBarV2 titleBar;
    private CustomWebView webView;


    /**
     * Must run after setContentView, because it looks up views in that layout.
     */
    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

        titleBar.setLeftClick(new WebPageBackListener(this));
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtils.info(tag, "title: " + title + "\n" + "url: " + url);
        titleBar.setLeftBtnText(title);
        webView = (CustomWebView) findViewById(R.id.cwv_page);
        // A missing "url" extra is passed to loadUrl as null.
        webView.loadUrl(url);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With history available, back goes one page back and returns true to consume the key;
        // otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
