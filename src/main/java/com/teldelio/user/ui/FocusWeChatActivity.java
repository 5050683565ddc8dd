/*
 * Loads a QR code image with Picasso from a fixed address into iv_wechat. It shows a loading
 * placeholder meanwhile and a fallback drawable on error. QrImageLoadCallback receives the load
 * result, and FocusWeChatLongClickListener handles a long press on the image.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class FocusWeChatActivity extends BaseActivity {
    ImageView qrImageView;
    String wechatId = "sample_wechat";

    private void initViews() {
        qrImageView = (ImageView) findViewById(R.id.iv_wechat);
        RequestCreator load = Picasso.get().load("http://assets.example:7070/instructions/img/wechatqrcode.png");
        load.placeholder(R.drawable.image_mr_loading);
        load.error(R.drawable.refresh_default);
        load.into(qrImageView, new QrImageLoadCallback(this));
        qrImageView.setOnLongClickListener(new FocusWeChatLongClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_we_chat);
        initViews();
    }
}
