/*
 * Shows, in a CustomWebView, the page whose address comes from the "url" intent extra. loadPage
 * runs after setContentView so the web view can be found.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teldelio.user.R;
import com.teldelio.user.view.commonview.CustomWebView;

public class SoftwareSpeakActivity extends AppCompatActivity {

    private CustomWebView webView;


    private void loadPage(){
        String url = getIntent().getStringExtra("url");
        webView = (CustomWebView) findViewById(R.id.cwv_page);
        webView.loadUrl(url);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_speak);
        loadPage();

    }
}
