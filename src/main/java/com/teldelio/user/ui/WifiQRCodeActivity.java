/*
 * Shows a set-up QR image, loaded with Picasso from the qrAddress extra, under a line naming the
 * Wi-Fi network and, when given, the phone number. An empty address shows a failure toast and
 * loads nothing. Otherwise loadQrImage fetches the image with a loading placeholder and an error
 * drawable, and WifiQRImageLoadCallback receives the outcome.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WifiQRCodeActivity extends BaseActivity {
	private ImageView qrImageView;
	private String qrAddress="";
	private TextView ssidView;

	private void initView() {
		qrAddress=getIntent().getStringExtra("qrAddress");
		ssidView = (TextView) findViewById(R.id.tv_wifi_ssid);
		String ssid = getIntent().getStringExtra("wifi_ssid");
		String phone = getIntent().getStringExtra("wifi_phone");
		// The phone is appended only when an SSID is present. For example, ssid "Home" with no
		// phone gives just "WiFi: Home", and a missing ssid hides the line even if a phone was
		// passed.
		if (TextUtils.isEmpty(ssid)) {
			ssidView.setVisibility(View.GONE);
		} else {
			ssidView.setText("WiFi: "+ssid);
			if (!TextUtils.isEmpty(phone)) {
				ssidView.append("    |    手机号: ");
				ssidView.append(phone);
			}
		}
		qrImageView = (ImageView) findViewById(R.id.iv_qrcode_show);
		// The click listener is attached before the address check, so the image accepts clicks
		// even when nothing was loaded.
		qrImageView.setOnClickListener(new WifiQRRefreshClickListener(this));
		if(!TextUtils.isEmpty(qrAddress)){
			loadQrImage();
		}else {
			showToastMessage("操作失败");
		}
	}

	/**
	 * Public and reads the qrAddress field on each call, so calling it again reloads the same
	 * address.
	 */
	public void loadQrImage() {
		RequestCreator requestCreator = Picasso.get().load(qrAddress);
		requestCreator.placeholder(R.drawable.image_mr_loading);
		requestCreator.error(R.drawable.refresh_default);
		requestCreator.into(qrImageView, new WifiQRImageLoadCallback(this));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_v2);
		initView();
	}
}
