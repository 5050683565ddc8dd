package com.teldelio.user.zbar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;

/**
 * 扫描二维码：相机画面中解出的文字经 handleDecode 交回打开本页的页面（"code"）。
 * The camera and the decoder are the device's part; the decoded text enters at handleDecode.
 */
public class CaptureActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
	}

	/**
	 * 解码得到的文字
	 */
	public void handleDecode(String result) {
		if (TextUtils.isEmpty(result)) {
			showToastMessage("扫描失败，请重新扫描");
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("code", result));
		finish();
	}
}
